/*
 * Helpers that check and dispatch Intents through the PackageManager. hasExportedActivity and
 * canResolveActivity both query activities that match the default category; the first also logs
 * the intent and requires an exported match. resolveService turns an implicit service intent into
 * an explicit one only when exactly one service matches. startComponentBroadcast wraps a component
 * in a custom broadcast, and logIntent writes the action, component and extras to the debug log.
 */
package com.lordara.base.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.lordara.base.debug.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IntentUtils
{

    private static final String TAG = "IntentUtils";

    private IntentUtils()
    {
    }

    /**
     * 获取求余表
     *
     * @return 表
     */
    public static int[] getTable(){
        // Returns the shared static array itself, so writes by a caller are seen by every later
        // caller.
        return table;
    }

    /**
     * 是否有导出的Activity页面可以响应此Intent
     *
     * @param context 上下文
     * @param intent  跳转意图
     * @return 是否有导出的Activity页面可以响应此Intent
     */
    public static boolean hasExportedActivity(Context context, Intent intent)
    {
        if (intent == null)
        {
            return false;
        }

        // Logs before querying, so each check leaves a debug trace of the intent, including its
        // extras.
        logIntent(intent);
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that declare the DEFAULT category, which
        // are the ones an implicit startActivity could launch.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfoList)
        {
            // Unlike canResolveActivity, a match counts only when its activity is exported, so
            // activities private to another app are skipped.
            if (info.activityInfo.exported)
            {
                return true; // 找到一个
            }
        }
        return false;
    }

    /**
     * intent是否合法
     *
     * @param context 上下文
     * @param intent  跳转意图
     * @return intent是否合法
     */
    public static boolean canResolveActivity(Context context, Intent intent)
    {
        if (intent == null)
        {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfos.isEmpty();
    }

    /**
     * @param context   ContextWrapper
     * @param component ComponentName
     */
    public static void startComponentBroadcast(Context context, ComponentName component)
    {
        if (component != null)
        {
            Intent compIntent = new Intent("com.lordara.action.START_COMPONENT");
            compIntent.putExtra("pkg", component.getPackageName());
            // The receiver gets the package under "pkg" and the class name as a one-element string
            // list under "classes"; a null component sends no broadcast.
            ArrayList<String> compList = new ArrayList<String>(1);
            compList.add(component.getClassName());
            compIntent.putStringArrayListExtra("classes", compList);
            context.sendBroadcast(compIntent);
        }
    }

    /**
     * 将intent所有数据写进Debug日记
     *
     * @param intent 跳转意图
     */
    public static void logIntent(Intent intent)
    {
        if (intent != null)
        {
            Logger.debug(TAG, "action = " + intent.getAction());
            if (intent.getComponent() != null)
            {
                ComponentName component = intent.getComponent();
                Logger.debug(TAG, "pkg = " + component.getPackageName());
                Logger.debug(TAG, "cls = " + component.getClassName());
            }
            Bundle extras = intent.getExtras();
            if (extras != null)
            {
                Set<String> keys = extras.keySet();
                for (String k : keys)
                {
                    // Values are printed through string concatenation, so each one uses its
                    // toString, and a null value prints as "null".
                    Logger.debug(TAG, "key = " + k + ", value = " + extras.get(k));
                }
            }
        }
    }

    public static Intent resolveService(Context context, Intent implicitIntent)
    {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryIntentServices(implicitIntent, 0);
        // Both zero matches and several matches yield null, so an ambiguous implicit intent is
        // never bound to an arbitrary service.
        if (resolveInfos == null || resolveInfos.size() != 1)
        {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfos.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // Copies the implicit intent so its action, data and extras carry over, and the caller's
        // intent stays unchanged.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }







    private static final int[] table = new int[]{1, 1, 1, 1, 1, 1, 1, 1};

}
