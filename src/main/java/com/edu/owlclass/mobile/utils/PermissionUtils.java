/*
 * Checks whether the app may post notifications by querying AppOpsManager through reflection, and
 * opens the system app-details settings page for this package.
 */
package com.edu.owlclass.mobile.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 权限相关的工具方法.
 */
public class PermissionUtils {

    private static final String OP_NAME = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_METHOD = "checkOpNoThrow";

    /**
     * 检查应用是否有通知权限
     *
     * @param context 上下文
     * @return 有通知权限返回true, 否则返回false
     */
    public static boolean isNotificationEnabled(Context context) {

        // "appops" is the app-ops service name; the uid and package identify this app in the
        // check.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsManagerClass.getMethod(CHECK_OP_METHOD, new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsManagerClass.getDeclaredField(OP_NAME);
            // The field is static, so the object passed to get is ignored; it yields the int op
            // code for posting notifications.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // checkOpNoThrow returns the op mode, and 0 is AppOpsManager.MODE_ALLOWED, so only an
            // allowed mode counts as enabled.
            return ((Integer) checkOpNoThrowMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg})) == 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Any reflection failure caught above falls through to false, reporting notifications as
        // disabled.
        return false;
    }

    public static final String ACTION_APP_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS";

    public static void openAppSettings(Context context) {
        if (Build.VERSION.SDK_INT >= 1) {
            Intent localIntent = new Intent();
            localIntent.setAction(ACTION_APP_DETAILS_SETTINGS);
            // The package: URI with the application's package name selects this app on the
            // settings page.
            localIntent.setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null));
            context.startActivity(localIntent);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent localIntent = new Intent();
            localIntent.setAction(ACTION_APP_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getApplicationContext().getPackageName(), null));
            context.startActivity(localIntent);
        }
    }
}
