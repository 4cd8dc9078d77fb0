/*
 * Mutable holder of network settings for RequestManager: offline and OA test hosts with built-in
 * defaults, test and production domains, a host-filter switch, a timeout and a host status.
 * Setters return this for chaining, and getHostStatus falls back lazily to the status cached by
 * the broadcast receiver.
 */
package com.zalnotix.base.http.request.presenter;

import com.zalnotix.base.http.cache.CacheFactory;
import com.zalnotix.base.http.request.util.HttpUtils;

/**
 * description: RequestManager的网络请求配置
 */
public class RequestBuilder {

    // 离线及OA测试域名
    private String mOfflineDomainName = "192.168.1.199";
    private String mOATestApiDomainName = "192.168.1.199:9090";

    // 测试服务域名
    private String mTestDomainName;
    // 正式服务域名
    private String mDomainName;
    /**
     * <p>是否开启域名过滤</p>
     */
    private boolean mEnableHostFilter;

    //http请求超时时间
    private int mTimeOut = HttpUtils.DEFAULT_TIMEOUT;

    //当前服务HOST是否正常
    private int mHostStatus = HttpUtils.NO_STATUS;


    /**
     * While the field is NO_STATUS (-1) it reads "HostStatusKeyPattern" from the cache and stores
     * the result, so later calls skip the cache unless the cached value is itself -1.
     */
    public int getHostStatus() {
        return mHostStatus = HttpUtils.NO_STATUS == mHostStatus ?
                CacheFactory.getCache().getInt("HostStatusKeyPattern")
                : mHostStatus;
    }


    public boolean isEnableHostFilter() {
        return mEnableHostFilter;
    }


    public String getDomainName() {
        return mDomainName;
    }


    public String getTestDomainName() {
        return mTestDomainName;
    }

    /**
     * Setting any value other than -1 stops the cache fallback in getHostStatus.
     */
    public RequestBuilder setHostStatus(int hostStatus) {
        mHostStatus = hostStatus;
        return this;
    }

    public RequestBuilder setTimeOut(int timeOut) {
        mTimeOut = timeOut;
        return this;
    }

    public RequestBuilder setDomainName(String domainName) {
        mDomainName = domainName;
        return this;
    }

    public RequestBuilder setTestDomainName(String testDomainName) {
        mTestDomainName = testDomainName;
        return this;
    }

    public RequestBuilder setOfflineDomainName(String offlineDomainName) {
        mOfflineDomainName = offlineDomainName;
        return this;
    }

    public RequestBuilder setEnableHostFilter(boolean enableHostFilter) {
        mEnableHostFilter = enableHostFilter;
        return this;
    }

    public String getOATestApiDomainName() {
        return mOATestApiDomainName;
    }

    public RequestBuilder setOATestApiDomainName(String OATestApiDomainName) {
        mOATestApiDomainName = OATestApiDomainName;
        return this;
    }


    public String getOfflineDomainName() {
        return mOfflineDomainName;
    }

    /**
     * Milliseconds, defaulting to 30000, the unit applyTimeouts expects.
     */
    public int getTimeOut() {
        return mTimeOut;
    }
}
