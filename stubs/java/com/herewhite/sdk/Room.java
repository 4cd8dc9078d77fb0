// Stand-in for the whiteboard SDK's com.herewhite.sdk.Room (not served): events the app dispatches come back to its own listeners.
package com.herewhite.sdk;

import android.os.Handler;

import com.herewhite.sdk.domain.AkkoEvent;
import com.herewhite.sdk.domain.EventEntry;
import com.herewhite.sdk.domain.EventListener;
import com.herewhite.sdk.domain.ViewMode;

import java.util.HashMap;
import java.util.Map;

public class Room {
    private final String uuid;
    private final Handler handler;
    private final Map<String, EventListener> eventListeners = new HashMap<>();
    private double zoomScale = 1;
    private ViewMode viewMode = ViewMode.Freedom;
    private boolean operationsDisabled;

    Room(String uuid, Handler handler) {
        this.uuid = uuid;
        this.handler = handler;
    }

    public void addMagixEventListener(String eventName, EventListener listener) {
        eventListeners.put(eventName, listener);
    }

    public void removeMagixEventListener(String eventName) {
        eventListeners.remove(eventName);
    }

    /** Delivered later on the room's thread to the listener of that event name, if any. */
    public void dispatchMagixEvent(AkkoEvent event) {
        final EventEntry entry = new EventEntry();
        entry.setEventName(event.getEventName());
        entry.setPayload(event.getPayload());
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventListener listener = eventListeners.get(entry.getEventName());
                if (listener != null) {
                    listener.onEvent(entry);
                }
            }
        });
    }

    public void zoomChange(double scale) {
        zoomScale = scale;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void disableOperations(boolean disable) {
        operationsDisabled = disable;
    }
}
