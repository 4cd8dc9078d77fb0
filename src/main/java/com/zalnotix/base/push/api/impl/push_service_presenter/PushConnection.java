/*
 * Keeps one socket to the push server open and reconnects it. startConnect submits this Runnable
 * to PacketHeader.singleExecutor, and run calls initSocket to open the socket, start a MsgReceiver
 * on multiExecutor and send init data. A failed connect, a failed send or a reported disconnect
 * each reaches retryInit, which closes the connection and schedules RetryInitTask after a delay
 * that grows with retryCount; onConnected resets that count. Events go back to the client through
 * the Messenger given to setMessenger.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.MetaDataUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.bean.PushInitData;
import com.zalnotix.base.push.bean.PushMsgEvent;
import com.zalnotix.base.push.bean.PushMsgSend;
import com.zalnotix.base.push.executor.PacketHeader;
import com.zalnotix.base.push.stats.ReportUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 承担维护跟推送服务器socket连接的工作
 */

class PushConnection implements Runnable {

    private RetryInitTask retryTask;

    private MsgReceiver readTask;

    private Messenger replyMessenger;

    private Handler handler;

    private Context context;

    private Future<?> initFuture;

    private Future<?> mainFuture;

    private Future<?> retryFuture;

    /**
     * Time at which initSocket last began a connect; getConnectedDuration measures from it.
     */
    private AtomicLong lastInitTime = new AtomicLong(0);

    /**
     * Starts true and means no retry is pending: retryInit goes on only while it is true and
     * clears it, and a connect attempt or onConnected sets it again. Example: two failures before
     * the retry runs schedule one retry, since the second finds it false.
     */
    private AtomicBoolean initialized = new AtomicBoolean(true);

    private volatile Socket socket;

    /**
     * Starts at 1, is raised by one before each delayed retry connect and is reset to 1 by
     * onConnected; it picks the delay band in computeRetryDelay.
     */
    private int retryCount = 1;

    private String offlineHost;

    PushConnection(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        initSocket();
    }

    void setMessenger(Messenger replyMessenger) {
        this.replyMessenger = replyMessenger;
    }

    public Messenger getMessenger() {
        return replyMessenger;
    }

    /**
     * Does nothing while the network is down; otherwise a missing or closed socket sends the
     * ACTION_RESTART_PUSH_SERVICE broadcast, and an open socket is only logged.
     */
    public void checkSocketStatus() {
        if (!NetworkUtils.isConnected(context)) {
            LogUtils.logVerbose("PushMsg", "checkSocketStatus : 网络不可用，无需检测Socket状态");
            return;
        }
        if (socket == null || socket.isClosed()) {
            Intent intent = new Intent("com.zalnotix.base.push.ACTION_RESTART_PUSH_SERVICE");
            context.sendBroadcast(intent);
            LogUtils.logDebug("PushMsg", "checkSocketStatus : Socket状态为不可用，发送广播，重启推送服务");
        } else {
            LogUtils.logDebug("PushMsg", "checkSocketStatus : Socket状态为可用");
        }
    }

    /**
     * Drops the event silently until a Messenger has been set; otherwise sends a MSG_RECEIVE
     * message carrying a PushMsgEvent under MSG_RECEIVE_CONTENT. A RemoteException from the send
     * goes to the caller.
     */
    void deliverEvent(int event, String content) throws RemoteException {
        if (replyMessenger == null) {
            return;
        }
        Message message = Message.obtain(null, PushConstants.MSG_RECEIVE);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MSG_RECEIVE_CONTENT", new PushMsgEvent(event, content));
        message.setData(bundle);
        replyMessenger.send(message);
    }

    /**
     * Skips work when a socket exists and initialized is true, or when the network is down. Being
     * synchronized, it never runs at the same time as retryInit or the other locked methods.
     */
    private synchronized void initSocket() {
        boolean isNetworkconnected = NetworkUtils.isConnected(context);
        boolean isInit = socket != null && initialized.get() || !isNetworkconnected;

        Logger.debug("PushMsg", "initSocket mSocket = " + socket + " mIsInit = " + initialized.get() + " isNetworkconnected = " + isNetworkconnected);

        Logger.info("PushMsg", "It's ready to init socket = " + !isInit);
        if (isInit) {
            return;
        }

        try {
            cancelInit();
            //发送服务的状态
            sendStatus(257);
            String[] message = resolveHostAndPort();

            // Stamped before the blocking connect, so the duration reported for a failure includes
            // the connect time.
            lastInitTime.set(System.currentTimeMillis());
            this.socket = createSocket(Integer.parseInt(message[0]), message[1]);
            initialized.set(true);
            this.readTask = new MsgReceiver(context, this.socket, this, handler);
            this.initFuture = PacketHeader.multiExecutor.submit(readTask);

            sendInitData();
        } catch (Exception e) {
            initialized.set(true);
            String errMsg = "It's connection fail , the error msg is " + describeException(e);
            closeConnection();
            reportInitResult(false, errMsg, getConnectedDuration());
            LogUtils.logVerbose("PushMsg", "推送服务初始化失败，errMsg ：" + LogUtils.formatException(e));
        }

    }

    /**
     * Returns {port, host} as strings; the host is the offline metadata host when
     * PushConstants.isOffline is set, and PushConstants.pushHost otherwise.
     */
    private String[] resolveHostAndPort() {
        loadOfflineHost();
        boolean isOffline = PushConstants.isOffline;
        String host = isOffline ? offlineHost : PushConstants.pushHost;
        int port = PushConstants.PORT;
        Logger.info("PushMsg", "init socket,the status is " + (isOffline ? "offline" : "online") + ", host is " + host + " port is " + port);
        return new String[]{String.valueOf(port), host};
    }

    /**
     * The constructor resolves and connects, blocking until it is connected or it fails with an
     * IOException; Nagle is turned off and TCP keep-alive is turned on.
     */
    private Socket createSocket(int port, String addr) throws IOException {
        Socket socket = new Socket(addr, port);
        socket.setTcpNoDelay(true);
        socket.setKeepAlive(true);
        return socket;
    }

    /**
     * Queues a type 2 packet built from PushInitData through PushManager; the data is logged only
     * when logging is enabled.
     */
    private void sendInitData() {
        //发送init 数据
        LogUtils.logDebug("PushMsg", "Send init data to server");
        PushInitData metaData = new PushInitData(context);
        PushManager.getInstance().send(new PushMsgSend((short) 2, metaData));
        if (Logger.isEnabled()) {
            Logger.info("PushMsg", metaData.toString());
        }
    }

    /**
     * The metadata value goes through CryptoHelper.cipherTextWithBits before use; an empty value
     * leaves offlineHost empty, so it is read again on the next call.
     */
    private void loadOfflineHost() {
        if (TextUtils.isEmpty(offlineHost)) {
            this.offlineHost = MetaDataUtils.getStringMetaData(context, "PUSH_OFFLINE_HOST", "");

            if (!TextUtils.isEmpty(this.offlineHost)) {
                this.offlineHost = CryptoHelper.cipherTextWithBits(false, this.offlineHost, 32);
            }
        }
    }

    /**
     * Cancels the reader's future, closes the reader and the socket, and nulls both so that
     * initSocket sees no socket and connects again.
     */
    private void closeConnection() {
        cancelInit();

        if (this.readTask != null) {
            this.readTask.close();
            this.readTask = null;
        }
        if (this.socket != null) {
            closeSocket(this.socket);
            this.socket = null;
        }
    }

    Socket getSocket() {
        return this.socket;
    }

    synchronized void closeSocket(final Socket socket) {
        if (socket == null) {
            return;
        }

        closeQuietly(socket);
    }

    private void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds since lastInitTime; before any connect attempt this is the full current epoch
     * time, because the stamp starts at 0.
     */
    public synchronized long getConnectedDuration() {
        return System.currentTimeMillis() - lastInitTime.get();
    }

    /**
     * Returns at once; a multiExecutor thread submits a MsgSender for the current socket to
     * singleExecutor and waits for it. Any failure, including one thrown inside MsgSender, is
     * reported as a send failure and handled as a disconnect, which starts a retry.
     */
    public void sendMsg(final short type, final Object body) {
        PacketHeader.multiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                sendInBackground();
            }

            private void sendInBackground() {
                try {
                    PacketHeader.singleExecutor.submit(new MsgSender(socket, type, body)).get();
                } catch (Exception e) {
                    String errMsg = "It's disconnection , and send data task is cancel , the error msg is " + describeException(e);
                    ReportUtil.reportSendFail(String.valueOf(type), errMsg);
                    onDisconnected(errMsg);
                    e.printStackTrace();
                }
            }
        });
    }

    public synchronized void reportInitResult(boolean status, String error, long duration) {
        ReportUtil.reportConnect(status, error, duration);
        if (!status) {
            retryInit();
        }
    }

    public synchronized int getRetryCount() {
        return retryCount;
    }

    public synchronized void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Resetting the count means the next failure waits only the shortest delay band.
     */
    public void onConnected() {
        setRetryCount(1);
        initialized.set(true);
        PacketHeader.sendStatus(handler, 260);
        reportInitResult(true, "无", getConnectedDuration());
    }

    public synchronized void onDisconnected(String errMsg) {
        ReportUtil.reportDisconnect(errMsg);
        sendStatus(259);
        retryInit();
    }

    /**
     * Example: an IOException with no cause gives "java.io.IOException: msg, Cause by : null".
     */
    public String describeException(Throwable e) {
        return e.toString() + ", Cause by : " + (e.getCause() == null ? null : e.getCause().toString());
    }

    /**
     * Cancels any earlier connect task first, so run and initSocket start afresh.
     */
    public void startConnect() {
        cancelConnect();
        mainFuture = PacketHeader.singleExecutor.submit(this);
    }

    public void stopConnection() {
        closeConnection();

        cancelInit();
        cancelRetry();
        cancelConnect();
    }

    /**
     * A down network clears initialized and returns without scheduling anything; later retryInit
     * calls then return early until initSocket sets the flag again.
     */
    private synchronized void retryInit() {
        if (!NetworkUtils.isConnected(context)) {
            LogUtils.logVerbose("PushMsg", "Fail to retry init socket , cuase by Network disconnected !");
            initialized.set(false);
            return;
        }

        if (!initialized.get()) {
            return;
        } else {
            initialized.set(false);
        }
        closeConnection();
        //按重试次数，计算下次重连等待时间
        int count = getRetryCount();
        long retryTime = computeRetryDelay(count);
        Logger.warn("PushMsg", "Retry init socket，please wait " + retryTime + " seconds，now it 's " + count + " times !");
        scheduleRetry(retryTime);
    }

    private void sendStatus(int which) {
        PacketHeader.sendStatus(handler, which);
    }

    /**
     * Example: count 2 with Math.random() at 0.5 gives 10 + (int)(20 * 0.5) = 20 s, returned as
     * 20000 ms; count 1 can only give 2 or 3 s.
     */
    private long computeRetryDelay(int count) {
        int min, max;
        switch (count) {
            case 1:
                min = 2;
                max = 4;
                break;
            case 2:
                min = 10;
                max = 30;
                break;
            default:
                min = 30;
                max = 60;
                break;
        }

        //[2,4),[10,30),[30,60)
        long sec = min + (int) ((max - min) * Math.random());
        return TimeUnit.SECONDS.toMillis(sec);
    }

    /**
     * Cancels the previous retry future, then reuses the single RetryInitTask with the new
     * retryTime.
     */
    private void scheduleRetry(long retryTime) {
        cancelRetry();
        sendStatus(261);
        if (this.retryTask == null) {
            this.retryTask = new RetryInitTask();
        }
        this.retryTask.retryTime = retryTime;
        this.retryFuture = PacketHeader.multiExecutor.submit(retryTask);
    }

    private void cancelInit() {
        if (initFuture != null) {
            initFuture.cancel(true);
        }
    }

    private void cancelRetry() {
        if (retryFuture != null) {
            retryFuture.cancel(true);
        }
    }

    private void cancelConnect() {
        if (mainFuture != null) {
            mainFuture.cancel(true);
        }
    }

    /**
     * 延迟后在有网络时重试连接
     */
    class RetryInitTask implements Runnable {

        long retryTime;

        /**
         * After the delay, if the network is connected, it raises retryCount and calls
         * startConnect; if the network is down at that point, the task does nothing more.
         */
        @Override
        public void run() {
            PacketHeader.delayedRun(retryTime, new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    boolean isNetWorkConnected = NetworkUtils.isConnected(context);
                    LogUtils.logVerbose("PushMsg", "RetryInitTask : mRetryTime " + retryTime + " network connected = " + isNetWorkConnected);
                    if (isNetWorkConnected) {
                        setRetryCount(getRetryCount() + 1);
                        startConnect();
                    }
                }
            });
        }
    }
}
