/*
 * Collects an api path, two domain names, a scheme flag and a port, through the constructor or
 * chained setters, and turns them into a GetRequest. build returns an anonymous GetRequest whose
 * overrides read this object's fields each time they are called, so setters used after build
 * change the built request too. buildCacheKey joins the same fields into the key under which
 * HttpManager keeps the list of XKLRsp results that getCachedResults returns.
 */
package com.zalnotix.base.http.request.upload;

import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.util.HttpUtils;
import com.zalnotix.base.http.xkl.XKLFacade;
import com.zalnotix.base.http.xkl.XKLRsp;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * V3新接口UOE密钥请求
 */

public class V3KeyRequest {

    /** 请求v3新接口密钥api */
    private String api;
    /** cdn 加速域名 */
    private String domainName;
    /** cdn 上游域名 */
    private String secondDomainName;
    private boolean https;
    private int port;

    public V3KeyRequest(){
    }

    public V3KeyRequest(String api, String secondDomainName, String domainName, boolean https, int port) {
        this.api = api;
        this.secondDomainName = secondDomainName;
        this.domainName = domainName;
        this.https = https;
        this.port = port;
    }

    public V3KeyRequest setApi(String api) {
        this.api = api;
        return this;
    }

    public V3KeyRequest setSecondDomainName(String secondDomainName) {
        this.secondDomainName = secondDomainName;
        return this;
    }

    public V3KeyRequest setDomainName(String domainName) {
        this.domainName = domainName;
        return this;
    }

    public V3KeyRequest setHttps(boolean https) {
        this.https = https;
        return this;
    }

    public V3KeyRequest setPort(int port) {
        this.port = port;
        return this;
    }

    public GetRequest build() {
        // TextUtils.isEmpty treats null and empty alike; build returns null only when both domains
        // are missing, so callers must check for null.
        if (TextUtils.isEmpty(domainName) && TextUtils.isEmpty(secondDomainName)) {
            Logger.error(HttpUtils.FAIL_TAG, "****** The v3 key api is " + api +
                    " , it \'s domainName and secondDomainName is null, so can\'t request ! ******");
            return null;
        }

        GetRequest getRequest = new GetRequest() {
            @Override
            public String getApi() {
                return api;
            }

            @Override
            protected String getSecondDomainName() {
                return secondDomainName;
            }

            @Override
            protected String getDomainName() {
                return domainName;
            }

            @Override
            public boolean isHttps() {
                return https;
            }

            @Override
            protected int getPort() {
                // A port of 0 or less falls back to XKLFacade.currentXklPort().
                return port > 0 ? port : XKLFacade.currentXklPort();
            }

            @Override
            public boolean isCheckHttpsCertificate() {
                // Certificate checking is on for every request built here, whatever the https flag
                // is.
                return true;
            }

            @Override
            public int reqType() {
                return 3;
            }
        };

        return getRequest;
    }

    /**
     * 根据请求成功返回的响应缓存结果，有些场景，可以采用上一次的结果
     *
     * @return 请求响应的结果列表
     */
    public final CopyOnWriteArrayList<XKLRsp> getCachedResults() {
        // The lookup uses the same string that buildCacheKey returns, so it reflects the current
        // field values.
        return HttpManager.getInstance().getXklList(buildCacheKey());
    }

    /**
     * 构建一个缓存key
     *
     * @return secondDomainName + "***" + domainName + "***" + api
     */
    public final String buildCacheKey() {
        // These lines replace null fields with empty strings in the object itself, so later calls
        // to build see "" instead of null.
        api = TextUtils.isEmpty(api) ? "" : api;
        domainName = TextUtils.isEmpty(domainName) ? "" : domainName;
        secondDomainName = TextUtils.isEmpty(secondDomainName) ? "" : secondDomainName;

        return secondDomainName + "***" + domainName + "***" + api;
    }
}
