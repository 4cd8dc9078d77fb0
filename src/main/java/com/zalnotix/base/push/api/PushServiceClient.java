/*
 * Client-side contract for registering with the push service, sending typed commands and holding
 * its Messenger.
 */
package com.zalnotix.base.push.api;

import android.os.Messenger;

public interface PushServiceClient {

    void register();

    void unregister();

    Messenger getMessenger();

    void sendMessage(short cmdType,Object msg);

    void setMessenger(Messenger serviceMessenger);

    void destroy();
}
