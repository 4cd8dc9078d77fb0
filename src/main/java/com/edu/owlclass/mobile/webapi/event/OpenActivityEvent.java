package com.edu.owlclass.mobile.webapi.event;

/** The H5 page asks to open an activity page. */
public class OpenActivityEvent {
    private final int id;

    public OpenActivityEvent(int id) {
        this.id = id;
    }

    public int getActivityId() {
        return id;
    }
}
