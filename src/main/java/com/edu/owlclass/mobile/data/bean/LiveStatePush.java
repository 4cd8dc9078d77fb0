/*
 * Holds a pushed live-state event name and cid, with boolean checks comparing the event to the
 * four named constants.
 */
package com.edu.owlclass.mobile.data.bean;

public class LiveStatePush {
    public static final String LIVE_OVER = "liveOver";
    public static final String LIVE_INIT = "liveInit";
    public static final String LIVE_START = "liveStart";
    public static final String LIVE_CHAT = "liveChat";



    public String event;
    public int cid;

    @Override
    public String toString() {
        return "LiveStatePush{" +
                "event='" + event + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }

    /**
     * Each isLive* check calls equals on event, so event must be set first: a null event throws
     * NullPointerException. Matching is exact and case-sensitive.
     */
    public boolean isLiveOver() {
        return event.equals(LIVE_OVER);
    }
    public boolean isLiveInit() {
        return event.equals(LIVE_INIT);
    }

    public boolean isLiveStart() {
        return event.equals(LIVE_START);
    }
    public boolean isLiveChat() {
        return event.equals(LIVE_CHAT);
    }

}
