/*
 * Looks up the five views Tab2Fragment works with (feed container, background, carousel, indicator
 * list and start button) by id and type and stores them on the fragment. No click listeners are
 * bound here; Tab2Fragment attaches its own in initViews.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jzfd.uwenitbi.tzmue.view.RecyclerCoverFlow;

import uyn.ndoxew.grlwyh.R;

public class Tab2Fragment_ViewBinding implements Unbinder {

 @UiThread
    public Tab2Fragment_ViewBinding(Tab2Fragment target, View view) {
     target.flFeed= Utils.findRequiredViewAsType(view,R.id.fl_feed,"field 'flFeed'", FrameLayout.class);
     target.bg= Utils.findRequiredViewAsType(view,R.id.bg,"field 'bg'", ImageView.class);
     // The rcf view in the layout must be a RecyclerCoverFlow, or the type check fails with the
     // quoted field name.
     target.rcf= Utils.findRequiredViewAsType(view,R.id.rcf,"field 'rcf'", RecyclerCoverFlow.class);
     target.rvIndicator= Utils.findRequiredViewAsType(view,R.id.rv_indicator,"field 'rvIndicator'", RecyclerView.class);
     target.qib1= Utils.findRequiredViewAsType(view,R.id.qib1,"field 'qib1'", ImageView.class);

 }

    @Override
    public void unbind() {
}
}
