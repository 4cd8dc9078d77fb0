package com.zalnotix.p2p;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by the P2P downloader when its task list has become empty.
 */
public interface IHasTasksListener extends IInterface {

    void hasTasks() throws RemoteException;

    abstract class Stub extends Binder implements IHasTasksListener {
        private static final String DESCRIPTOR = "com.zalnotix.p2p.IHasTasksListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHasTasksListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHasTasksListener ? (IHasTasksListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
