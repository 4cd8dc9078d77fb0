/*
 * Implements PushServiceClient by forwarding each call to one PushConnection built from the given
 * Context and Handler.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Messenger;

import com.zalnotix.base.push.api.PushServiceClient;

/**
 * 推送服务的实现类
 */
public class PushServiceApiImpl implements PushServiceClient {

    private PushConnection connection;

    public PushServiceApiImpl(Context context, Handler handler) {
        connection = new PushConnection(context, handler);
    }

    @Override
    public void register() {
        connection.startConnect();
    }

    @Override
    public void unregister() {
        connection.stopConnection();
    }

    @Override
    public void sendMessage(short messageId, Object body) {
        connection.sendMsg(messageId, body);
    }

    @Override
    public void setMessenger(Messenger messenger) {
        connection.setMessenger(messenger);
    }

    @Override
    public Messenger getMessenger() {
        return connection.getMessenger();
    }

    /**
     * Forwards to checkSocketStatus, which does not close the connection; it only broadcasts a
     * restart when the network is up and the socket is missing or closed.
     */
    @Override
    public void destroy() {
        connection.checkSocketStatus();
    }

}
