/*
 * Eight methods that each wrap their one string argument in a new map and send it with report2
 * under a fixed literal event name. They share one body shape, keep no state and can be called in
 * any order, from any caller that can reach the class.
 */
package com.edu.owlclass.mobile.tracking;

import com.edu.owlclass.mobile.base.EventReporter2;

import java.util.HashMap;

public class SimpleEvents extends EventReporter2 {
    /**
     * A null className is stored as-is, since HashMap accepts null values, so report2 receives it
     * unchanged.
     */
    public static void reportOne(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportTwo(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportThree(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportFour(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportFive(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportSix(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportSeven(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }

    public static void reportEight(String className) {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("", className);
        report2("", props);
    }
}
