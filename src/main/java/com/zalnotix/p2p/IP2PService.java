package com.zalnotix.p2p;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface of {@link com.zalnotix.p2p.service.P2PService}. The service is declared in this
 * app's process, so asInterface hands back the service's own binder object; a binder from another
 * process is not understood and gives null (the holder then reports "not connected").
 */
public interface IP2PService extends IInterface {

    boolean executeTask(P2PTask task, IP2PListener listener) throws RemoteException;

    void executeShare(P2PTask task) throws RemoteException;

    boolean cancel(P2PTask task) throws RemoteException;

    void cancelAll() throws RemoteException;

    void recycle() throws RemoteException;

    void setHasTasksListener(IHasTasksListener listener) throws RemoteException;

    List<String> getTasksFileId() throws RemoteException;

    int getVersion() throws RemoteException;

    boolean isInit() throws RemoteException;

    boolean checkParams(P2PParams params) throws RemoteException;

    void setIsDeleteFailFile(boolean delete) throws RemoteException;

    void setDebug(boolean debug) throws RemoteException;

    void setUDPPostfixHost(String udpPostfixHost) throws RemoteException;

    void setUDPTracker(boolean hasUDPTracker) throws RemoteException;

    void isShare(boolean isShare) throws RemoteException;

    void isCopyLib(boolean isCopy) throws RemoteException;

    abstract class Stub extends Binder implements IP2PService {
        private static final String DESCRIPTOR = "com.zalnotix.p2p.IP2PService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IP2PService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IP2PService ? (IP2PService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
