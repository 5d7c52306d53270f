/*
 * Fills the top bar, list and banner fields of TypesActivity from the given view tree, in its
 * constructor.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import uyn.ndoxew.grlwyh.R;

public class TypesActivity_ViewBinding implements Unbinder {
    @UiThread
    public TypesActivity_ViewBinding(TypesActivity target, View source) {
        // Each view is found by id and cast to its field's type. The quoted text names the field
        // in the error raised if the view is missing or has another type.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar,
                "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'rv'", RecyclerView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView,
                "field 'bannerView'", FrameLayout.class);
    }

    /**
     * Empty, so the fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
