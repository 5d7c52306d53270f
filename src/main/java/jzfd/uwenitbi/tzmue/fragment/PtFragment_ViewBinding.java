/*
 * Fills PtFragment's flFeed and Hb1 fields from the inflated view, looked up by id and checked by
 * type, for the fragment to read in initViews and onViewReady.
 */
package jzfd.uwenitbi.tzmue.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uyn.ndoxew.grlwyh.R;

public class PtFragment_ViewBinding implements Unbinder {
    @UiThread
    public PtFragment_ViewBinding(PtFragment target, View view)
    {
        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // has another type.
        target.flFeed = Utils.findRequiredViewAsType(view,R.id.fl_feed,"field 'flFeed'", FrameLayout.class);
        target.Hb1 = Utils.findRequiredViewAsType(view,R.id.Hb_1,"field 'Hb1'", ImageView.class);
    }
    @Override
    public void unbind() {}
}
