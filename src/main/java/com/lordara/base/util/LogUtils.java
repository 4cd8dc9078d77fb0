/*
 * Adds a bracketed function name to each message and forwards it to Logger under a tag held in one
 * mutable static field. setTag changes that tag for every later call from any caller. logRaw and
 * logTagged take their own tag and skip the prefix. The trace variants append the throwable's
 * stack trace on a new line.
 */
package com.lordara.base.util;

import android.content.Context;
import android.util.Log;

import com.lordara.base.debug.logger.Logger;

public class LogUtils
{
    private static String tag = "LogUtils";

    /**
     * 设置TAG
     *
     * @param _tag TAG
     */
    public static void setTag(String _tag)
    {
        // The field is static, so the new tag applies process-wide from the next logging call on.
        tag = _tag;
    }

    /**
     * 设置日志级别
     *
     * @param context 上下文
     * @param level   日志级别
     */
    public static void setLogLevel(Context context, int level)
    {
        Logger.setLogLevel(context, level);
    }

    public static void logInfo(String functionName, String message)
    {
        // Example: logInfo("load", "ok") logs "[load]: ok" under the current tag.
        Logger.info(tag, "[" + functionName + "]: " + message);
    }

    public static void logDebug(String funcName, String message)
    {
        Logger.debug(tag, "[" + funcName + "]: " + message);
    }

    public static void logInfoWithTrace(String funcName, String msg, Throwable throwable)
    {
        // Log.getStackTraceString returns "" for a null throwable, so the message is then logged
        // with only a trailing newline.
        Logger.debug(tag, "[" + funcName + "]: " + msg + "\n" + Log.getStackTraceString(throwable));
    }

    public static void logInfoWithObject(String functionName, String message, Object object)
    {
        Logger.debugObject(tag, "[" + functionName + "]: " + message, object);
    }

    public static void logWarn(String functionName, String message)
    {
        Logger.warn(tag, "[" + functionName + "]: " + message);
    }

    public static void logVerbose(String functionName, String message)
    {
        Logger.verbose(tag, "[" + functionName + "]: " + message);
    }

    public static void logDebugWithTrace(String funcName, String msg, Throwable throwable)
    {
        Logger.verbose(tag, "[" + funcName + "]: " + msg + "\n" + Log.getStackTraceString(throwable));
    }

    public static void logError(String functionName, String message)
    {
        Logger.error(tag, "[" + functionName + "]: " + message);
    }

    public static void logWarnWithTrace(String functionName, String msg, Throwable throwable)
    {
        Logger.error(tag, "[" + functionName + "]: " + msg + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * This parameter shadows the static tag, so the call ignores setTag.
     */
    public static void logRaw(String tag, String message)
    {
        Logger.logDebug(tag, message);
    }

    public static void logTagged(String tag, String message)
    {
        Logger.logDebug(tag, message);
    }

    public static String formatException(Exception e)
    {
        return Logger.stackTraceToString(e);
    }
}
