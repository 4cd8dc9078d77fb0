/*
 * Schedules heartbeats and reply timeouts for a MsgReceiver on that receiver's Handler.
 * parseKeepAliveConfig sets the send interval, startKeepAlive posts a KeepAliveTask after that
 * interval, and startTimeoutCheck posts the shared KeepAliveTimeoutTask after
 * PushConstants.RETRY_INTERVAL_MS with its reply flag cleared. onKeepAliveReply sets that flag so
 * the pending check finds a reply. Each start first removes its own pending task, so at most one
 * of each stays queued, and stopKeepAlive cancels both and drops them so the next start builds new
 * ones.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.push.api.impl.PushConstants;

import org.json.JSONException;
import org.json.JSONObject;

class KeepAliveScheduler {

    MsgReceiver holder;

    private long keepAliveInterval;

    private KeepAliveTask sendTask;

    private KeepAliveTimeoutTask timeoutTask = new KeepAliveTimeoutTask(this);

    KeepAliveScheduler(MsgReceiver holder) {
        this.holder = holder;
    }

    /**
     * Resets the interval, then reads the long "keepalive" from the JSON text; a missing, null or
     * non-positive value falls back to HEARTBEAT_INTERVAL_MS. Example: {"keepalive":30000} gives
     * 30000 ms, while {"keepalive":0} or an empty string gives the default. Malformed JSON throws
     * with the interval still 0.
     */
    KeepAliveScheduler parseKeepAliveConfig(String keepAlive) throws JSONException {
        this.keepAliveInterval = 0;

        if (!TextUtils.isEmpty(keepAlive)) {
            JSONObject object = new JSONObject(keepAlive);
            if (!object.isNull("keepalive")) {
                this.keepAliveInterval = object.getLong("keepalive");
            }
        }

        //检测是否有错误的配置，比如0值
        this.keepAliveInterval = this.keepAliveInterval <= 0 ? PushConstants.HEARTBEAT_INTERVAL_MS : this.keepAliveInterval;
        Logger.info("PushMsg", "Success to connect，the keepalive interval is " + keepAliveInterval + " ms , and time out is  " + PushConstants.RETRY_INTERVAL_MS + " ms !");
        return this;
    }

    KeepAliveScheduler startKeepAlive() {
        //关闭上一次心跳任务
        cancelSendTask();

        if (this.sendTask == null) {
            this.sendTask = new KeepAliveTask(this);
        }
        //开始新的心跳任务
        handler().postDelayed(sendTask, this.keepAliveInterval);
        return this;
    }

    void onKeepAliveReply() {
        timeoutTask.replyReceived.set(true);
        Logger.debug("PushMsg", "Get keep alive msg reply from server ：" + timeoutTask.replyReceived);
    }

    KeepAliveScheduler startTimeoutCheck() {
        cancelTimeoutTask();

        if (this.timeoutTask == null) {
            this.timeoutTask = new KeepAliveTimeoutTask(this);
        }
        // Cleared on every start so that a reply recorded before this check does not count for it.
        this.timeoutTask.replyReceived.set(false);

        //开始新的超时检测任务
        handler().postDelayed(this.timeoutTask, PushConstants.RETRY_INTERVAL_MS);
        return this;
    }

    void stopKeepAlive() {
        stopAll();

        sendTask = null;
        timeoutTask = null;
    }

    private Handler handler() {
        return holder.handler;
    }

    private void stopAll() {
        cancelSendTask();
        cancelTimeoutTask();
    }

    private void cancelTimeoutTask() {
        if (timeoutTask != null) {
            handler().removeCallbacks(timeoutTask);
        }
    }

    private void cancelSendTask() {
        if (sendTask != null) {
            handler().removeCallbacks(sendTask);
        }
    }
}
