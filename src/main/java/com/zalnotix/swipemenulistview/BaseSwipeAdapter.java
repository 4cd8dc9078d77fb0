package com.zalnotix.swipemenulistview;

import android.widget.BaseAdapter;

/**
 * Adapter for {@link SwipeMenuListView}; a row opens its swipe menu only while
 * {@link #isSwipeEnabled(int)} is true for it.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    public boolean isSwipeEnabled(int position) {
        return true;
    }
}
