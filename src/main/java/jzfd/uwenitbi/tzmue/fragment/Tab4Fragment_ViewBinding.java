/*
 * Sets Tab4Fragment's grid, start button and feed container fields from the inflated view, each
 * checked by id and type; click handling is left to Tab4Fragment.initViews, and unbind releases
 * nothing.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import uyn.ndoxew.grlwyh.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
    @UiThread
    public Tab4Fragment_ViewBinding(Tab4Fragment target, View view)
    {
        target.funList = Utils.findRequiredViewAsType(view,R.id.funList,"field 'funList'", RecyclerView.class);
        // The layout's qib_start view must be a QMUIAlphaImageButton or a subclass, or the type
        // check fails.
        target.qibStart = Utils.findRequiredViewAsType(view,R.id.qib_start,"field 'qibStart'", QMUIAlphaImageButton.class);
        target.flFeed = Utils.findRequiredViewAsType(view,R.id.fl_feed,"field 'flFeed'", FrameLayout.class);
    }
    @Override
    public void unbind() {}
}
