/*
 * Adds a fixed gap after every list item, to its right or below it depending on orientation.
 */
package com.edu.owlclass.mobile.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int orientation;

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 0 and 1 match LinearLayoutManager's horizontal and vertical constants; any other value
        // adds no gap.
        if (orientation == 0) {
            outRect.right = space;
        } else if (orientation == 1) {
            outRect.bottom = space;
        }
    }

}
