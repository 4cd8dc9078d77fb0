/*
 * Singleton entry point for HTTP reports. init stores a shared Builder, and each report call
 * builds an HttpReportRequest from that builder and executes it, expecting an HttpReportResult.
 */
package com.lordara.base.reporter;

import android.content.Context;

import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.core.impl.SimpleHttpObserver;

public enum HttpReporter {
    INSTANCE;

    private HttpReportRequest.Builder mBuilder;
    private boolean mIsFixed;

    private final RequestEncoder mObserver = new SimpleHttpObserver();

    public void init(HttpReportRequest.Builder builder) {
        mBuilder = builder;
    }

    public void report(Context context, String report, Object content) {
        report(context, report, content, null);
    }

    /**
     * Throws IllegalArgumentException until init has been called; a null requestEncoder falls back
     * to the shared SimpleHttpObserver.
     */
    public void report(Context context, String report, Object content, RequestEncoder requestEncoder) {
        if (mBuilder == null)
            throw new IllegalArgumentException("Please use init() to set the HTTP REPORT API before report()");
        new HttpReportRequest(context, report, content, mBuilder).execute(requestEncoder != null ? requestEncoder : mObserver, HttpReportResult.class);
    }
}
