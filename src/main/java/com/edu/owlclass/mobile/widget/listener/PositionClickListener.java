/*
 * Forwards a view click to an ItemClickCallback together with the position fixed at construction,
 * so one callback can serve many list items.
 */
package com.edu.owlclass.mobile.widget.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final ItemClickCallback mCallback;
    final int mPosition;

    public PositionClickListener(ItemClickCallback listener, int position) {
        mCallback = listener;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        mCallback.onItemClick(mPosition, v);
    }

    public static interface ItemClickCallback {
        void onItemClick(int position, View itemView);
    }
}
