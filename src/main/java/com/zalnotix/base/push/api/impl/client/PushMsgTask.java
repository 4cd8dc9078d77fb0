/*
 * Takes one received PushMsgEvent on a worker thread, finds the type the app's PushMsgHandler
 * registered for its event id, and posts handleMsg to the main handler. String types pass through
 * as text; any other type is parsed from JSON with the shared Gson instance.
 */
package com.zalnotix.base.push.api.impl.client;

import android.os.Handler;
import android.os.Process;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.bean.PushMsgEvent;
import com.zalnotix.base.push.bean.PushMsgHandler;
import com.zalnotix.base.reporter.EventReporter;

public class PushMsgTask implements Runnable {

    private Handler mainHandler;
    private PushMsgEvent event;
    private PushMsgHandler msgHandler;

    public PushMsgTask(PushMsgEvent event, PushMsgHandler handler, Handler mainHandler) {
        this.event = event;
        this.msgHandler = handler;
        this.mainHandler = mainHandler;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        if (event == null || msgHandler == null) {
            return;
        }
        dispatch();
    }

    private synchronized void dispatch() {
        Logger.debug(PushManager.LOG_TAG, "Getting push msg form server！The push msg is " + event);
        final int eventId = event.eventId;
        final ArrayMap<Integer, Class> eventMap = msgHandler.getEventMap();
        // The map is scanned linearly; because ArrayMap keys are unique, at most one Runnable is
        // posted per event, and an unregistered event id posts nothing.
        int size = eventMap.size();
        for (int i = 0; i < size; i++) {
            if (eventId == eventMap.keyAt(i)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // convert runs inside the posted Runnable, so JSON parsing happens on the
                        // main thread rather than on this worker.
                        msgHandler.handleMsg(eventId, convert(event.msg, eventMap.get(eventId)));
                    }
                });
            }
        }
    }

    private Object convert(String msg, Class msgObj) {
        if (String.class.equals(msgObj)) {
            // Null or empty text becomes "" so that String handlers never receive null.
            return TextUtils.isEmpty(msg) ? "" : msg;
        }
        return parseJson(msgObj, msg);
    }

    private Object parseJson(Class msgObj, String msg) {
        Object bean = null;
        try {
            // Empty text or malformed JSON yields null, so handlers for non-String types must
            // accept a null argument.
            if (!TextUtils.isEmpty(msg)) {
                bean = EventReporter.GSON.fromJson(msg, msgObj);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.error(PushManager.LOG_TAG, "It's gson fail, so the msgObj is null!");
        }
        return bean;
    }
}
