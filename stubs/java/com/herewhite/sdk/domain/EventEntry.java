// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.EventEntry (not served): a received event.
package com.herewhite.sdk.domain;

public class EventEntry {
    private String eventName;
    private Object payload;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
