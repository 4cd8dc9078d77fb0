/*
 * Reports learning-center page clicks under fixed literal event names. Three methods send the
 * given value in a one-entry map through report2, and the calendar method sends an empty map. Each
 * call creates its own map, so calls do not affect each other.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class LearnCenterEvents extends EventReporter2 {
    public static void reportLearnCourse(String value) {
        // A null value is kept in the map as-is and passed on to report2.
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("", value);
        report2("\u5b66\u4e60\u4e2d\u5fc3\u9875-\u70b9\u51fb-\u9009\u8bfe", attrs);
    }

    public static void reportLiveRoom(String value) {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("", value);
        report2("\u5b66\u4e60\u4e2d\u5fc3\u9875-\u70b9\u51fb-\u5728\u7ebf\u8bfe\u5802", attrs);
    }

    public static void reportBroadcastRoom(String value) {
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("", value);
        report2("\u5b66\u4e60\u4e2d\u5fc3\u9875-\u70b9\u51fb-\u76f4\u64ad\u8bfe\u5802", attrs);
    }

    public static void reportScheduleOpen() {
        // Goes through report2 with a fresh empty map rather than report3, so the event is sent
        // with no properties.
        report2("\u5b66\u4e60\u4e2d\u5fc3\u9875-\u70b9\u51fb-\u8bfe\u7a0b\u65e5\u5386", new HashMap<String, Object>());
    }
}
