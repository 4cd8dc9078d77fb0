/*
 * Sends two generic events through report2. One carries a single class-name property, and the
 * other a dimension and a target, each in a fresh map.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class MiscEvents extends EventReporter2 {
    public static void reportMisc(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportMiscPair(String dimension, String target) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", dimension);
        props.put("", target);
        report2("", props);
    }

}
