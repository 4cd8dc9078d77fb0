/*
 * Runs on the main looper and handles two kinds of message from the push service. MSG_RECEIVE
 * events are handed to a PushMsgTask on the shared multiExecutor. MSG_STATUS codes are logged and
 * passed directly to PushMsgHandler. Messages with any other code are ignored.
 */
package com.zalnotix.base.push.api.impl.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lordara.base.util.LogUtils;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.bean.PushMsgEvent;
import com.zalnotix.base.push.bean.PushMsgHandler;
import com.zalnotix.base.push.executor.PacketHeader;

public class PushHandler extends Handler {

    private PushMsgHandler msgHandler;

    public PushHandler(Looper looper, PushMsgHandler msgHandler) {
        super(looper);
        this.msgHandler = msgHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case PushConstants.MSG_RECEIVE: // 接收消息
                Bundle data = msg.getData();
                if (data != null) {
                    // The Bundle's class loader must be the one that loaded PushMsgEvent, or
                    // getParcelable cannot unparcel the event.
                    data.setClassLoader(PushMsgEvent.class.getClassLoader());
                    // This handler is passed along so that the converted message is posted back to
                    // the main thread.
                    PacketHeader.multiExecutor.execute(new PushMsgTask((PushMsgEvent) (data.getParcelable(PushConstants.RECEIVE_CONTENT_KEY)), msgHandler, this));
                }
                break;
            case PushConstants.MSG_STATUS: // 接收推送服务状态（返回给调用方知晓）
                int status = msg.arg1;
                LogUtils.logWarn(PushManager.LOG_TAG, "onPushService : Push service status = " + status + " statusMsg = " + PacketHeader.statusText(status));
                msgHandler.onPushServiceStatus(status);
                break;
        }
    }
}
