/*
 * Process-wide entry point for the push client: a lazily created singleton that forwards init and
 * send to the one PushApiImpl it owns, so every caller shares a single service binding and
 * pending-send queue.
 */
package com.zalnotix.base.push;

import android.content.Context;

import com.zalnotix.base.push.api.PushApi;
import com.zalnotix.base.push.api.impl.client.PushApiImpl;
import com.zalnotix.base.push.bean.PushBuilder;
import com.zalnotix.base.push.bean.PushMsgSend;

public class PushManager {

    public static final String LOG_TAG = "PushMsg";

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile PushManager instance;

    private PushManager() {
    }

    private PushApi apiImpl = new PushApiImpl();

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK。
     *
     * @param pushBuilder Builder
     */
    public void init(Context context, PushBuilder pushBuilder) {
        apiImpl.init(context, pushBuilder);
    }

    /**
     * 发送推送消息。
     *
     * @param pushMsg 需要发送的实体。
     */
    public void send(PushMsgSend pushMsg) {
        apiImpl.send(pushMsg);
    }
}
