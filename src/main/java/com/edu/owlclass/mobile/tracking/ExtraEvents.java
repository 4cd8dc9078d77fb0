/*
 * Sends single-value events. Each method puts its argument into a new map and passes it to report2
 * with a fixed event name.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class ExtraEvents extends EventReporter2 {
    /**
     * This method is not static, so it needs an ExtraEvents instance, while the other three are
     * called on the class.
     */
    public void reportValue(String value) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", value);
        report2("", props);
    }

    public static void reportSecond(String value) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", value);
        report2("", props);
    }

    public static void reportThird(String value) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", value);
        report2("", props);
    }

    public static void reportFourth(String value) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", value);
        report2("", props);
    }
}
