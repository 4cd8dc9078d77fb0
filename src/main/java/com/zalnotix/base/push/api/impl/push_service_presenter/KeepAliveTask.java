/*
 * Sends one keep-alive message through PushManager, then asks the scheduler it was built with to
 * arm the next run, so each run leads to the next one.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.bean.PushMsgSend;

/**
 * 描述：保活调度任务
 */

class KeepAliveTask implements Runnable {
    private KeepAliveScheduler keepAlive;

    public KeepAliveTask(KeepAliveScheduler keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public void run() {
        Logger.debug("PushMsg", "Send keep alive msg!");
        keepAlive.startTimeoutCheck();
        sendKeepAlive();
        keepAlive.startKeepAlive();
    }

    private void sendKeepAlive() {
        // Type 1 with no body; MsgReceiver treats an incoming type 1 as the keep-alive reply.
        PushManager.getInstance().send(new PushMsgSend((short) 1, null));
    }
}
