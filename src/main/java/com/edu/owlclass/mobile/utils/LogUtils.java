/*
 * Sends every message through Logger under one fixed tag, with the caller's tag in brackets, e.g.
 * tag PushReceiver and message x become "[PushReceiver]: x"; info is an alias of logInfo.
 */
package com.edu.owlclass.mobile.utils;

import android.util.Log;

import com.lordara.base.debug.logger.Logger;

public class LogUtils {
	private static final String TAG = "edu.owlclass.mobile";

	public static void logDebug(String tag, String message) {
		Logger.debug(TAG, "["+tag+"]: "+message);
	}

	public static void logInfo(String tag, String message) {
		Logger.info(TAG, "["+tag+"]: "+message);
	}

	public static void logInfoWithThrowable(String tag, String message, Throwable t) {
		// The throwable's stack trace is appended after a newline.
		Logger.info(TAG, "["+tag+"]: "+message +"\n" +Log.getStackTraceString(t));
	}

	public static void info(String tag, String message) {
		logInfo(tag, message);
	}

	public static void logError(String tag, String message) {
		Logger.error(TAG, "["+tag+"]: "+message);
	}
}
