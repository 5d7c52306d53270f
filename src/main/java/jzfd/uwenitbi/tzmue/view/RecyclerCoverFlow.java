/*
 * A RecyclerView that, from either constructor, installs a CoverFlowLayoutManger and a
 * PagerSnapHelper, then forwards the alpha and item-selection settings to that manager.
 */
package jzfd.uwenitbi.tzmue.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Carousel RecyclerView: a CoverFlowLayoutManger whose scrolling snaps one item to the centre.
 */
public class RecyclerCoverFlow extends RecyclerView {
    /**
     * Kept typed so the forwarders can reach the manager's own setters; replacing the layout
     * manager through setLayoutManager would leave them updating this one.
     */
    private CoverFlowLayoutManger coverFlowLayoutManager;

    public RecyclerCoverFlow(Context context) {
        super(context);
        init(context);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        coverFlowLayoutManager = new CoverFlowLayoutManger(context);
        setLayoutManager(coverFlowLayoutManager);
        // Each fling settles on a single item.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setAlphaItem(boolean alphaItem) {
        coverFlowLayoutManager.setAlphaItem(alphaItem);
    }

    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnItemSelectedListener listener) {
        coverFlowLayoutManager.setOnItemSelectedListener(listener);
    }
}
