package com.edu.owlclass.mobile.data.events;

/** The unread message state: whether any are unread and the count text. */
public class MsgEvent {
    public boolean hasUnRead;
    public String count;

    public MsgEvent(boolean hasUnRead, String count) {
        this.hasUnRead = hasUnRead;
        this.count = count;
    }
}
