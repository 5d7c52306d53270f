/*
 * Leaves item placement and scrolling to a horizontal LinearLayoutManager. onLayoutChildren
 * records one item's width, and the padding overrides turn it into equal side padding. After every
 * layout and every scroll step, transformChildren rescales each visible child by its distance from
 * the middle. findCentredView picks the nearest child for the listener. Centring is exact only
 * when items share the measured width.
 */
package jzfd.uwenitbi.tzmue.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal carousel: items in a row, the centred one at full size, its neighbours smaller (and
 * faded when alphaItem is on). Side padding lets the first and last items reach the centre.
 * Reports the centred item when scrolling stops, and once after the first layout.
 */
public class CoverFlowLayoutManger extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Scale of a child that is one full item width or more from the middle; nearer children rise
     * linearly to 1.
     */
    private static final float MIN_SCALE = 0.8f;
    /**
     * Alpha at that same distance when alphaItem is on.
     */
    private static final float MIN_ALPHA = 0.5f;

    private boolean alphaItem;
    private OnItemSelectedListener listener;
    /**
     * Decorated width of one item. It stays 0 until the first real layout pass, and while it is 0,
     * sidePadding returns 0.
     */
    private int itemWidth;
    /**
     * Ensures the first-layout report happens only once in this manager's life.
     */
    private boolean firstReported;

    public CoverFlowLayoutManger(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setAlphaItem(boolean alphaItem) {
        this.alphaItem = alphaItem;
        // A new layout pass reruns transformChildren, so the new alpha rule takes effect.
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items every view is recycled, and itemWidth keeps its earlier value.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Pre-layout runs for item animations; the width is measured only in the real pass.
        if (!state.isPreLayout()) {
            // The item width sets the side padding that centres the first and last items: from a
            // laid-out child, or else from item 0 measured on its own.
            if (getChildCount() > 0) {
                itemWidth = getDecoratedMeasuredWidth(getChildAt(0));
            } else {
                View probe = recycler.getViewForPosition(0);
                measureChildWithMargins(probe, 0, 0);
                itemWidth = getDecoratedMeasuredWidth(probe);
                // The probe view goes back to the recycler so the layout that follows can reuse
                // it.
                recycler.recycleView(probe);
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    private int sidePadding() {
        // Example: a list 1080 wide with items 600 wide gives (1080 - 600) / 2 = 240 on each side,
        // so item 0's centre lands at 240 + 300 = 540, the middle. An item as wide as the list, or
        // wider, gets 0.
        if (itemWidth <= 0 || getWidth() <= itemWidth) {
            return 0;
        }
        return (getWidth() - itemWidth) / 2;
    }

    /**
     * All four padding getters return the computed value, so the RecyclerView's own padding is
     * replaced in every layout calculation.
     */
    @Override
    public int getPaddingLeft() {
        return sidePadding();
    }

    @Override
    public int getPaddingRight() {
        return sidePadding();
    }

    @Override
    public int getPaddingStart() {
        return sidePadding();
    }

    @Override
    public int getPaddingEnd() {
        return sidePadding();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Runs after every layout so that newly placed children get their scale and alpha.
        transformChildren();
        if (!firstReported && getChildCount() > 0) {
            firstReported = true;
            reportCentred();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Transforms after the base scroll, once the children have moved to their new positions.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports only on idle, so a fling produces one callback at its end instead of one per
        // frame.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportCentred();
        }
    }

    /** The child whose centre is nearest the middle of the list, or null. */
    public View findCentredView() {
        // On a tie the earlier child wins, because only a strictly smaller distance replaces best.
        int centre = getWidth() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            int distance = Math.abs(childCentre - centre);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void reportCentred() {
        View centred = findCentredView();
        if (centred == null) {
            return;
        }
        if (listener != null) {
            // getPosition returns the view's adapter position, not its index among the attached
            // children.
            listener.onItemSelected(getPosition(centred));
        }
    }

    private void transformChildren() {
        int centre = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = getDecoratedRight(child) - getDecoratedLeft(child);
            int childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            // Example: a child 600 wide whose centre is 300 from the middle gets fraction 0.5,
            // scale 1 - 0.2 × 0.5 = 0.9, and alpha 1 - 0.5 × 0.5 = 0.75 with alphaItem on. At one
            // width or more the values clamp to 0.8 and 0.5.
            float fraction = childWidth <= 0 ? 0f
                    : Math.min(1f, Math.abs(childCentre - centre) / (float) childWidth);
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(alphaItem ? 1f - (1f - MIN_ALPHA) * fraction : 1f);
        }
    }
}
