/*
 * Runs once per timeout check that KeepAliveScheduler posts; if onKeepAliveReply has not set
 * replyReceived since startTimeoutCheck cleared it, the task closes the holder and reports a
 * disconnect with a SocketException and no message.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import com.lordara.base.debug.logger.Logger;

import java.net.SocketException;
import java.util.concurrent.atomic.AtomicBoolean;

public class KeepAliveTimeoutTask implements Runnable {

    AtomicBoolean replyReceived = new AtomicBoolean(false);

    private KeepAliveScheduler manager;

    KeepAliveTimeoutTask(KeepAliveScheduler manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Logger.warn("PushMsg", "Is receiving keep alive msg time out ? : "
                + !replyReceived.get());

        if (!replyReceived.get()) {
            manager.holder.close();

            //没有收到回复，主动关闭socket，然后尝试重连
            manager.holder.onDisconnected(null, new SocketException("心跳包发送后，没有收到服务器的回复，表示推送服务器已经断开跟客户端连接，需要重新连接推送服务器"));
        }
    }
}
