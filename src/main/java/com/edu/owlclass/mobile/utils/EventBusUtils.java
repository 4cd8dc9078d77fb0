/*
 * Wraps the default EventBus, checking registration first so repeated register or unregister calls
 * on the same object are harmless; post delivers to whatever subscribers are registered.
 */
package com.edu.owlclass.mobile.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void unregister(Object that) {
        if (EventBus.getDefault().isRegistered(that)) {
            EventBus.getDefault().unregister(that);
        }
    }

    public static void register(Object that) {
        if (!EventBus.getDefault().isRegistered(that)) {
            EventBus.getDefault().register(that);
        }
    }

    public static void post(Object that) {
        EventBus.getDefault().post(that);
    }
}
