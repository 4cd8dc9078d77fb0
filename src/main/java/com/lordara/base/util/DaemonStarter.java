package com.lordara.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.lordara.base.daemon_service.DaemonService;
import com.lordara.base.util.prefs.SpWrapper;

public class DaemonStarter {


    /**
     * Uses the application context so a passed Activity is not kept alive by the wrapper.
     */
    public static SpWrapper getDaemonPrefs(Context context) {
        Context context1 = context.getApplicationContext();
        return ActivityLauncher.getInstance(context1).getSpWrapper(context1, "daemon", true);
    }

    public static void startBossService(Context context) {
        try {
            context.startService(new Intent(context, getBossServiceClass(context)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The service is started before binding so it keeps running after the last client unbinds.
     * Failures are only logged.
     */
    public static void bindBossService(Context context, ServiceConnection conn, int flags) {
        try {
            Intent intent = new Intent(context, getBossServiceClass(context));
            context.startService(intent);
            context.bindService(intent, conn, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class name comes from the "boss_service" manifest metadata and falls back to the default
     * BossService when that is absent.
     */
    public static Class getBossServiceClass(Context context) throws ClassNotFoundException {
        Context context1 = context.getApplicationContext();
        String bossService = MetaDataUtils.getStringMetaData(context1, "boss_service", "com.lordara.base.daemon_service.BossService");
        return Class.forName(bossService);
    }

    public static void startDaemonService(Context context) {
        // Unlike the boss service calls, exceptions here are not caught and reach the caller.
        Context applicationContext = context.getApplicationContext();
        applicationContext.startService(new Intent(applicationContext, DaemonService.class));
    }

}
