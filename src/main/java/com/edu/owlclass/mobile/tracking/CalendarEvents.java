/*
 * Builds property maps for calendar-page clicks and hands each one, with a fixed event name, to
 * the inherited report2. The methods keep no state, so callers may use them in any order.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class CalendarEvents extends EventReporter2 {
    public static void reportPurchase(String param, String target) {
        // Both arguments go into the map unchanged, and HashMap accepts null values, so a null
        // reaches report2 as given.
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", param);
        props.put("", target);
        report2("\u5b66\u4e60\u65e5\u5386\u9875-\u70b9\u51fb-\u8d2d\u4e70", props);
    }

    public static void reportChapter(String param, String target) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", param);
        props.put("", target);
        report2("\u5b66\u4e60\u65e5\u5386\u9875-\u70b9\u51fb-\u7ae0\u8282", props);
    }

    public static void reportCourseSelect() {
        // The map stays empty, so this event is sent with a name and no properties.
        HashMap<String, Object> props = new HashMap<String, Object>();
        report2("\u5b66\u4e60\u65e5\u5386\u9875-\u70b9\u51fb-\u9009\u8bfe", props);
    }

}
