/*
 * Client implementation behind PushManager. init copies the configuration, creates a main-looper
 * PushHandler and binds PushService through a single PushServiceConnection. send wraps each
 * message in a task that posts MSG_SEND to the service Messenger. Until onServiceConnected
 * supplies that Messenger, tasks wait in the connection's pending list, which
 * PushServiceConnection.register runs and then clears.
 */
package com.zalnotix.base.push.api.impl.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lordara.base.util.LogUtils;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.PushService;
import com.zalnotix.base.push.api.PushApi;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.bean.PushBuilder;
import com.zalnotix.base.push.bean.PushMsgHandler;
import com.zalnotix.base.push.bean.PushMsgSend;
import com.zalnotix.base.push.stats.ReportUtil;

public class PushApiImpl implements PushApi {

    private Handler mainHandler;
    private PushServiceConnection connection;
    private Context context;
    private PushMsgHandler msgHandler;

    /**
     * 初始化并绑定推送服务。
     *
     * @param appContext Context
     * @param builder    PushBuilder
     */
    @Override
    public void init(Context appContext, PushBuilder builder) {
        // Without a message handler no reply could be delivered, so init does nothing; context
        // then stays null, which also makes send a no-op.
        if (builder == null || builder.getPushMsgHandler() == null) {
            return;
        }
        context = appContext.getApplicationContext();
        initConfig(builder);
        // 主线程实例，需在绑定服务前创建。
        initMainHandler();
        // 绑定推送服务。
        bindPushService(context);
    }

    private void initMainHandler() {
        if (mainHandler == null) {
            // The start event is reported once per PushApiImpl, only when the main handler is
            // first created.
            ReportUtil.reportServiceStart();
            mainHandler = new PushHandler(Looper.getMainLooper(), msgHandler);
        }
    }

    private void initConfig(PushBuilder builder) {
        if (TextUtils.isEmpty(PushConstants.pushHost)) {
            PushConstants.isOffline = builder.isOffline();
            PushConstants.pushHost = builder.getPushHost();
            PushConstants.pushId = builder.getPushId();
        }
        // The first handler passed in is kept across repeated init calls, and the main handler
        // built from it is also created only once.
        msgHandler = msgHandler == null ? builder.getPushMsgHandler() : msgHandler;
    }

    private void bindPushService(Context appContext) {
        // Repeated init calls reuse the same connection but call bindService again each time.
        if (connection == null) {
            connection = new PushServiceConnection(context, mainHandler);
        }
        appContext.bindService(new Intent(appContext, PushService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void send(PushMsgSend pushMsg) {
        if (context == null) {
            return;
        }
        Runnable pendingSend = buildSendTask(pushMsg);
        // The Messenger is null until onServiceConnected runs and again after
        // onServiceDisconnected; during those periods sends are queued rather than dropped.
        if (connection.getServiceMessenger() == null) {
            connection.getPendingTasks().add(pendingSend);
        } else {
            pendingSend.run();
        }
    }

    private Runnable buildSendTask(final PushMsgSend pushMsg) {
        return new Runnable() {
            @Override
            public void run() {
                // 发送推送消息
                Message sendMsgMsg = Message.obtain(null, PushConstants.MSG_SEND);
                Bundle bundle = new Bundle();
                bundle.putParcelable(PushConstants.SEND_CONTENT_KEY, pushMsg);
                sendMsgMsg.setData(bundle);
                // 与PushService通信
                sendMsgMsg.replyTo = new Messenger(mainHandler);
                try {
                    // The Messenger is read when the task runs, so a queued task uses whatever
                    // Messenger the connection holds at that moment.
                    connection.getServiceMessenger().send(sendMsgMsg);
                } catch (RemoteException e) {
                    // A failed send is only logged; the message is not queued again.
                    LogUtils.logVerbose(PushManager.LOG_TAG, "getSendMsgTask 失败，errMsg = " + LogUtils.formatException(e));
                }
            }
        };
    }
}
