/*
 * Reads framed packets from a push socket on a background thread and routes each one by its type.
 * Keep-alive replies go to the KeepAliveScheduler. The connect message starts keep-alive and
 * requests offline data. Other bodies are decrypted, filtered by content ID, passed to the
 * PushConnection and acknowledged with a type 5 reply through PushManager. Each packet has a
 * five-byte header whose bytes 1–2 hold the type and bytes 3–4 the body length; split or surplus
 * bytes are kept in pendingData with tcpSub set, so the next read is prefixed with them. A connect
 * timeout posted on the Handler reports failure if no type 2 message arrives first, and any
 * exception, end of stream or interrupt ends the loop and reports the disconnect to the listener.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.LogUtils;
import com.zalnotix.base.push.PushManager;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.bean.PushMsgSend;
import com.zalnotix.base.push.bean.PushOfflineDataRep;
import com.zalnotix.base.push.bean.PushOfflineDataRsp;
import com.zalnotix.base.push.bean.PushReplyData;
import com.zalnotix.base.push.executor.ByteUtils;
import com.zalnotix.base.push.executor.PacketHeader;
import com.zalnotix.base.push.stats.ReportUtil;
import com.zalnotix.base.reporter.EventReporter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：线接消息接收
 */

class MsgReceiver implements Runnable {

    /**
     * Runs the connect timeout and receives PacketHeader.sendStatus updates.
     */
    Handler handler;

    /**
     * Key read by parseMsgType; a value of 3 marks a message as single-user, and an absent or null
     * value counts as 1.
     */
    private final static String KEY_TYPE = "1E9841BA";
    /**
     * Read from the header JSON, or from each offline message, to build the reply sent back to the
     * server.
     */
    private final static String KEY_MSG_ID = "B69A31B5";//信息ID字段
    private final static String KEY_CONTENT_ID = "contentid";//信息体中以内容ID去重
    /**
     * Held weakly; the read loop stops once the socket is gone or closed.
     */
    private WeakReference<Socket> socketRef;
    private PushConnection listener;
    /**
     * Set only by onConnected; volatile because ConnectTimeoutTask reads it on the Handler's
     * thread.
     */
    private volatile boolean initialized;
    private Context context;
    private KeepAliveScheduler keepAlive;
    /**
     * Bytes of the packet being parsed, including any carried-over prefix; reset to empty after
     * each dispatch.
     */
    private byte[] packetBytes;
    /**
     * Type of the current packet, or -1 between packets; onDisconnected reports a parse failure
     * only when it is positive.
     */
    private int msgType;
    /**
     * Set when bytes are held in pendingData for the next read; processReceived clears it when it
     * merges them.
     */
    private volatile boolean tcpSub;
    private byte[] pendingData;
    private PushMsgIdCache messageFilter;
    /**
     * Written by parseMsgType and read by replyAndNotify, so dispatchJson must parse before it
     * replies.
     */
    private JSONObject headerJson;
    private ConnectTimeoutTask timeoutTask;


    /**
     * keepAlive stays null until the first connect message creates it.
     */
    MsgReceiver(Context context, Socket socket, PushConnection listener, Handler handler) {
        this.socketRef = new WeakReference<>(socket);
        this.handler = handler;
        this.listener = listener;
        this.context = context;
        messageFilter = new PushMsgIdCache(this.context);
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Logger.info("PushMsg", "Now it's ready to receive msg from server!");
        // Starts with no current type, so a failure before the first header is not reported as a
        // parse failure.
        reset();
        // Armed before the first read; onConnected cancels it.
        scheduleConnectTimeout();
        // A packet longer than 4096 bytes arrives over several reads and is joined through
        // pendingData.
        byte[] buffer = new byte[4096];
        int len = 0;
        InputStream in = null;
        try {
            in = socketRef.get().getInputStream();
            while (socketRef.get() != null && !socketRef.get().isClosed()) {
                len = in.read(buffer);
                // -1 means the peer closed the stream; both this and an interrupt leave the loop
                // and reach onDisconnected with a generated SocketException.
                if (len == -1 || Thread.currentThread().isInterrupted()) {
                    break;
                }
                Logger.debug("PushMsg", "--------------------------- receive a new msg ---------------------------");
                len = processReceived(buffer, len);
                // Example: a 3-byte read cannot hold the type and length, so all 3 bytes become
                // pendingData and are prefixed to the next read.
                if (len < 5) {
                    // 包头未收全，等待后续数据
                    tcpSub = true;
                    pendingData = packetBytes;
                    continue;
                }
                msgType = ByteUtils.bytesToIntBE(new byte[]{packetBytes[1], packetBytes[2]});
                dispatchMsg(msgType, len);
                // Any surplus tail after the body was already saved by decodeBody, so clearing
                // here loses nothing.
                reset();
            }
        } catch (Exception e) {
            Logger.info("PushMsg", "receive data length : " + len);
            onDisconnected(in, e);
            return;
        } catch (Throwable t) {
            Logger.info("PushMsg", "receive data length : " + len);
            onDisconnected(in, null);
            throw t;
        }
        Logger.info("PushMsg", "receive data length : " + len);
        onDisconnected(in, null);
    }

    public void onDisconnected(InputStream in, Exception e) {
        if (e == null) {
            e = new SocketException("receive data length is -1 , can't read data!");
        } else {
            e.printStackTrace();
        }
        // Thread.interrupted both reports and clears the interrupt flag, so the cancel note
        // reflects whether the task was interrupted.
        boolean isCancel = Thread.interrupted();
        String end = " and receive task is cancel ";
        String msg = "It's disconnection ," + (isCancel ? end : "") + " the error msg is " + listener.describeException(e);
        // Only reports when a type was parsed for the packet in hand, sending its raw bytes with
        // the message.
        if (msgType > 0) {
            ReportUtil.reportParseFail(String.valueOf(msgType), Arrays.toString(packetBytes), msg);
        }
        closeStream(in);
        listener.onDisconnected(msg);
    }

    private void reset() {
        msgType = -1;
        packetBytes = new byte[0];
    }

    /**
     * Example: 3 pending bytes plus a 10-byte read make a 13-byte packet and return 13; without
     * pending data only the bytes read are copied, because the buffer is reused.
     */
    private int processReceived(byte[] buf, int len) {
        Logger.info("PushMsg", "isTcpSub(是否TCP分包) : " + tcpSub);
        if (tcpSub) {
            tcpSub = false;
            packetBytes = mergePending(buf, len);
            len = packetBytes.length;
        } else {
            packetBytes = Arrays.copyOf(buf, len);
        }
        if (Logger.isEnabled()) {
            Logger.info("PushMsg", "receive msg length : " + len);
            Logger.info("PushMsg", "receive msg : " + Arrays.toString(packetBytes));
        }
        return len;
    }

    /**
     * Types 1, 3 and 5 are settled here; 6 falls through on purpose, and every other type goes to
     * decodeAndDispatch.
     */
    private void dispatchMsg(int type, int len) throws ConnectException, JSONException, RemoteException {
        switch (type) {
            case 1:
                Logger.info("PushMsg", "Receive keep alive msg from server！");
                keepAlive.onKeepAliveReply();
                break;
            case 3:
                // Thrown so the catch in run ends the connection through onDisconnected.
                throw new ConnectException("It's disconnection, because of get restart push service msg from server！");
            case 5:
                Logger.info("PushMsg", "Receive reply msg from server！");
                break;
            case 6:
                Logger.info("PushMsg", "Receive offline msg from server！");
                // 离线消息同样需要解码分发
            default:
                decodeAndDispatch(type, len);
        }
    }

    /**
     * Returns quietly when decodeBody holds the packet back to wait for more bytes.
     */
    private void decodeAndDispatch(int msgType, int len) throws JSONException, RemoteException {
        String str = decodeBody(packetBytes, len);
        if (str == null) {
            return;
        }
        switch (msgType) {
            case 2:
                onConnected(str);
                break;
            case 6:
                handleOfflineData(str);
                break;
            default:
                dispatchJson(msgType, str);
                break;
        }
    }


    /**
     * 处理离线数据
     *
     * @param json jsonStr
     */
    private void handleOfflineData(String json) {
        // Any exception, including one malformed entry, stops the rest of the list and skips both
        // the reply and saveIds.
        try {
            PushOfflineDataRsp offlineDataRsp = EventReporter.GSON.fromJson(json, PushOfflineDataRsp.class);
            LogUtils.logDebug("PushMsg", "Offline Data : " + offlineDataRsp);
            ArrayList<PushOfflineDataRsp.OfflineMsg> msgLst = offlineDataRsp.msgList;
            if (msgLst != null && !msgLst.isEmpty()) {
                // One reply acknowledges all collected IDs in the batch and is sent after every
                // entry is delivered.
                PushReplyData replyData = new PushReplyData(context, true, new ArrayList<String>(msgLst.size()));
                for (PushOfflineDataRsp.OfflineMsg msg : msgLst) {
                    // Entries with a non-positive event ID or an empty body are neither delivered
                    // nor acknowledged.
                    if (msg.eventid > 0 && !TextUtils.isEmpty(msg.msg)) {
                        deliverMsg(msg.eventid, msg.msg);
                        JSONObject jsonObject = new JSONObject(msg.msg);
                        String msgId = jsonObject.optString(KEY_MSG_ID);
                        if (!TextUtils.isEmpty(msgId)) {
                            replyData.msgLst.add(msgId);
                        }
                    }
                }
                sendReply(replyData);
                // Saved only after the reply is sent.
                messageFilter.saveIds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, with the bytes kept in pendingData, when the frame is incomplete; a zero body
     * length returns an empty string, which still reaches the type handler.
     */
    private String decodeBody(byte[] packet, int len) {
        String str = "";
        if (len < 5 || packet.length < len) {
            tcpSub = true;
            pendingData = Arrays.copyOf(packet, Math.min(len, packet.length));
            return null;
        }
        // Example: a 12-byte packet gives msgLen 7. With bodyLen 10 all 12 bytes wait for more
        // data; with bodyLen 5, bytes 5–9 are decoded and bytes 10–11 are kept for the next read.
        int bodyLen = ByteUtils.bytesToIntBE(new byte[]{packet[3], packet[4]});
        int msgLen = len - 5;
        if (bodyLen > 0) {
            if (bodyLen > msgLen) {
                tcpSub = true;
                // The whole frame, header included, is kept so that merging the next read rebuilds
                // it intact.
                pendingData = Arrays.copyOf(packet, len);
                return null;
            }
            if (bodyLen < msgLen) {
                tcpSub = true;
                pendingData = Arrays.copyOfRange(packet, bodyLen + 5, len);
            }
            byte[] body = new byte[bodyLen];
            System.arraycopy(packet, 5, body, 0, bodyLen);
            // Decoded with the platform default charset and trimmed before decryption.
            String before = new String(body).trim();
            Logger.info("PushMsg", "before : " + before);
            // The same CryptoHelper call that MsgSender makes with true to encrypt.
            str = CryptoHelper.cipherTextWithBits(false, before, 48);
            Logger.info("PushMsg", "after : " + str);
        }
        return str;
    }

    /**
     * 处理字符中消息,回复服务器
     *
     * @param msgType eventId
     * @param json    原始数据
     */
    private void dispatchJson(int msgType, String json) throws JSONException, RemoteException {
        int type = parseMsgType(json);
        boolean singleUser = type == 3;
        replyAndNotify(msgType, json, singleUser);
    }

    /**
     * 发送事件并回复服务端
     *
     * @param eventId      事件ID
     * @param json         事件原始数据
     * @param singleUser   是否单用户消息
     */
    private void replyAndNotify(int eventId, String json, boolean singleUser) throws JSONException, RemoteException {
        // Delivered first; the reply is sent even when delivery was skipped as a duplicate.
        deliverMsg(eventId, json);
        String msgId = headerJson.optString(KEY_MSG_ID);
        if (!TextUtils.isEmpty(msgId)) {
            PushReplyData replyData = new PushReplyData(context, msgId, singleUser);
            Logger.info("PushMsg", "The event id of msg is " + eventId + " the MsgID is " + msgId + " is MSG_TYPE_SINGLE_USER " + singleUser + ", will reply msg to server!");
            sendReply(replyData);
        }
        // An IOException from saveIds is only logged and does not end the receive loop.
        try {
            messageFilter.saveIds();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按内容ID过滤已投递的消息
     */
    private void deliverMsg(int eventId, String json) throws RemoteException {
        // A missing or unparsable contentid leaves this empty, and the message is then always
        // delivered.
        String contentId = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            contentId = jsonObject.getString(KEY_CONTENT_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A message with a content ID is passed on only when recordMessageId returns false for it.
        boolean deliver = TextUtils.isEmpty(contentId) ||
                !messageFilter.recordMessageId(contentId);
        if (deliver) {
            listener.deliverEvent(eventId, json);
        }
    }

    private int parseMsgType(String json) throws JSONException {
        headerJson = new JSONObject(json);
        int type = 1;
        if (!headerJson.isNull(KEY_TYPE)) {
            type = headerJson.getInt(KEY_TYPE);
        }
        return type;
    }

    /**
     * Also assigns packetBytes; pendingData is not cleared and is only replaced when another split
     * happens.
     */
    private byte[] mergePending(byte[] data, int len) {
        byte[] temp = this.pendingData;
        int tempLen = temp.length;
        packetBytes = new byte[tempLen + len];
        System.arraycopy(temp, 0, packetBytes, 0, tempLen);
        System.arraycopy(data, 0, packetBytes, tempLen, len);
        return packetBytes;
    }

    /**
     * 初连回调
     */
    private void onConnected(String str) throws JSONException {
        // Set before cancelling, so a timeout task that runs in between sees the connection as up.
        initialized = true;
        cancelConnectTimeout();
        // The connect message body carries the keep-alive settings.
        startKeepAlive(str);
        listener.onConnected();
        // Requested only after the listener is told of the connection; the type 6 answer is
        // handled in handleOfflineData.
        requestOfflineData();
    }

    private void sendReply(PushReplyData reply) {
        PushManager.getInstance().send(new PushMsgSend((short) 5, reply));
    }

    private void requestOfflineData() {
        Logger.debug("PushMsg", "Request offline data from server !");
        PushManager.getInstance().send(new PushMsgSend((short) 6, new PushOfflineDataRep(context)));
    }

    private void startKeepAlive(String str) throws JSONException {
        // A repeated connect message stops the previous scheduler, so only one keeps running.
        if (keepAlive != null) {
            keepAlive.stopKeepAlive();
        }
        keepAlive = new KeepAliveScheduler(this);
        keepAlive.parseKeepAliveConfig(str).startKeepAlive();
    }

    /**
     * Closing the socket makes a blocked read in run fail, which then leads to onDisconnected.
     */
    void close() {
        cancelConnectTimeout();
        if (keepAlive != null) {
            keepAlive.stopKeepAlive();
        }
        if (listener != null && socketRef != null) {
            listener.closeSocket(socketRef.get());
        }
    }

    private void closeStream(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelling first keeps at most one timeout pending across runs.
     */
    private void scheduleConnectTimeout() {
        cancelConnectTimeout();
        timeoutTask = new ConnectTimeoutTask();
        handler.postDelayed(timeoutTask, PushConstants.CONNECT_TIMEOUT_MS);
    }

    private void cancelConnectTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        timeoutTask = null;
    }

    /**
     * Runs CONNECT_TIMEOUT_MS after scheduling and does nothing once onConnected has run;
     * otherwise it sends status 258 and reports the failed init with the connected duration,
     * leaving the socket open.
     */
    private class ConnectTimeoutTask implements Runnable {
        @Override
        public void run() {
            if (!initialized) {
                String msg = "It's connection fail , because of init push service msg time out in 15s , Then will retry to connect.";
                Logger.error("PushMsg", msg);
                PacketHeader.sendStatus(handler, 258);
                listener.reportInitResult(false, msg, listener.getConnectedDuration());
            }
        }
    }
}
