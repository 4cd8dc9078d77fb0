package com.edu.owlclass.mobile.data.events;

import java.util.List;

/** Delete the items of the list whose type is total. */
public class ObjectListEvent {
    public List<Object> items;
    public int total;

    public ObjectListEvent(List<Object> items, int total) {
        this.items = items;
        this.total = total;
    }
}
