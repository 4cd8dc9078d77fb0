package com.edu.owlclass.mobile.config;

/** Request settings shared by the app's requests. */
public class AppConstants {
    private static final int RETRY_COUNT = 2;
    private static final int TIMEOUT_MILLIS = 10000;

    public static int getRetryCount() {
        return RETRY_COUNT;
    }

    public static int getTimeoutMillis() {
        return TIMEOUT_MILLIS;
    }
}
