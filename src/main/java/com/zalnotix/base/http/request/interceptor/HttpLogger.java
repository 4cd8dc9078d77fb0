/*
 * Forwards each message from OkHttp's HttpLoggingInterceptor to Android Logcat at info level under
 * one fixed tag.
 */
package com.zalnotix.base.http.request.interceptor;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "HttpRequest_Logger";

    @Override
    public void log(String message) {
        Log.i(TAG, message);
    }
}
