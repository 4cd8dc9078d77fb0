package com.edu.owlclass.mobile.data.events;

/** Open the course whose id is status. */
public class StatusEvent {
    public int status;

    public StatusEvent(int status) {
        this.status = status;
    }
}
