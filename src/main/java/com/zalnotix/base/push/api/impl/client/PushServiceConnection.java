/*
 * Tracks the binding to PushService. onServiceConnected wraps the binder in a Messenger and
 * registers a PushServiceBR for connectivity changes, the restart action and screen-on;
 * onServiceDisconnected undoes both. register, unregister and destroy each send one command with
 * the client handler as replyTo. register then runs and clears the tasks PushApiImpl queued while
 * no Messenger existed.
 */
package com.zalnotix.base.push.api.impl.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.api.impl.push_service_presenter.PushServiceBR;

import java.util.concurrent.CopyOnWriteArrayList;

public class PushServiceConnection implements ServiceConnection {

    private Context context;
    private PushServiceBR receiver;
    private Messenger serviceMessenger; // 服务端的Messenger。
    private Handler handler; //接收服务的响应。
    /**
     * A copy-on-write list, so a task added from another thread does not disturb an iteration
     * already in progress.
     */
    private CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>(); // 待执行任务列表。

    PushServiceConnection(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        serviceMessenger = new Messenger(service);
        registerReceiver();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        unregisterReceiver();
        // Clearing the Messenger makes PushApiImpl.send queue tasks again until the next
        // connection.
        serviceMessenger = null;
    }

    /**
     * Call only while connected: register, unregister and destroy use serviceMessenger without a
     * null check.
     */
    public void register() {
        // 发送注册消息
        Message regHostMsg = Message.obtain(null, PushConstants.MSG_REGISTER);
        regHostMsg.replyTo = new Messenger(handler);
        try {
            // 这里向PushService发送客户端的响应Handler(即PushHandler)。代码的意思是，后续通信的数据都发往对方的PushHandler中。
            serviceMessenger.send(regHostMsg);
        } catch (RemoteException e) {
            // A failed registration is only printed, and the queued tasks below still run.
            e.printStackTrace();
        }
        // 执行任务，例如：发送某个推送消息等。
        for (Runnable runnable : pendingTasks) {
            runnable.run();
        }
        // The list is cleared only after each queued task has run once, in the calling thread.
        pendingTasks.clear();
    }

    public void reconnect() {
        // reconnect sends MSG_UNREGISTER and then MSG_REGISTER, so it also flushes any pending
        // tasks.
        unregister();
        register();
    }

    public void unregister() {
        Message regHostMsg = Message.obtain(null, PushConstants.MSG_UNREGISTER);
        regHostMsg.replyTo = new Messenger(handler);
        try {
            serviceMessenger.send(regHostMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // 通知推送服务销毁
    public void destroy() {
        Message regHostMsg = Message.obtain(null, PushConstants.MSG_DESTROY);
        regHostMsg.replyTo = new Messenger(handler);
        try {
            serviceMessenger.send(regHostMsg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public Messenger getServiceMessenger() {
        return serviceMessenger;
    }

    public CopyOnWriteArrayList<Runnable> getPendingTasks() {
        return pendingTasks;
    }

    // 注册广播
    private void registerReceiver() {
        // Unregistering first keeps at most one receiver registered, even if onServiceConnected
        // runs more than once.
        unregisterReceiver();
        receiver = new PushServiceBR(this);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(PushConstants.ACTION_RESTART_PUSH_SERVICE);
        mIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(receiver, mIntentFilter);
    }

    // 注销广播
    private void unregisterReceiver() {
        // Android's unregisterReceiver throws when the receiver is not currently registered, for
        // example on a second disconnect; that exception is swallowed here.
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {

        }
    }
}
