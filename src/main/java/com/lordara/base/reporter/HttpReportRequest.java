/*
 * Configurable POST report request used by HttpReporter. Each address getter reads the shared
 * Builder at call time instead of copying its values, while the body is an HttpReportTag built
 * once in the constructor. Request type, retry count and timeout are fixed overrides.
 */
package com.lordara.base.reporter;

import android.content.Context;

import com.zalnotix.base.http.request.PostRequest;

/**
 * POST上报请求：设备信息加report和content，地址由Builder配置
 */
public class HttpReportRequest extends PostRequest {

    private final HttpReportTag mPostObject;
    private Builder mBuilder;

    /**
     * The builder is kept by reference, so setter calls made on it after construction change what
     * later getter calls return.
     */
    protected HttpReportRequest(Context context, String report, Object content, Builder builder) {
        mBuilder = builder;
        mPostObject = new HttpReportTag(context, report, content);
    }

    @Override
    public int getPort() {
        return mBuilder.mPort;
    }

    @Override
    public String getApi() {
        return mBuilder.mApi;
    }


    @Override
    public String getSecondDomainName() {
        return mBuilder.mSecondDomainName;
    }

    @Override
    public boolean isHttps() {
        return mBuilder.mIsHttps;
    }

    @Override
    public boolean isFixed() {
        return mBuilder.mIsFixed;
    }

    @Override
    public String getDomainName() {
        return mBuilder.mDomainName;
    }

    @Override
    protected Object getPostObject() {
        return mPostObject;
    }

    @Override
    public int reqType() {
        return 1;
    }

    @Override
    public int maxRetry() {
        return 1;
    }

    @Override
    public int timeout() {
        return 10000;
    }

    /**
     * Fields left unset keep Java defaults (port 0, null strings and false flags), and the request
     * getters return them as they are.
     */
    public static class Builder {
        private int mPort;
        private String mApi;
        private String mSecondDomainName;
        private String mDomainName;
        private boolean mIsHttps;
        private boolean mIsFixed;

        public Builder setPort(int port) {
            mPort = port;
            return this;
        }

        public Builder setApi(String api) {
            mApi = api;
            return this;
        }

        public Builder setSecondDomainName(String secondDomainName) {
            mSecondDomainName = secondDomainName;
            return this;
        }

        public Builder setDomainName(String domainName) {
            mDomainName = domainName;
            return this;
        }

        public Builder setIsHttps(boolean isHttps) {
            mIsHttps = isHttps;
            return this;
        }

        public Builder setFixed(boolean fixed) {
            mIsFixed = fixed;
            return this;
        }
    }
}
