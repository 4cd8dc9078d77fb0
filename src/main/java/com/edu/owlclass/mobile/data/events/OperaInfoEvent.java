package com.edu.owlclass.mobile.data.events;

/** Whether an operation notice is unread. */
public class OperaInfoEvent {
    public boolean hasUnRead;

    public OperaInfoEvent(boolean hasUnRead) {
        this.hasUnRead = hasUnRead;
    }
}
