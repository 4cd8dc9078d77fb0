/*
 * Android bound service that exposes the P2P downloader to clients through an AIDL stub. Every
 * binder method forwards to the P2PDownloader.INSTANCE singleton and adds nothing but logging.
 * onBind initializes that singleton with the service context before handing out the binder, so a
 * client reaches the downloader only after binding. executeTask and executeShare catch exceptions
 * and print them, while the other methods let exceptions go back to the caller. Configuration
 * setters such as setUDPPostfixHost store values that UdpReporter later reads from the same
 * singleton.
 */
package com.zalnotix.p2p.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.IHasTasksListener;
import com.zalnotix.p2p.IP2PListener;
import com.zalnotix.p2p.IP2PService;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;

import java.util.List;

public class P2PService extends Service {

    private static final String TAG = P2PService.class.getSimpleName();

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate");
        super.onCreate();
    }

    /**
     * One stub is created per service instance when its fields are initialized, and the same
     * object is returned from every onBind.
     */
    private Binder binder = new IP2PService.Stub() {
        @Override
        public boolean executeTask(P2PTask p2PTask, IP2PListener iP2PListener) throws RemoteException {
            Logger.debug(TAG, "executeTask");
            // Starting at false means that any exception from the downloader reports failure to
            // the client instead of failing the binder call.
            boolean flag = false;
            try {
                flag = P2PDownloader.INSTANCE.executeTask(p2PTask, iP2PListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flag;
        }

        @Override
        public void executeShare(P2PTask task) throws RemoteException {
            Logger.debug(TAG, "executeShare");
            // Failures are only printed, so the client gets no sign that the share did not start.
            try {
                P2PDownloader.INSTANCE.executeShare(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean cancel(P2PTask p2PTask) throws RemoteException {
            Logger.debug(TAG, "cancel");
            // Unlike executeTask, exceptions thrown here are not caught inside the service.
            return P2PDownloader.INSTANCE.cancel(p2PTask);
        }

        @Override
        public void cancelAll() throws RemoteException {
            Logger.debug(TAG, "cancelAll");
            P2PDownloader.INSTANCE.cancelAll();
        }

        @Override
        public void recycle() throws RemoteException {
            Logger.debug(TAG, "recycle");
            P2PDownloader.INSTANCE.recycle();
        }

        @Override
        public void setHasTasksListener(IHasTasksListener iHasTasksListener) throws RemoteException {
            Logger.debug(TAG, "setHasTasksListener");
            P2PDownloader.INSTANCE.setHasTasksListener(iHasTasksListener);
        }

        // Returns the downloader's list unchanged, and it is marshalled to the client as a List of
        // String.
        @Override
        public List<String> getTasksFileId() throws RemoteException {
            Logger.debug(TAG, "getTasksFileId");
            return P2PDownloader.INSTANCE.getTasksFileId();
        }

        @Override
        public int getVersion() {
            return P2PDownloader.INSTANCE.getP2PVersion();
        }

        @Override
        public boolean isInit() {
            return P2PDownloader.INSTANCE.isInit();
        }

        @Override
        public boolean checkParams(P2PParams p2PParams) throws RemoteException {
            return P2PDownloader.INSTANCE.checkParams(p2PParams);
        }

        @Override
        public void setIsDeleteFailFile(boolean b) throws RemoteException {
            P2PDownloader.INSTANCE.setIsDeleteFailFile(b);
        }

        @Override
        public void setDebug(boolean b) throws RemoteException {
            P2PDownloader.INSTANCE.setDebug(b);
        }

        // The host set here is what UdpReporter reads through getUDPPostfixHost as the domain for
        // every report.
        @Override
        public void setUDPPostfixHost(String udpPostfixHost) throws RemoteException {
            P2PDownloader.INSTANCE.setUDPPostfixHost(udpPostfixHost);
        }

        @Override
        public void setUDPTracker(boolean hasUDPTracker) throws RemoteException {
            P2PDownloader.INSTANCE.setUDPTracker(hasUDPTracker);
        }

        @Override
        public void isShare(boolean isShare) throws RemoteException {
            P2PDownloader.INSTANCE.isShare(isShare);
        }

        @Override
        public void isCopyLib(boolean isCopy) throws RemoteException {
            P2PDownloader.INSTANCE.isCopyLib(isCopy);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Initialization runs before the binder is returned, so every stub call made after binding
        // finds the downloader set up with this service as its context.
        P2PDownloader.INSTANCE.init(this);
        Logger.debug(TAG, "onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
    }
}
