/*
 * A process-wide singleton that routes almost every call to one RequestManager. It adds only a
 * double-checked getInstance and a few request defaults read through getters. Several public names
 * reach the same core call: cancel and cancelRequest, requestKey, saveCache and addResponse,
 * isTestEnabled and isTestModeEnabled, ensureLock and getKeyLocks. The default fields are private
 * and no method here changes them, so their getters return the initial values.
 */
package com.zalnotix.base.http;

import android.content.Context;

import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.presenter.RequestBuilder;
import com.zalnotix.base.http.request.presenter.RequestManager;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.xkl.XKLRsp;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * http的核心管理类
 */
public class HttpManager {

    /**
     * Created together with the singleton, so all callers of getInstance share one request core
     * with its state and settings.
     */
    private RequestManager core = new RequestManager();

    // 新建请求时复制到请求上的默认值
    private boolean requestAssertData = false;
    private boolean requestOATestApi = false;
    private String apiMockKeyValue = "";
    private boolean openHttpLogger = false;
    /**
     * Returned unchanged by getReqThreadType; no method here assigns it.
     */
    private int reqThreadType = 8193;

    private HttpManager() {
    }

    /**
     * Stored as the core's buffer size, and getRetryCount reads the same buffer size back.
     */
    public void setRetryCount(int retryCount) {
        core.setBufferSize(retryCount);
    }

    public int getRetryCount() {
        return core.getBufferSize();
    }

    public void addResponse(HttpResponse response) {
        core.addResponse(response);
    }

    public void notifyXklUpdated(XKLRsp rsp) {
        core.notifyXklUpdated(rsp);
    }

    public void init(Context ctx, RequestBuilder builder) {
        core.init( ctx, builder);
    }

    public void changeHostStatus(int status) {
        core.changeHostStatus( status);
    }

    public void setDebug(boolean debug) {
        core.setXklEnabled( debug);
    }

    public boolean isTestEnabled() {
        return core.isTestEnabled();
    }

    public SimpleHttpResponse executeSync(BaseRequest baseRequest, Class<?> respClzz) {
        return core.executeSync( baseRequest, respClzz);
    }

    public String executeAsync(RequestEncoder requestEncoder, BaseRequest baseRequest, Class<?> respClzz) {
        return core.executeAsync( requestEncoder, baseRequest, respClzz);
    }

    public void cancelRequest(String requestId) {
        core.cancelRequest( requestId);
    }

    /**
     * Same core call as cancelRequest; cancelById goes to a separate core method.
     */
    public void cancel(String requestId) {
        core.cancelRequest(requestId);
    }

    public void cancelAll() {
        core.cancelAll();
    }

    public void cancelById(String requestId) {
        core.cancelById( requestId);
    }

    public void cancelByTag(RequestEncoder tag) {
        core.cancelByTag( tag);
    }

    public void setTimeout(int timeOut) {
        core.setTimeOut( timeOut);
    }

    public void setContext(Context context) {
        core.setAppContext( context);
    }

    public void setXklPorts(int[] ports) {
        core.setXklPorts( ports);
    }

    public ConcurrentHashMap<String, CopyOnWriteArrayList<HttpResponse>> getResponseMap() {
        return core.getResponseMap();
    }

    public CopyOnWriteArrayList<XKLRsp> getXklList(String key) {
        return core.getXklList(key);
    }

    /**
     * Gets the core's flag map for this key, through the core's ensureFlag call.
     */
    public ConcurrentHashMap<String, Boolean> ensureFlag(String key) {
        return core.ensureFlag(key);
    }

    public ConcurrentHashMap<String, Object> ensureLock(String key) {
        return core.ensureLock(key);
    }

    public boolean isAvailable() {
        return core.isAvailable();
    }

    public boolean isOffline() {
        return core.isXklEnabled();
    }

    public void setTestEnabled(boolean enabled) {
        core.setTestEnabled(enabled);
    }

    public String getHostKey() {
        return core.getHostKey();
    }

    public void setHostKey(String hostKey) {
        core.setHostKey(hostKey);
    }

    public boolean isRequestRunning(String requestId) {
        return core.isRequestRunning(requestId);
    }

    public Context getContext() {
        return core.getAppContext();
    }

    public int getTimeout() {
        return core.getTimeOut();
    }

    public String getHost() {
        return core.getDomainName();
    }

    public int getHostStatus() {
        return core.getHostStatus();
    }

    public String buildUrl(boolean https, boolean isSubDomain, String subDomainName,
                            int port, String apiName, String domainName, boolean isFixedDomain, boolean isOAApi) {
        return core.buildUrl( https, isSubDomain, subDomainName, port, apiName, domainName, isFixedDomain, isOAApi);
    }

    public boolean isInitialized() {
        return core.isReady();
    }

    public void setOfflineMode(boolean offlineMode) {
        core.setReady(offlineMode);
    }

    /**
     * Returns the core's retry count, which is a different core value from the buffer size read by
     * getRetryCount.
     */
    public int getNetworkType() {
        return core.getRetryCount();
    }

    public boolean isRequestAssertData() {
        return requestAssertData;
    }

    public boolean isRequestOATestApi() {
        return requestOATestApi;
    }

    public String getApiMockKeyValue() {
        return apiMockKeyValue;
    }

    public boolean isOpenHttpLogger() {
        return openHttpLogger;
    }

    public int getReqThreadType() {
        return reqThreadType;
    }

    public boolean isTestModeEnabled() {
        return core.isTestEnabled();
    }

    /**
     * 缓存需要密钥解密的结果，并启动密钥请求
     */
    public void saveCache(HttpResponse response) {
        // Only stores the response in the core, exactly like addResponse.
        core.addResponse(response);
    }

    /**
     * 请求密钥，等待密钥的请求随后在 {@link #getKeyLocks(String)} 的锁上等待
     */
    public void requestKey(HttpResponse response) {
        // Only stores the response in the core, exactly like addResponse and saveCache.
        core.addResponse(response);
    }

    /**
     * Delegates to ensureLock, so a key id gets the same lock map here as through ensureLock.
     */
    public ConcurrentHashMap<String, Object> getKeyLocks(String kId) {
        return core.ensureLock(kId);
    }

    public void removeRequest(String requestId) {
        // A null id is ignored rather than passed on to the core's request map.
        if (requestId != null) {
            core.getRequests().remove(requestId);
        }
    }

    // 单例相关
    public static volatile HttpManager instance;

    /**
     * Double-checked locking: the first null check avoids locking once the instance exists, and
     * the second, inside the lock, stops two threads from each building one. volatile makes other
     * threads see the instance only once it is fully built.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null)
                    instance = new HttpManager();
            }
        }
        return instance;
    }

}
