/*
 * Routes each P2P operation either to the in-process P2PDownloader or to a bound IP2PService,
 * chosen by the isBind flag that setIsBindService sets. In bound mode, init asks Android to bind.
 * It prefers a separately installed package whose version code matches exactly and otherwise uses
 * the same-named service inside the calling app, and the ServiceConnection then fills or clears
 * mService. Most calls go straight to mService when it is present, and log a warning and return a
 * default (false, an empty list or 0) while it is still null. Several setters instead hand the
 * call to a pool thread that waits for the connection. Call setIsBindService before init, because
 * isBind decides which path init takes.
 */
package com.zalnotix.p2p.holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.UiScheduler;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.p2p.IHasTasksListener;
import com.zalnotix.p2p.IP2PListener;
import com.zalnotix.p2p.IP2PService;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PManager;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;

import java.util.ArrayList;
import java.util.List;

/**
 * P2P不同部署方式的门面角色，可隐藏不同部署方式的实现。
 */
public enum P2PServiceHolder {
    /**
     * The single enum constant holds the binding state shared by every caller of this holder.
     */
    INSTANCE;

    public static final String P2P_APK_PKG = "com.zalnotix.p2p.service";
    private static final String TAG = "P2PManager_" + P2PServiceHolder.class.getSimpleName();
    /**
     * Intent action for the bind; bindService also sets an explicit component, so the action alone
     * does not pick the target.
     */
    private static final String P2P_SDK_SERVICE_ACTION = "com.zalnotix.p2p.IP2PService";
    private static final String P2P_SDK_SERVICE = "com.zalnotix.p2p.service.P2PService";
    /**
     * The standalone package is used only when its version code equals this value exactly; any
     * other version, higher or lower, falls back to the embedded service.
     */
    private static final int P2P_APK_PKG_VERSION = 10300;
    /**
     * False sends every call to P2PDownloader in this process, and true routes calls through the
     * bound service. It defaults to false, so setIsBindService(true) is needed before init to use
     * the service path.
     */
    private boolean isBind = false;
    /**
     * Volatile because the ServiceConnection callbacks write it while pool threads in the deferred
     * setters poll it.
     */
    private volatile IP2PService mService;
    /**
     * Set true as soon as a bind is requested, not when it completes. isInit reports it in bound
     * mode, and unbindService checks it to avoid releasing twice.
     */
    private boolean mBound = false;
    /**
     * The context that bindService was called on, kept so unbindService releases the connection
     * from the same context.
     */
    private Context context;
    /**
     * Guards for the deferred setters below; each is cleared while its waiter is pending.
     */
    private volatile boolean mDeleteWaiterIdle = true;
    private volatile boolean mHostWaiterIdle = true;
    /**
     * Latest values requested while disconnected. Each waiter reads its value only after its wait
     * ends, so the last call made during the wait wins.
     */
    private volatile boolean mPendingDelete;
    private volatile String mPendingHost;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The AIDL asInterface call returns a proxy for the binder, or the local object when
            // the service runs in the same process. From this point the direct branches and the
            // polling waiters can reach the service.
            mService = IP2PService.Stub.asInterface(service);
        }

        //Called when the connection with the service has been unexpectedly disconnected -- that is,
        // its process crashed.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays registered, so mBound is kept for unbindService(); the next
            // init() binds again because mService is cleared.
            mService = null;
        }
    };

    /**
     * Starts event reporting first, then either initializes the local downloader or binds, binding
     * only while no service is connected. Any exception is logged and swallowed, so init does not
     * throw to its caller.
     */
    public void init(Context context) {
        try {
            Logger.debug(TAG, "init");
            EventReporter.getInstance().init(context, null);

            if (!isBind) {
                Logger.debug(TAG, "no need bindService.");
                P2PDownloader.INSTANCE.init(context);
            } else if (mService == null) {
                bindService(context);
            }
        } catch (Exception e) {
            Logger.debug(TAG, "init Exception: " + e.toString());
        }
    }

    /**
     * When bound but not yet connected, a pool thread keeps checking mService until it is set,
     * then applies the flag once. Otherwise the flag is applied immediately to the service or the
     * downloader.
     */
    public void setDebug(final boolean isDebug) {
        if (isBind) {
            if (mService == null) {
                P2PManager.INSTANCE.runOnCacheThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        boolean isRun = true;
                        while (isRun) {
                            if (mService != null) {
                                isRun = false;
                                try {
                                    mService.setDebug(isDebug);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } else {
                try {
                    mService.setDebug(isDebug);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            P2PDownloader.INSTANCE.setDebug(isDebug);
        }
    }

    /**
     * In bound mode this is true once a bind has been requested, even before onServiceConnected
     * has run.
     */
    public boolean isInit() {
        if (isBind) {
            return mBound;
        } else {
            return P2PDownloader.INSTANCE.isInit();
        }
    }

    //To start bind P2P service.
    private void bindService(Context context) {
        Logger.debug(TAG, "bindService : mBound = " + mBound + " mService is null = " + (mService == null));
        // Returns early only when a bind was requested and the service is connected. A requested
        // bind that never connected, or whose service was lost, is requested again.
        if (mBound && mService != null) {
            return;
        }
        mBound = true;
        if (mService == null) {
            Logger.debug(TAG, "bindService");
            // The explicit component chooses the standalone package only if it is installed and
            // getP2PApkVersionCode returns exactly P2P_APK_PKG_VERSION.
            Intent intent = new Intent(P2P_SDK_SERVICE_ACTION);
            //判断如果独立P2P版本，则绑定独立版本，否则绑定集成版本
            if (AppUtils.isInstalled(context, P2P_APK_PKG) && getP2PApkVersionCode(context) == P2P_APK_PKG_VERSION) {
                intent.setComponent(new ComponentName(P2P_APK_PKG, P2P_SDK_SERVICE));
            } else {
                // Falls back to the service class of the same name inside the calling app's own
                // package.
                intent.setComponent(new ComponentName(context, P2P_SDK_SERVICE));
            }
            // BIND_AUTO_CREATE starts the service if needed. mService stays null until
            // onServiceConnected runs later, so calls made right after init usually take the
            // not-connected branch.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            this.context = context;
        }
    }

    /**
     * Returns the result of the service or the downloader. On a RemoteException, or while not
     * connected, it reports the failure through the listener and returns false. getParams() is
     * read before any check, so a null task ends in the outer catch and returns false.
     */
    public boolean execute(P2PTask p2PTask, IP2PListener p2PListener) {
        Logger.debug(TAG, "Execute task params: " + p2PTask.getParams().toString());
        try {
            if (!isBind) {
                return P2PDownloader.INSTANCE.executeTask(p2PTask, p2PListener);
            }
            if (mService != null) {
                Logger.debug(TAG, "execute");
                try {
                    return mService.executeTask(p2PTask, p2PListener);
                } catch (RemoteException e) {
                    try {
                        p2PListener.onFail(e.toString());
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                Logger.warn(TAG, "execute task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
                if (p2PListener != null) {
                    try {
                        p2PListener.onFail("execute task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "execute Exception: " + e.toString());
        }
        return false;
    }

    /**
     * Nothing is returned, so failures are visible only in the log.
     */
    public void share(P2PTask p2PTask) {
        try {
            if (!isBind) {
                P2PDownloader.INSTANCE.executeShare(p2PTask);
                return;
            }
            if (mService != null) {
                Logger.debug(TAG, "share");
                try {
                    mService.executeShare(p2PTask);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.warn(TAG, "share task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
            }
        } catch (Exception e) {
            Logger.debug(TAG, "share Exception: " + e.toString());
        }

    }

    /**
     * Returns false while not connected or when the remote call fails, the same value as a cancel
     * the service refused.
     */
    public boolean cancel(P2PTask p2PTask) {
        try {
            if (!isBind) {
                return P2PDownloader.INSTANCE.cancel(p2PTask);
            }
            if (mService != null) {
                Logger.debug(TAG, "cancel");
                try {
                    return mService.cancel(p2PTask);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.warn(TAG, "cancel task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
            }
        } catch (Exception e) {
            Logger.debug(TAG, "cancel Exception: " + e.toString());
        }
        return false;
    }

    /**
     * In bound mode this only has effect once connected; before that it just logs a warning.
     */
    public void cancelAll() {
        try {
            if (!isBind) {
                P2PDownloader.INSTANCE.cancelAll();
                return;
            }
            if (mService != null) {
                Logger.debug(TAG, "cancelAll");
                try {
                    mService.cancelAll();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.warn(TAG, "cancel task fail, invoke P2PManager.init() first.");
            }
        } catch (Exception e) {
            Logger.debug(TAG, "cancelAll Exception: " + e.toString());
        }
    }

    /**
     * No outer try here, so runtime exceptions from P2PDownloader reach the caller. A listener set
     * before the connection arrives is not kept or applied later.
     */
    public void setHasTasksListener(IHasTasksListener listener) {
        if (!isBind) {
            P2PDownloader.INSTANCE.setHasTasksListener(listener);
            return;
        }
        if (mService != null) {
            Logger.debug(TAG, "setHasTasksListener");
            try {
                mService.setHasTasksListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn(TAG, "setHasTasksListener fail, invoke P2PManager.init() first.");
        }
    }

    /**
     * Gives a new empty ArrayList while not connected or on remote failure; otherwise it passes
     * through whatever the service returns.
     */
    public List<String> getTasksFileId() {
        if (!isBind) {
            return P2PDownloader.INSTANCE.getTasksFileId();
        }
        if (mService != null) {
            Logger.debug(TAG, "getTasksFileId");
            try {
                return mService.getTasksFileId();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn(TAG, "getTasksFileId fail, invoke P2PManager.init() first.");
        }
        return new ArrayList<>();
    }

    /**
     * 0 is returned when not connected or when the remote call fails.
     */
    public int getVersion() {
        if (!isBind) {
            return P2PDownloader.INSTANCE.getP2PVersion();
        }
        if (mService != null) {
            Logger.debug(TAG, "getVersion");
            try {
                return mService.getVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Logger.warn(TAG, "getVersion fail, invoke P2PManager.init() first.");
        }
        return 0;
    }

    /**
     * mBound is cleared first, so a second call returns at once even if the unbind below throws.
     */
    public void unbindService() {
        if (!mBound) {
            return;
        }
        mBound = false;
        // A requested bind is released even if the connection never arrived.
        if (context == null) {
            return;
        }
        try {
            Logger.debug(TAG, "unbindService");
            context.unbindService(connection);
            // Cleared here because Android does not call onServiceDisconnected for a deliberate
            // unbind.
            mService = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true in local mode and, in bound mode, only once the service is connected; it does
     * not return the isBind field.
     */
    public boolean isBind() {
        return !isBind || mService != null;
    }

    /**
     * In local mode the downloader validates; in bound mode a missing connection gives false.
     */
    public boolean checkParams(P2PParams params) {
        if (!isBind) {
            return P2PDownloader.INSTANCE.checkParams(params);
        }
        if (mService == null) {
            Logger.warn(TAG, "verifyParams fail, invoke P2PManager.init() first.");
            return false;
        }
        try {
            return mService.checkParams(params);
        } catch (RemoteException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * In bound mode the service is asked to recycle and the binding is then dropped, so a later
     * init binds afresh.
     */
    public void recycle() {
        try {
            if (!isBind) {
                P2PDownloader.INSTANCE.recycle();
                return;
            }
            if (mService != null) {
                Logger.debug(TAG, "recycle");
                try {
                    mService.recycle();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Logger.warn(TAG, "setHasTasksListener fail, invoke P2PManager.init() first.");
            }
            // Unbinds after asking the service to recycle, even when the service was never
            // connected, so a pending bind is released too.
            unbindService();
        } catch (Exception e) {
            Logger.debug(TAG, "recycle Exception: " + e.toString());
        }
    }

    /**
     * Gives 0 when the package is missing or the lookup throws. 0 never equals
     * P2P_APK_PKG_VERSION, so bindService then uses the embedded service.
     */
    private int getP2PApkVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(P2P_APK_PKG, 0).versionCode;
        } catch (Exception e) {
        }
        Logger.debug(TAG, "P2PApkVersionCode: " + versionCode);
        return versionCode;
    }

    /**
     * Posts initTimer after 3000 ms, only when a context has been stored and the service is still
     * missing.
     */
    private void scheduleInitRetry() {
        if (context != null && mService == null) {
            UiScheduler.getInstance().postDelayed(initTimer, 3000);
        }
    }

    /**
     * Re-runs init with the stored context while the service is missing. Once connected it cancels
     * any further pending run of itself.
     */
    private UiScheduler.UiTask initTimer = new UiScheduler.UiTask() {
        @Override
        protected void execute() {
            if (mService == null) {
                P2PServiceHolder.this.init(context);
            } else {
                UiScheduler.getInstance().cancelTask(initTimer);
            }
        }
    };

    /**
     * Changing this after init only redirects later calls; it neither binds nor unbinds.
     */
    public void setIsBindService(boolean isBind) {
        this.isBind = isBind;
    }

    /**
     * While disconnected in bound mode, at most one waiter runs at a time and applies the latest
     * requested value once the service appears.
     */
    public void setIsDeleteFailFile(final boolean isDelete) {
        if (!isBind) {
            P2PDownloader.INSTANCE.setIsDeleteFailFile(isDelete);
        } else {
            if (mService != null) {
                try {
                    mService.setIsDeleteFailFile(isDelete);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // Only one waiter is pending at a time; later calls made before it finishes
                // update the value it applies, and the guard is reset when it finishes.
                mPendingDelete = isDelete;
                if (!mDeleteWaiterIdle) {
                    return;
                }
                // Marked busy before the task is submitted, so calls arriving meanwhile only
                // update mPendingDelete.
                mDeleteWaiterIdle = false;
                P2PManager.INSTANCE.runOnCacheThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        boolean isRun = true;
                        int times = 0;
                        // Polls once per second and stops after ten failed checks, about 10
                        // seconds. An interrupted sleep does not count toward the ten, because the
                        // counter is incremented only after sleep returns.
                        while (isRun) {
                            if (mService != null) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                    if (++times == 10) {
                                        isRun = false;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reset before applying the value, so a setter arriving now starts a new
                        // waiter. If the wait timed out, the pending value is not applied at all.
                        mDeleteWaiterIdle = true;
                        if (mService != null) {
                            try {
                                // Reads the latest pending value; for example, calls with true and
                                // then false during the wait apply only false.
                                mService.setIsDeleteFailFile(mPendingDelete);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * Same one-waiter scheme as setIsDeleteFailFile, tracked by mHostWaiterIdle and mPendingHost.
     */
    public void setUDPPostfixHost(final String host) {
        if (!isBind) {
            P2PDownloader.INSTANCE.setUDPPostfixHost(host);
        } else {
            if (mService != null) {
                try {
                    mService.setUDPPostfixHost(host);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                // Same guard as mDeleteWaiterIdle: later hosts set while the waiter is pending replace the
                // one it applies.
                mPendingHost = host;
                if (!mHostWaiterIdle) {
                    return;
                }
                mHostWaiterIdle = false;
                P2PManager.INSTANCE.runOnCacheThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        boolean isRun = true;
                        int times = 0;
                        // Same ten-second polling as the delete waiter; when it times out, the
                        // host is not applied.
                        while (isRun) {
                            if (mService != null) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                    if (++times == 10) {
                                        isRun = false;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mHostWaiterIdle = true;
                        if (mService != null) {
                            try {
                                mService.setUDPPostfixHost(mPendingHost);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * No guard merges calls here; each call made while disconnected starts its own waiter that
     * applies its own captured value if the service appears within about 10 seconds.
     */
    public void setUDPTracker(final boolean enable) {
        if (!isBind) {
            P2PDownloader.INSTANCE.setUDPTracker(enable);
        } else {
            if (mService == null) {
                P2PManager.INSTANCE.runOnCacheThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        boolean isRun = true;
                        int times = 0;
                        while (isRun) {
                            if (mService != null) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                    if (++times == 10) {
                                        isRun = false;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (mService != null) {
                            try {
                                mService.setUDPTracker(enable);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } else {
                try {
                    mService.setUDPTracker(enable);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same per-call waiter as setUDPTracker, applying the captured flag once connected or dropping
     * it after ten checks.
     */
    public void isShare(final boolean enable) {
        if (!isBind) {
            P2PDownloader.INSTANCE.isShare(enable);
        } else {
            if (mService == null) {
                P2PManager.INSTANCE.runOnCacheThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        boolean isRun = true;
                        int times = 0;
                        while (isRun) {
                            if (mService != null) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                    if (++times == 10) {
                                        isRun = false;
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (mService != null) {
                            try {
                                mService.isShare(enable);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } else {
                try {
                    mService.isShare(enable);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Nothing is deferred here: in bound mode the value is applied only if the service is already
     * connected, with no waiter and no warning.
     */
    public void isCopyLib(final boolean enable) {
        if (!isBind) {
            P2PDownloader.INSTANCE.isCopyLib(enable);
        } else {
            if (mService != null) {
                try {
                    mService.isCopyLib(enable);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
