/*
 * Gives each item left, right and top offsets for a grid of spanCount columns, working out the
 * column from the adapter position.
 */
package jzfd.uwenitbi.tzmue.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid: rowSpace between rows, columnSpace between columns, none at the edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int rowSpace;
    private final int columnSpace;

    public GridSpaceItemDecoration(int spanCount, int rowSpace, int columnSpace) {
        this.spanCount = spanCount;
        this.rowSpace = rowSpace;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: spanCount 3 and columnSpace 12 give column 0 left 0 and right 8, column 1 left
        // 4 and right 4, column 2 left 8 and right 0. Each cell loses 8, and every gap adds up to
        // 12.
        int column = position % spanCount;
        // Each column gives up the same width, so all cells stay equally wide.
        outRect.left = column * columnSpace / spanCount;
        outRect.right = columnSpace - (column + 1) * columnSpace / spanCount;
        // The first row gets no top offset and every later row gets rowSpace above it, so nothing
        // is added at the bottom; this holds when each item fills one column.
        if (position >= spanCount) {
            outRect.top = rowSpace;
        }
    }
}
