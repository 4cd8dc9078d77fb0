package com.edu.owlclass.mobile.data.events;

import com.edu.owlclass.mobile.data.bean.LiveStatePush;

/** A live-course state push. */
public class LiveStatePushEvent {
    public LiveStatePush livePush;

    public LiveStatePushEvent(LiveStatePush livePush) {
        this.livePush = livePush;
    }
}
