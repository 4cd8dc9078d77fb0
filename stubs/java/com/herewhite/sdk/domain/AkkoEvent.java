// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.AkkoEvent (not served): an event to dispatch.
package com.herewhite.sdk.domain;

public class AkkoEvent {
    private final String eventName;
    private final Object payload;

    public AkkoEvent(String eventName, Object payload) {
        this.eventName = eventName;
        this.payload = payload;
    }

    public String getEventName() {
        return eventName;
    }

    public Object getPayload() {
        return payload;
    }
}
