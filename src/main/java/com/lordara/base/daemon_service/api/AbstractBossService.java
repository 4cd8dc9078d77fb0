/*
 * Runs the main service of a two-service keep-alive pair. On creation it registers a broadcast
 * receiver and stores the silent-audio choice in the daemon preferences so the daemon side can
 * read it. It then starts the daemon service, builds the subclass's modules and initializes them.
 * Each start command binds to DaemonService and passes the intent to every module in list order.
 * When that binding drops, a delayed task starts and binds the daemon again. Subclasses supply the
 * service name, the module list and a final cleanup hook.
 */
package com.lordara.base.daemon_service.api;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.daemon_service.DaemonService;
import com.lordara.base.daemon_service.ProgressConnection;
import com.lordara.base.daemon_service.api.broadcast.DaemonServiceBroadcastReceiver;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.DaemonStarter;
import com.lordara.base.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 守护进程-主服务基类.
 * <p>
 * onCreate 中启动 DaemonService，并创建、初始化各个模块；
 * <p>
 * onStartCommand 中绑定 DaemonService，并把命令分发给各个模块；
 * <p>
 * 与 DaemonService 的连接断开后，延时重新启动并绑定。
 */
public abstract class AbstractBossService extends Service {

    // 是否开启无声音频保活的存储key
    public static final String KEY_SILENT_AUDIO = "isOpenSlientAudio";

    /**
     * Set by initComponents. A null result from createModules is replaced with an empty list, so
     * the loops here and in onDestroy can iterate without a null check.
     */
    private List<ServiceModule> modules;
    private ServiceConnection connection;
    /**
     * Returned from onBind. Its only behaviour is logging any message sent through it.
     */
    private PBinder binder;

    private DaemonServiceBroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.info(getTag(), getTag() + "[" + this + "]");
        receiver = new DaemonServiceBroadcastReceiver(getBaseContext());
        receiver.register();
        // The daemon side reads this key from the same preferences in its onCreate, so it is
        // written before initComponents asks for the daemon to be started.
        boolean isOpenSlientAudio = isSilentAudioEnabled();
        LogUtils.logDebug(getTag(), "是否开启保活手段之播放无声音频：" + isOpenSlientAudio);
        DaemonStarter.getDaemonPrefs(getApplicationContext()).putBoolean(KEY_SILENT_AUDIO, isOpenSlientAudio);
        initComponents();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(getTag(), getTag() + "[" + this + "]被启动(onStartCommand)");
        // Binding is requested again on every start command, before any module sees the intent.
        bindDaemonService();
        dispatchCommand(intent, flags, startId);
        // START_STICKY lets the system recreate a killed service and call onStartCommand again,
        // possibly with a null intent. That restart rebinds the daemon and dispatches to the
        // modules, so modules must accept a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.warn(getTag(), "销毁" + getTag() + "[" + this + "]");
        // Modules are released before the list is cleared. The subclass hook runs last, after the
        // receiver is unregistered.
        stopModules();
        modules.clear();
        receiver.unregister();
        releaseModules(getApplicationContext());
    }

    /**
     * Creates the connection and binder first, requests the daemon start, then creates and
     * initializes the modules. An override must still produce a modules list, because
     * onStartCommand and onDestroy loop over it.
     */
    protected void initComponents() {
        connection = new BossServiceConnection();
        binder = new PBinder();
        startDaemonService();
        modules = createModules(getBaseContext());
        modules = modules == null ? new ArrayList<ServiceModule>(1) : modules;
        startModules();
    }

    private void startDaemonService() {
        Logger.debug(getTag(), "启动" + getServiceName());
        DaemonStarter.startDaemonService(this);
    }

    private void bindDaemonService() {
        // Covers a start command arriving when initComponents has not created the connection.
        if (connection == null) {
            connection = new BossServiceConnection();
        }
        Logger.debug(getTag(), "开始绑定" + getServiceName());
        // BIND_IMPORTANT asks the system to treat the daemon as important to this client while
        // bound.
        bindService(new Intent(this, DaemonService.class), connection, BIND_IMPORTANT);
    }

    private void startModules() {
        // Modules are created with the base context but initialized with the application context.
        for (int i = 0; i < modules.size(); i++) {
            modules.get(i).init(getApplicationContext());
        }
    }

    private void dispatchCommand(Intent intent, int flags, int startId) {
        for (int i = 0; i < modules.size(); i++) {
            modules.get(i).onCommand(intent, flags, startId);
        }
    }

    private void stopModules() {
        for (int i = 0; i < modules.size(); i++) {
            modules.get(i).release();
        }
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public abstract String getServiceName();

    public abstract List<ServiceModule> createModules(Context context);

    public abstract void releaseModules(Context context);

    /**
     * Subclasses return true to enable the feature. The value is only read once, in onCreate.
     */
    protected boolean isSilentAudioEnabled() {
        // 默认关闭
        return false;
    }

    private class PBinder extends ProgressConnection.Stub {
        @Override
        public void getMessage(String message) throws RemoteException {
            Logger.debug(getTag(), "PBinder getMessage: " + message);
        }
    }

    private class BossServiceConnection implements ServiceConnection {

        private static final long RECONNECT_DELAY_MS = 1000;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.debug(getTag(), getServiceName() + " 绑定成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.debug(getTag(), getServiceName() + " 被杀死");
            // After one second the runnable starts the daemon first, so the rebind that follows
            // through the same connection has a live target.
            BaseApplicationLike.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDaemonService(); // 确保daemon是存活的
                    bindDaemonService();
                }
            }, RECONNECT_DELAY_MS);
        }
    }

}
