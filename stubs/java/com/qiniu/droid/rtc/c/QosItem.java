// Stand-in for the RTC SDK's QoS record (the SDK is not served).
package com.qiniu.droid.rtc.c;

import java.util.HashMap;
import java.util.Map;

public class QosItem {
    public final int eventId;
    public final long timestamp = System.currentTimeMillis();
    public final Map<String, Object> params = new HashMap<>();

    public QosItem(int eventId) {
        this.eventId = eventId;
    }
}
