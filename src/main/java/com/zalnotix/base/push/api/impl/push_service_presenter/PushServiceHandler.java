/*
 * Dispatches client messages on this Handler to a PushServiceApiImpl that is also given this
 * Handler. Register stores the reply Messenger and connects, send unpacks a PushMsgSend,
 * unregister stops the connection, destroy checks the socket, and status messages are passed on to
 * the stored Messenger.
 */
package com.zalnotix.base.push.api.impl.push_service_presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.push.api.PushServiceClient;
import com.zalnotix.base.push.api.impl.PushConstants;
import com.zalnotix.base.push.bean.PushMsgSend;

public class PushServiceHandler extends Handler {

    private PushServiceClient api;

    /**
     * Passes the application Context, so that is the Context the connection keeps.
     */
    public PushServiceHandler(Context application) {
        api = new PushServiceApiImpl(application.getApplicationContext(), this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case PushConstants.MSG_REGISTER:
                Logger.info("PushMsg", "Init push service  ！");
                //init
                api.setMessenger(msg.replyTo);
                api.register();
                break;
            case PushConstants.MSG_SEND:
                Logger.info("PushMsg", "Send event msg ！");
                //send data
                Bundle data = msg.getData();
                if (data == null) {
                    return;
                }
                // The class loader must be set before getParcelable so that the Bundle can
                // unmarshal a PushMsgSend; a missing bundle or payload is ignored.
                data.setClassLoader(PushMsgSend.class.getClassLoader());
                PushMsgSend send = data.getParcelable("MSG_SEND_CONTENT");
                if (send == null) {
                    return;
                }
                api.sendMessage(send.eventId, send.msg);
                break;
            case PushConstants.MSG_UNREGISTER:
                Logger.info("PushMsg", "Stop push service  ！");
                // Code 313 calls unregister, which only stops the connection and does not start a
                // new one.
                api.unregister();
                break;
            case PushConstants.MSG_DESTROY:
                api.destroy();
                break;
            case PushConstants.MSG_STATUS:
                try {
                    // Message.obtain(msg) sends a copy because the message being handled cannot be
                    // sent again. This case expects MSG_REGISTER to have stored a Messenger first.
                    api.getMessenger().send(Message.obtain(msg));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
