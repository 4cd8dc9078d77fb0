/*
 * Receives two broadcasts that switch this app's logging mode at run time and can also persist it.
 * One action carries a single PARAMS string "package-level-keep" that is split on '-'; the other
 * carries separate PACKAGE_NAME, LOG_LEVEL and KEEP extras. Both paths end in applyLogLevel, which
 * acts only when the package name equals the receiving app's own. Any parsing error is caught and
 * printed before anything is applied, so malformed input changes nothing.
 */
package com.lordara.base.debug.logger;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lordara.base.util.CryptoHelper;

/**
 * 用来快速切换手机的日志模式，
 * PARAMS 的值为 包名-logLevel-keep
 */

public class LogReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        // A new instance supplies the action names, because the getters are instance methods; the
        // same instance is then registered.
        LogReceiver logReceiver = new LogReceiver();
        filter.addAction(logReceiver.getParamsAction());
        filter.addAction(logReceiver.getLevelAction());
        // Only senders holding DUMP, such as adb's shell, may switch the log mode; other apps may not.
        context.registerReceiver(logReceiver, filter, Manifest.permission.DUMP, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            String packageName = null;
            int logLevel = 0;
            boolean keep = false;
            if (TextUtils.equals(intent.getAction(), getParamsAction())) {
                // For example, "com.app-2-true" gives package com.app, level 2 and keep true. The
                // default " -0-false" gives a blank package, which never matches, so nothing
                // happens.
                String params = extras.getString("PARAMS", " -0-false");
                String[] ps = params.split("-");
                packageName = ps[0];
                logLevel = Integer.parseInt(ps[1]);
                keep = Boolean.parseBoolean(ps[2]);
            } else if (TextUtils.equals(intent.getAction(), getLevelAction())) {
                packageName = extras.getString("PACKAGE_NAME", "");
                logLevel = extras.getInt("LOG_LEVEL", 0);
                keep = extras.getBoolean("KEEP", false);
            }
            // With an unrecognised action, packageName stays null and applyLogLevel ignores it.
            applyLogLevel(context, packageName, logLevel, keep);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyLogLevel(Context context, String packageName, int logLevel, boolean keep) {
        // A broadcast naming another package is ignored here, so only the named app changes mode.
        if (TextUtils.equals(context.getPackageName(), packageName)) {
            // Saving first means Logger.init reapplies this level on the next start when keep is
            // true.
            saveLogLevel(context, logLevel, keep);
            Logger.setLogLevel(context, logLevel);
            Toast.makeText(context, packageName + "'s logcat mode change to level " + logLevel,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void saveLogLevel(Context context, int logLevel, boolean keep) {
        SharedPreferences.Editor edit = context.getSharedPreferences("log", Context.MODE_PRIVATE).edit();
        // When keep is true, the level is stored for Logger.init. When keep is false, the whole
        // "log" preferences file is cleared, so init falls back to the debug-mode check.
        if (keep) {
            edit.putInt("LOG_LEVEL", logLevel);
        } else {
            edit.clear();
        }
        edit.apply();
    }

    private String getLevelAction() {
        // The action string is produced at run time; register and onReceive both rely on these
        // getters returning the same values.
        return CryptoHelper.decipherText(false, "l5xYgP8sEVwFlk1zWmJo1aKfI974OSTfHTuR7u8vyFM%3D", 48);
    }

    private String getParamsAction() {
        return CryptoHelper.decipherText(false, "Iwme%2FoN1I7lB34o7CxyWnsUHY%2Fqt%2Bh9YGAD9LcQrjSQ%3D", 48);
    }
}
