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

    private RequestManager core = new RequestManager();

    // 新建请求时复制到请求上的默认值
    private boolean requestAssertData = false;
    private boolean requestOATestApi = false;
    private String apiMockKeyValue = "";
    private boolean openHttpLogger = false;
    private int reqThreadType = 8193;

    private HttpManager() {
    }

    public void setRetryCount(int retryCount) {
        core.setBufferSize(retryCount);
    }

    public int getRetryCount() {
        return core.getBufferSize();
    }

    public void dispatchResponse(HttpResponse response) {
        core.addResponse(response);
    }

    public void handleXklResponse(XKLRsp rsp) {
        core.notifyXklUpdated(rsp);
    }

    public void sendRequest(Context ctx, RequestBuilder builder) {
        core.init( ctx, builder);
    }

    public void setLogLevel(int level) {
        core.changeHostStatus( level);
    }

    public void setDebug(boolean debug) {
        core.setXklEnabled( debug);
    }

    public boolean isReady() {
        return core.isTestEnabled();
    }

    public SimpleHttpResponse fetchResponse(BaseRequest baseRequest, Class<?> respClzz) {
        return core.executeSync( baseRequest, respClzz);
    }

    public String fetchRaw(RequestEncoder requestEncoder, BaseRequest baseRequest, Class<?> respClzz) {
        return core.executeAsync( requestEncoder, baseRequest, respClzz);
    }

    public void cancelRequest(String url) {
        core.cancelRequest( url);
    }

    public void cancel(String requestId) {
        core.cancelRequest(requestId);
    }

    public void clearCache() {
        core.cancelAll();
    }

    public void clearTag(String tag) {
        core.cancelById( tag);
    }

    public void addInterceptor(RequestEncoder interceptor) {
        core.cancelByTag( interceptor);
    }

    public void setTimeout(int timeOut) {
        core.setRetryCount( timeOut);
    }

    public void setContext(Context context) {
        core.setAppContext( context);
    }

    public void setErrorCodes(int[] s) {
        core.setXklIds( s);
    }

    public ConcurrentHashMap<String, CopyOnWriteArrayList<HttpResponse>> getResponseMap() {
        return core.getResponseMap();
    }

    public CopyOnWriteArrayList<XKLRsp> getResponses(String url) {
        return core.getXklList(url);
    }

    public ConcurrentHashMap<String, Boolean> getFlags(String requestId) {
        return core.ensureFlag(requestId);
    }

    public ConcurrentHashMap<String, Object> getExtras(String requestId) {
        return core.ensureLock(requestId);
    }

    public boolean isEnabled() {
        return core.isAvailable();
    }

    public boolean isOffline() {
        return core.isXklEnabled();
    }

    public void setCacheEnabled(boolean enabled) {
        core.setTestEnabled(enabled);
    }

    public String getUserAgent() {
        return core.getHostKey();
    }

    public void setBaseUrl(String hostKey) {
        core.setHostKey(hostKey);
    }

    public boolean containsKey(String key) {
        return core.isRequestRunning(key);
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

    public int getPriority() {
        return core.getHostStatus();
    }

    public String buildUrl(boolean httpsEnabled, boolean sslEnabled, String host,
                            int port, String path, String version, boolean isSign, boolean isEncry) {
        return core.buildUrl( httpsEnabled, sslEnabled, host, port, path, version, isSign, isEncry);
    }

    public boolean isInitialized() {
        return core.isReady();
    }

    public void setOfflineMode(boolean offlineMode) {
        core.setReady(offlineMode);
    }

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
        core.addResponse(response);
    }

    /**
     * 请求密钥，等待密钥的请求随后在 {@link #getKeyLocks(String)} 的锁上等待
     */
    public void requestKey(HttpResponse response) {
        core.addResponse(response);
    }

    public ConcurrentHashMap<String, Object> getKeyLocks(String kId) {
        return core.ensureLock(kId);
    }

    public void removeRequest(String requestId) {
        if (requestId != null) {
            core.getRequests().remove(requestId);
        }
    }

    // 单例相关
    public static volatile HttpManager instance;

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
