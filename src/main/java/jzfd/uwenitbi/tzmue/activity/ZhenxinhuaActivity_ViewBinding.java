/*
 * Binds ZhenxinhuaActivity. Both choice buttons are stored in their fields and routed to onClick,
 * and the back image is stored in its field.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import uyn.ndoxew.grlwyh.R;

public class ZhenxinhuaActivity_ViewBinding implements Unbinder {
    @UiThread
    public ZhenxinhuaActivity_ViewBinding(final ZhenxinhuaActivity target, View source) {
        View view;
        // A single findRequiredView result serves both the field, after castView checks its type,
        // and the click listener. That is why the message names both uses.
        view = Utils.findRequiredView(source, R.id.qib1,
                "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(view,
                R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the re-enable it
        // posts to the main thread has run, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib2,
                "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(view,
                R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back,
                "field 'qibBack'", ImageView.class);
    }

    /**
     * Empty, so the listeners stay attached and the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
