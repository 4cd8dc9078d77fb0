package com.zalnotix.swipemenulistview;

/**
 * Fills the swipe menu of a row; called once for each row view that the list creates.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
