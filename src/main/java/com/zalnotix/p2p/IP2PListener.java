package com.zalnotix.p2p;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of one P2P task, handed to the P2P service with the task; the service runs in this
 * process, so the binder is always the local object.
 */
public interface IP2PListener extends IInterface {

    void onStartTask() throws RemoteException;

    void onProgress(int progress) throws RemoteException;

    void onSuccess(String path) throws RemoteException;

    void onFail(String error) throws RemoteException;

    void onCancel() throws RemoteException;

    abstract class Stub extends Binder implements IP2PListener {
        private static final String DESCRIPTOR = "com.zalnotix.p2p.IP2PListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IP2PListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IP2PListener ? (IP2PListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
