/*
 * Adds spacing around grid cells; the item at position 0 gets no offsets, and grid columns and
 * rows are counted from position 1.
 */
package com.edu.owlclass.mobile.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int rowSpacing;
    private int edgeSpacing;

    private static final String TAG = "GridSpacingItemDecoration";

    /**
     * This form leaves edgeSpacing and rowSpacing at 0.
     */
    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    public GridSpacingDecoration(int spanCount, int spacing, int edgeSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position p is in column (p-1) % spanCount. With spanCount 2, item 1 gets left
        // edgeSpacing and right spacing, and item 2 gets left 0 and right edgeSpacing.
        if (position > 0) {
            int column = (position - 1) % spanCount;
            outRect.left = column == 0 ? edgeSpacing : 0;
            outRect.right = column == spanCount - 1 ? edgeSpacing : spacing;
        }
        if (position > 0) {
            // Items 1 to spanCount form the first row and get spacing on top; later rows, such as
            // item 3 with spanCount 2, get rowSpacing.
            outRect.top = (position - 1) / spanCount == 0 ? spacing : rowSpacing;
        }
    }
}
