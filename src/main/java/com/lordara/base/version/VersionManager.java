/*
 * Process-wide singleton in front of a bound update service (IVService). Callers ask it to check
 * for updates, start a download or attach a progress listener. Each request becomes a Runnable
 * that either runs at once against the binder or waits in pendingTasks while bindVService starts
 * and binds the service. The ServiceConnection drains that queue when the binder arrives and
 * clears service and connected on disconnect, so that pair is the state every request tests. init
 * must come first: it stores the application context, reports a version upgrade on the IO thread
 * and registers a receiver that stops the service on a package-specific kill broadcast.
 */
package com.lordara.base.version;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.ProcessUtils;
import com.lordara.base.util.SystemPropUtils;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.listener.CheckResultListener;
import com.lordara.base.version.listener.CheckResultListenerProxy;
import com.lordara.base.version.listener.ProgressListener;
import com.lordara.base.version.listener.VListenerProxy;
import com.lordara.base.version.listener.impl.DefaultCheckResultListener;
import com.lordara.base.version.listener.impl.PreCheckResultListener;
import com.lordara.base.version.listener.impl.PreCheckResultListenerWithNullableAty;
import com.lordara.base.version.support.PathUtils;
import com.lordara.base.version.support.VersionSp;
import com.lordara.base.version.udp.VersionReporter;
import com.lordara.base.version.udp.event.UpdateSuccess;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class VersionManager {
    public static final String TAG = "VManager";
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully built
     * object visible to every thread that reads it.
     */
    private static volatile VersionManager instance;
    private volatile Context context;

    /**
     * Binder proxy to the update service; null until onServiceConnected, and reset to null on
     * disconnect and in killVService.
     */
    private volatile IVService service;
    /**
     * Set true only in onServiceConnected; requests run directly only while this is true and
     * service is non-null, otherwise they are queued.
     */
    private volatile boolean connected;
    /**
     * Requests waiting for the binder, in arrival order; the copy-on-write list lets check,
     * startDownload and setVListener add from other threads while the connection callback removes
     * from the head.
     */
    private volatile CopyOnWriteArrayList<Runnable> pendingTasks = new CopyOnWriteArrayList<>();

    /**
     * The action is the fixed prefix followed by this app's package name, so each app gets its own
     * kill action and the sender in sendKillBroadcast can rebuild it the same way.
     */
    class KillMyselfReceiver extends BroadcastReceiver {
        public String action;
        public final static String KILL_ACTION_PREFIX = "com.lordara.base.VSERVICE.ACTION_KILL_MYSELF_";

        public KillMyselfReceiver(Context context){
            action = KILL_ACTION_PREFIX + context.getPackageName();
        }

        public String getAction() {
            return action;
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            Logger.info(TAG, "VManagerBR action : " + act);
            // Comparing with the stored action lets only the kill intent trigger killVService.
            if (TextUtils.equals(act, action)) {
                killVService();
            }
        }
    }

    /**
     * Binding callbacks arrive on the main thread, so tasks replayed here make their binder calls
     * on the main thread too.
     */
    private volatile ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug(TAG, "VService connected.");
            VersionManager.this.service = IVService.Stub.asInterface(service);
            connected = true;
            // Removing from index 0 replays requests in the order they were queued.
            while (!pendingTasks.isEmpty()) {
                Runnable runnable = pendingTasks.remove(0);
                runnable.run();
            }
            // Each task is taken off the queue as it runs, so tasks added during the replay are
            // run too.
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.debug(TAG, "VService disconnected.");
            service = null;
            connected = false;
        }
    };

    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private VersionManager() {
    }

    public static VersionManager getInstance() {
        if (instance == null) {
            synchronized (VersionManager.class) {
                if (instance == null) {
                    instance = new VersionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context rather than the one passed in, so an Activity handed to init
     * is not held by the singleton; returns this so calls can be chained.
     */
    public VersionManager init(Context context) {
        this.context = context.getApplicationContext();

        //check for app upate.
        BaseApplicationLike.runOnIOThread(true, new Runnable() {
            @Override
            public void run() {
                reportUpgrade(VersionManager.this.context);
            }
        });

        // kill VService when the kill broadcast arrives.
        KillMyselfReceiver br = new KillMyselfReceiver(this.context);
        // A new receiver is registered on every call, so calling init twice delivers each kill
        // broadcast twice.
        // Not exported from Android 13 on, so only this app's own processes can send the kill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(br, new IntentFilter(br.getAction()), Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(br, new IntentFilter(br.getAction()));
        }

        return this;
    }


    public void kill(){
        sendKillBroadcast();
    }
    /**
     * Builds a receiver only to compute the action string from the application's package, then
     * broadcasts it; each process of the app that registered the receiver in init runs
     * killVService.
     */
    public void sendKillBroadcast(){
        KillMyselfReceiver br = new KillMyselfReceiver(BaseApplicationLike.getContext());
        final Intent intent = new Intent(br.getAction());
        BaseApplicationLike.getContext().sendBroadcast(intent);
    }

    /**
     * True when the current process name contains ":v", for example a process named after the
     * package with ":v" appended.
     */
    public boolean isVProcess(Context context) {
        String processName = ProcessUtils.getProcessName(context);
        return processName.contains(":v");
    }

    /**
     * 检测是否升级，如果有升级则需要上报升级信息到服务器端
     */
    private void reportUpgrade(Context context) {
        // Compares the version code stored at the last run with the installed one: stored 12 and
        // installed 13 reports an upgrade from 12 to 13 and stores 13, so it is reported once; an
        // equal or lower installed code does nothing.
        int oldVersion = VersionSp.getOldVersion(context);
        int latestVersion = AppUtils.getVersionCode(context);
        if (latestVersion > oldVersion) {
            UpdateSuccess event = new UpdateSuccess();
            VersionReporter.getInstance().report(context, event, oldVersion, latestVersion);
            VersionSp.setOldVersion(context, latestVersion);
        }
    }

    /**
     * Starts VServiceOnMainProcess when the helper says not mobile and the system property
     * ro.linkin.version is empty, otherwise VService. The service is started before binding so it
     * keeps running after an unbind. Returns bindService's result, or false if any step throws.
     */
    private boolean bindVService() {
        try {
            Intent intent;
            boolean isMobile = BaseApplicationLike.getApplicationHelper().isMobile();
            boolean isBestSYSeries = !TextUtils.isEmpty(SystemPropUtils.get("ro.linkin.version"));
            boolean isMainProcess = !isMobile && !isBestSYSeries;
            Logger.debug(TAG, "try bind vservice , 是否移动端 : " + isMobile + " 是否示例固件 : " + isBestSYSeries + " 是否在主进程中启动升级服务 : " + isMainProcess);
            if (isMainProcess) {
                intent = new Intent(context, VServiceOnMainProcess.class);
            } else {
                intent = new Intent(context, VService.class);
            }
            // isV false marks a start made for binding; startVService passes true instead.
            intent.putExtra("isV", false);
            context.startService(intent);
            return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void unbindVService() {
        try {
            context.unbindService(connection);
            // Cleared here because onServiceDisconnected is not called for an unbind made by this
            // app; if unbindService throws, the flag keeps its old value.
            connected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels running work, unbinds, then asks the service to end itself. service is nulled in
     * finally, even when the remote call throws, so later requests queue and rebind instead of
     * using a dead binder.
     */
    public void killVService() {
        cancelTask();
        try {
            unbindVService();
            service.killMySelf();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            service = null;
        }
    }

    /**
     * Does nothing before init or while unbound; a RemoteException from the service is only
     * logged.
     */
    public void cancelTask() {
        if (context == null) {
            return;
        }
        if (service != null && connected) {
            try {
                service.cancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检测升级,可根据不同的listener实现不同的交互方式
     */
    public void checkUpdate(Activity activity) {
        // The three checkUpdate variants differ only in the listener that handles the result; all
        // of them go through check.
        CheckResultListener listener = new DefaultCheckResultListener(activity);
        check(listener);
    }

    public void checkUpdateSilent(Activity activity) {
        CheckResultListener listener = new PreCheckResultListenerWithNullableAty(activity);
        check(listener);
    }

    public void checkUpdateForced(Activity activity) {
        CheckResultListener listener = new PreCheckResultListener(activity);
        check(listener);
    }


    /**
     * 检测升级
     */
    public void check(final CheckResultListener listener) {
        // Before init there is no context to bind with, so the request is dropped with a warning.
        if (context == null) {
            Logger.warn(TAG, "check : context is null！");
            return;
        }

        // The queue-or-run decision happens on the IO thread, so check returns to its caller
        // without waiting for the binder.
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                Runnable task = createCheckTask(listener);
                // Each request made while unbound adds its task and calls bindVService again; all
                // queued tasks are replayed when the connection arrives.
                if (service == null || !connected) {
                    pendingTasks.add(task);
                    bindVService();
                } else {
                    task.run();
                }
            }
        }, true);
    }

    /**
     * If the remote call throws, for example on a dead binder or a null service, the check is
     * queued once more and a bind is started. The retry only logs its own failure, so one check is
     * attempted at most twice.
     */
    private Runnable createCheckTask(final CheckResultListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    doCheck();
                } catch (Exception e) {
                    pendingTasks.add(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                doCheck();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    bindVService();
                }
            }

            private void doCheck() throws RemoteException {
                // The listener is wrapped in a CheckResultListenerProxy built with the stored
                // context before it is passed to the service.
                service.check(new CheckResultListenerProxy(context, listener), false);
            }
        };
    }

    /**
     * Synchronized on the singleton, as are startVService and setVListener. Returns silently
     * before init or with null version info. If a cached package with the same md5 exists, nothing
     * is downloaded; otherwise the download request is run or queued like a check.
     */
    public synchronized void startDownload(final ProgressListener listener, final AppVInfo appVInfo) {
        if (context == null || appVInfo == null) {
            return;
        }
        //判断是否已经下载过
        File file = PathUtils.findDownloadedFile(context, appVInfo);
        if (file != null) {
            // With a null listener an already downloaded file is found but nobody is told, and no
            // download starts.
            if (listener != null) {
                final String path = file.getAbsolutePath();
                // Both callbacks run in one posted Runnable on the UI thread, so onStart always
                // comes right before onSucceed with the file's absolute path.
                BaseApplicationLike.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                        listener.onSucceed(path);
                    }
                });
            }
        } else {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Unlike a check, a failed download call is only logged and not retried.
                        service.start(new VListenerProxy(context, listener), appVInfo);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            };
            if (service == null || !connected) {
                pendingTasks.add(task);
                bindVService();
            } else {
                task.run();
            }
        }
    }


    /**
     * Starts VService with isV true but does not bind, so service, connected and pendingTasks are
     * untouched; failures are logged.
     */
    public synchronized void startVService() {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, VService.class);
            intent.putExtra("isV", true);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a progress listener with the service, queueing it until the binder arrives when
     * unbound; a RemoteException is logged and not retried.
     */
    public synchronized void setVListener(final ProgressListener listener) {
        if (context == null) {
            return;
        }
        Logger.debug(TAG, "setVListener invoked, ul = " + listener + ", service = " + service);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    service.setVListener(new VListenerProxy(context, listener));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        if (service == null || !connected) {
            pendingTasks.add(task);
            bindVService();
        } else {
            task.run();
        }
    }

}
