/*
 * Contract the SDK facade delegates to: init configures the push service and binds to it, and send
 * delivers a PushMsgSend to that service.
 */
package com.zalnotix.base.push.api;

import android.content.Context;

import com.zalnotix.base.push.bean.PushBuilder;
import com.zalnotix.base.push.bean.PushMsgSend;

public interface PushApi {

    /**
     * 只有最先调用 init 时的配置才有用。
     */
    void init(Context context, PushBuilder pushBuilder);

    /**
     * 服务未连接时先加入待执行列表。
     */
    void send(PushMsgSend pushSendMessage);
}
