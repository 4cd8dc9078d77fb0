// Stand-in for the whiteboard SDK's com.herewhite.sdk.domain.EventListener (not served).
package com.herewhite.sdk.domain;

public interface EventListener {
    void onEvent(EventEntry eventEntry);
}
