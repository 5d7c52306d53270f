/*
 * Fills the back button and list fields of XiaohauActivity from the given view tree, in its
 * constructor. unbind does nothing.
 */
package jzfd.uwenitbi.tzmue.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyn.ndoxew.grlwyh.R;

public class XiaohauActivity_ViewBinding implements Unbinder {
    @UiThread
    public XiaohauActivity_ViewBinding(XiaohauActivity target, View source) {
        // A missing view, or one of another type, raises an error that names the quoted field.
        target.qibBack = Utils.findRequiredViewAsType(source, R.id.qib_back,
                "field 'qibBack'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
