/*
 * Wires GuessIdiomActivity to its layout. It assigns the four view fields from source by id, each
 * cast to its declared type, and routes taps on the hint, back, previous and next buttons to the
 * activity's single onClick, which tells the buttons apart by view id.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.party.main.R;

public class GuessIdiomActivity_ViewBinding implements Unbinder {
    @UiThread
    public GuessIdiomActivity_ViewBinding(GuessIdiomActivity target, View source) {
        // The description strings name the target field or method for the error raised when a
        // required view is not found.
        target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
        target.rvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rvChoose'", RecyclerView.class);
        // DebouncingOnClickListener drops clicks that arrive before its re-enable runs, so a quick
        // double tap calls onClick only once.
        Utils.findRequiredView(source, R.id.hint, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.qib_back, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.pre, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.next, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * The target's view fields and click listeners are left in place when unbind is called.
     */
    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }
}
