/*
 * Implements the daemon side as a foreground service that keeps checking whether it is bound to
 * the main service, and asks the subclass to start and bind it while it is not. A Handler drives
 * three messages. A check, repeated every second while unbound, sends a bind request. A bind
 * request is debounced into one bind 50 ms later. A connection callback sets the bound state and
 * ends the checks, and a disconnect records the time and starts them again. Optional silent audio,
 * chosen by the flag the main service stored, is started and stopped on a thread pool.
 */
package com.lordara.base.daemon_service.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.lordara.base.daemon_service.ProgressConnection;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.DaemonStarter;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.ThreadPools;

/**
 * 守护进程服务基类.
 * <p>
 * 以前台服务运行，并不断检查与主服务的绑定状态，未绑定时尝试启动和绑定主服务；
 * <p>
 * 可选地在后台循环播放无声音频。
 */
public abstract class AbstractDaemonService extends Service {

    private static final String TAG = "AbstractDaemonService";

    /**
     * Used both by startForeground and by the cancel in onDestroy.
     */
    private static final int NOTIFICATION_ID = 100;

    private static final int MSG_WANT_BIND = 100;
    private static final int MSG_BIND = 101;

    private static final int MSG_CHECK_BIND = 102;

    /**
     * Null when the flag is off, which turns startSilentAudio and stopSilentAudio into no-ops.
     */
    private SilentAudioPlayer silentAudio;

    /**
     * Changed only by the connection callbacks and onDestroy. MSG_CHECK_BIND stops re-posting
     * itself once this is true.
     */
    private boolean bound; // 标识是否绑定了主服务

    private ServiceConnection connection;
    private PBinder binder;

    private Handler handler;

    /**
     * True from the first MSG_WANT_BIND until MSG_BIND runs, so repeated requests queue at most
     * one MSG_BIND.
     */
    private boolean bindPending; // 避免重复发送绑定消息

    /**
     * -1 until the first disconnect. It uses elapsedRealtime, so wall-clock changes do not affect
     * the reconnect duration.
     */
    private long lastDisconnectTime = -1; // 主服务被杀时的时间戳

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder(intent);
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }

    public PBinder getBinder(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Defaults to false when the main service has never stored the key.
        boolean isOpenSlientAudio = DaemonStarter.getDaemonPrefs(getApplicationContext()).getBoolean(AbstractBossService.KEY_SILENT_AUDIO, false);
        LogUtils.logDebug(TAG, "是否开启保活手段之播放无声音频：" + isOpenSlientAudio);
        silentAudio = isOpenSlientAudio ? new SilentAudioPlayer() : null;
        startSilentAudio();
        binder = new PBinder();
        // The check posted by requestBindCheck is handled only after onCreate returns, by which
        // time the connection below exists.
        handler = new Handler(new BindHandlerCallback());
        connection = new DaemonServiceConnection();
        requestBindCheck();
        // If startForeground fails, the failure is logged and the service keeps running without
        // foreground status.
        try {
            startForegroundCompat();
        } catch (Exception e) {
            Logger.warn(TAG, "设置守护进程服务，前台服务异常：\n" + Logger.getStackTraceString(e));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NOTIFICATION_ID);
        }
        stopSilentAudio();
        // Drops every pending check and bind message so none runs after destruction, and resets
        // the debounce flag to match.
        handler.removeCallbacksAndMessages(null);
        bindPending = false;
        // unbindService throws IllegalArgumentException when the connection was never registered,
        // for example if no bind ever succeeded.
        try {
            getApplicationContext().unbindService(connection);
        } catch (IllegalArgumentException e) {
            Logger.warn(TAG, "解绑主服务异常：" + e.getMessage());
        }
        bound = false;
        // As its last step, asks for the daemon service to be started again.
        DaemonStarter.startDaemonService(this);
    }

    private void startSilentAudio() {
        if (silentAudio != null) {
            // Runs on the pool rather than the calling thread. Start and stop are separate tasks,
            // so their order follows the pool.
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logDebug(TAG, "初始化无声音频");
                    silentAudio.start(getApplicationContext());
                }
            });
        }
    }

    private void stopSilentAudio() {
        if (silentAudio != null) {
            ThreadPools.execute(new Runnable() {
                @Override
                public void run() {
                    LogUtils.logDebug(TAG, "释放无声音频");
                    silentAudio.stop();
                }
            });
        }
    }

    /**
     * On API 26 and above, a fresh random suffix is used on each call, for example 04719 gives
     * channel id keepalive_id_04719. A new low-importance channel is therefore created each time.
     * Older versions use the builder or, below API 18, a bare Notification.
     */
    protected void startForegroundCompat() {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String digits5 = randomDigits(5);
                String channelId = "keepalive_id_" + digits5;
                String channelName = "keepalive_name_" + digits5;
                notification = new Notification.Builder(this, channelId).build();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            } else {
                notification = new Notification.Builder(this).build();
            }
        } else {
            notification = new Notification();
        }
        // 持续进行中的通知
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // 不可被清除
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // 前台服务通知
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(NOTIFICATION_ID, notification);
    }

    private String randomDigits(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() is in [0, 1), so the truncated product is a single digit 0 to 9. For
            // example, 0.734 gives 7.
            stringBuilder.append((int) (Math.random() * 10));
        }
        return stringBuilder.toString();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command triggers one immediate check, which does nothing if already bound.
        requestBindCheck();
        return START_STICKY;
    }

    private void requestBindCheck() {
        handler.sendEmptyMessage(MSG_CHECK_BIND);
    }

    /**
     * 绑定主服务，子类需要在此处创建或者提供主服务.
     *
     * @param context    context
     * @param connection ServiceConnection
     * @param flag       标识
     */
    public abstract void bindMainService(Context context, ServiceConnection connection, int flag);

    private class BindHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WANT_BIND:
                    Logger.verbose(getTag(), "[MSG_WANT_BIND] 希望启动主服务");
                    // Example while unbound: a check at 0 ms sends MSG_WANT_BIND, which schedules
                    // MSG_BIND at 50 ms. The next check at 1000 ms repeats the cycle.
                    if (!bindPending) {
                        bindPending = true;
                        handler.sendEmptyMessageDelayed(MSG_BIND, 50);
                    }
                    break;
                case MSG_BIND:
                    Logger.debug(getTag(), "[MSG_BIND] 尝试启动和绑定主服务");
                    // The outcome is learned only from the connection callbacks. Until one sets
                    // bound, checks keep arriving every second.
                    bindMainService(getApplicationContext(), connection, BIND_IMPORTANT);
                    bindPending = false;
                    break;
                case MSG_CHECK_BIND:
                    Logger.verbose(getTag(), "[MSG_CHECK_AND_TRY] 检查绑定状态 " + (bound ? "[已绑定]" : "[未绑定]"));
                    // While unbound, the check sends an immediate bind request and schedules
                    // itself again in 1000 ms. Once bound, the chain stops.
                    if (!bound) {
                        handler.sendEmptyMessage(MSG_WANT_BIND);
                        handler.sendEmptyMessageDelayed(MSG_CHECK_BIND, 1000);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets Handler.handleMessage also run, and the base Handler's
            // handleMessage does nothing.
            return false;
        }
    }


    private class PBinder extends ProgressConnection.Stub {
        @Override
        public void getMessage(String message) throws RemoteException {
            Logger.debug(getTag(), "PBinder getMessage: " + message);
        }
    }

    private class DaemonServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bound = true;
            // Removes the pending self-repeating check so the retry loop ends.
            handler.removeMessages(MSG_CHECK_BIND);
            if (lastDisconnectTime == -1) {
                Logger.info(getTag(), "主服务 首次绑定成功");
            } else {
                // Example: a disconnect at 10000 ms and a reconnect at 11250 ms log 1250 ms.
                long duration = SystemClock.elapsedRealtime() - lastDisconnectTime;
                Logger.info(getTag(), "主服务 重新绑定成功, 耗时[" + duration + "ms]");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bound = false;
            lastDisconnectTime = SystemClock.elapsedRealtime();
            Logger.error(getTag(), "主服务 被杀死");
            // Restarts the check loop that keeps requesting a bind every second.
            requestBindCheck();
        }
    }

}
