/*
 * Keeps the registry of HTTP requests for the app. executeSync and executeAsync give each
 * BaseRequest a fresh id and wrap it in a DataEngine recorded in requests by id. Async engines are
 * also recorded under their RequestEncoder in requestsByTag, so the cancel methods can reach them
 * by id, by encoder or all at once. init comes first: it stores the application context, creates
 * the RequestBR receiver and, given a RequestBuilder, copies the domain, timeout and host status
 * settings that buildUrl uses. Per-key XKL lists, flags and locks are created lazily under the
 * instance monitor, and host status changes are broadcast and cached.
 */
package com.zalnotix.base.http.request.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.SystemPropUtils;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.report.ErrorInfo;
import com.zalnotix.base.http.cache.CacheFactory;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.util.HttpClientManager;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.http.request.result.SimpleHttpResponse;
import com.zalnotix.base.http.xkl.XKLFacade;
import com.zalnotix.base.http.xkl.XKLRsp;

import java.io.File;
import java.util.AbstractMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestManager {

    /**
     * Keyed by the id from generateRequestId; holds both sync and async engines until a cancel
     * path removes them.
     */
    private final ConcurrentHashMap<String, DataEngine> requests = new ConcurrentHashMap<>(); // 所有请求

    private final ConcurrentHashMap<RequestEncoder, CopyOnWriteArrayList<DataEngine>> requestsByTag = new ConcurrentHashMap<>(); // 对应回调接口的请求

    private ConcurrentHashMap<String, CopyOnWriteArrayList<HttpResponse>> responsesByKey = new ConcurrentHashMap<>(); // 请求结果列表

    /**
     * Keys are added only by ensureXklList and nothing in this class removes them.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<XKLRsp>> xklRspsByKey = new ConcurrentHashMap<>(1); // KL请求返回列表

    private ConcurrentHashMap<String, Boolean> flagsByKey = new ConcurrentHashMap<>(1); // KL请求是否正在请求

    /**
     * ensureLock stores one Object per key, so callers that synchronize on the returned entry
     * share a monitor for the same key.
     */
    private ConcurrentHashMap<String, Object> locksByKey = new ConcurrentHashMap<>(1); // 获取KL时对应的锁

    private volatile boolean xklEnabled = false;
    private volatile boolean testEnabled = false;

    private volatile String hostKey = "1111";

    private String domainName, offlineDomainName, oaTestApiDomainName;
    private boolean enableHostFilter;
    private int timeOut, hostStatus;

    private AtomicBoolean ready = new AtomicBoolean(false);

    private Context appContext;
    private boolean available;
    private RequestBR broadcastReceiver; // 自定义广播
    /**
     * Read once at class load; when this system property is non-empty and host filtering is on,
     * resolveHost puts it in place of the main domain.
     */
    public static final String HOST_PROPERTY = SystemPropUtils.getProperty("ro.mos.host", null); // hosts 的配置对象
    public static final String HOST_STATUS_NAME = "HOST_STATUS";  // 判断出网状态的关键字
    public static final String HOST_STATUS_KEY_PATTERN = "HostStatusKeyPattern";

    private int retryCount = -1;
    private int bufferSize = 8192;

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Runs under the instance monitor so two callers cannot both create a list for the same key;
     * returns the whole map, not the list. A null key throws, since ConcurrentHashMap rejects
     * nulls.
     */
    private synchronized ConcurrentHashMap<String, CopyOnWriteArrayList<XKLRsp>> ensureXklList(String url) {
        if (!xklRspsByKey.containsKey(url)) {
            xklRspsByKey.put(url, new CopyOnWriteArrayList<XKLRsp>());
        }
        return xklRspsByKey;
    }

    public synchronized CopyOnWriteArrayList<XKLRsp> getXklList(String mKey) {
        return ensureXklList(mKey).get(mKey);
    }

    /**
     * Seeds a missing key with false and returns the whole map, so callers can read the flag right
     * after without a null check.
     */
    public synchronized ConcurrentHashMap<String, Boolean> ensureFlag(String key) {
        if (!flagsByKey.containsKey(key)) {
            flagsByKey.put(key, false);
        }
        return flagsByKey;
    }

    /**
     * Creates at most one lock object per key, because the check and the put run together under
     * the instance monitor.
     */
    public synchronized ConcurrentHashMap<String, Object> ensureLock(String key) {
        if (!locksByKey.containsKey(key)) {
            locksByKey.put(key, new Object());
        }
        return locksByKey;
    }

    public synchronized ConcurrentHashMap<String, CopyOnWriteArrayList<HttpResponse>> getResponseMap() {
        return responsesByKey;
    }

    /**
     * A null response is replaced with an empty one bound to XKLFacade.getRequest(), so
     * buildCacheKey below always has a key request. A list is created for the key but nothing is
     * added to it here.
     */
    public synchronized void addResponse(HttpResponse response) {
        response = ensureResponse(response);
        String reqUrl = response.getV3KeyApiRequestBuilder().buildCacheKey();
        if (!responsesByKey.containsKey(reqUrl)) {
            responsesByKey.put(reqUrl, new CopyOnWriteArrayList<HttpResponse>());
        }
        XKLFacade.handleResult(response);
    }

    private HttpResponse ensureResponse(HttpResponse response) {
        if (null == response) {
            response = new HttpResponse();
            response.setV3KeyApiRequestBuilder(XKLFacade.getRequest());
        }
        return response;
    }

    /**
     * Does nothing until init has created the receiver; otherwise it first applies the XKL
     * response through updateKl and then broadcasts it with sendKl.
     */
    public void notifyXklUpdated(XKLRsp rsp) {
        if (null != broadcastReceiver) {
            LogUtils.logDebug("HttpRequest", "It's ready to updateXKL on the thread = " + Thread.currentThread());
            broadcastReceiver.updateKl(rsp);
            LogUtils.logDebug("HttpRequest", "It's ready to updateXKL by Broadcast!");
            broadcastReceiver.sendKl(rsp);
        }
    }

    /**
     * 初始化应用信息
     *
     * @param   context     应用
     * @param   builder     RequestBuilder
     */
    public synchronized void init(Context context, RequestBuilder builder) {
        // Keeping the application context rather than the caller's context avoids holding an
        // Activity for the manager's lifetime.
        this.appContext = context.getApplicationContext();
        // available gates isXklEnabled and isTestEnabled, so both stay false on non-beta builds
        // whatever their setters were given.
        this.available = ActivityLauncher.isBetaVersion(getAppContext());
        // The receiver is created before applyConfig so that changeHostStatus inside it can
        // already broadcast the initial status.
        initReceiver(appContext);

        // With a null builder only the context and receiver are set; domains and timeout keep
        // their defaults and XKLFacade.init is skipped.
        if (null != builder) {
            applyConfig(builder);
            XKLFacade.init(appContext);
        }
    }

    private void applyConfig(RequestBuilder builder) {
        changeHostStatus(builder.getHostStatus());
        // Status 2 makes the test domain the main domain; any other value keeps the normal one.
        // The status is applied first through changeHostStatus, so it is also broadcast and
        // cached.
        this.domainName = builder.getHostStatus() == 2 ? builder.getTestDomainName() : builder.getDomainName();
        this.enableHostFilter = builder.isEnableHostFilter();
        this.offlineDomainName = builder.getOfflineDomainName();
        this.timeOut = builder.getTimeOut();
        this.oaTestApiDomainName = builder.getOATestApiDomainName();
    }

    // ------------------------ Receiver ------------------------
    private void initReceiver(Context context) {
        if (null != broadcastReceiver) return;
        broadcastReceiver = new RequestBR(this);
    }

    /**
     * Unlike setHostStatus, which only stores the value, this also broadcasts it when a receiver
     * exists and writes it to the cache under HOST_STATUS_KEY_PATTERN.
     */
    public void changeHostStatus(int status) {
        Logger.debug("HttpRequest", "changeHostStatus = " + status);
        this.hostStatus = status;
        if (null != broadcastReceiver)
            broadcastReceiver.sendHostStatus(status);
        CacheFactory.getCache().putInt2(HOST_STATUS_KEY_PATTERN, status);
    }

    // ------------------------ api ------------------------

    public String buildUrl(boolean https, boolean isSubDomain, String subDomainName, int port, String apiName, String domainName, boolean isFixedDomain, boolean isOAApi) {
        // Joins scheme, "://", host, optional port and path. For example, https with subdomain
        // "api", domain "d", port 8080, apiName "list", hostStatus 0 and no filter gives https,
        // "://", "api.d", ":8080", "/list".
        StringBuilder builder = new StringBuilder();
        builder.append(https ? "https" : "http");
        builder.append(":");
        builder.append("/");
        builder.append("/");
        if (isOAApi) {
            // OA模拟接口的访问直接走 oaTestApiDomainName，不受其它因素影响
            builder.append(oaTestApiDomainName);
            LogUtils.logWarn("HttpRequest", "getApiUrl : 请求OA模拟接口，接口名称 = " + apiName + "  域名 = " + oaTestApiDomainName);
        } else {
            // The offline domain replaces both subdomain and domain, so subDomainName and the
            // domainName argument are ignored in this branch.
            if (this.hostStatus == 1 && !isFixedDomain) {
                builder.append(offlineDomainName);
            } else {
                String domain = TextUtils.isEmpty(subDomainName) ? "" : subDomainName + ".";
                if (TextUtils.isEmpty(domainName)) {
                    // An empty domainName argument falls back to the configured main domain.
                    domainName = this.domainName;
                }
                // resolveHost applies only to the main domain with filtering on; subdomain and
                // fixed-domain requests keep the given name.
                builder.append(domain + ((this.enableHostFilter && !isSubDomain && !isFixedDomain) ? resolveHost(domainName) : domainName));
            }
        }
        if (port > 0) {
            // On Android File.pathSeparatorChar is ':', so this produces host:port.
            builder.append(File.pathSeparatorChar);
            builder.append(port);
        }
        // Adds a slash only when apiName lacks one, so "list" and "/list" give the same path.
        if (!apiName.startsWith("/")) {
            builder.append("/");
        }
        builder.append(apiName);

        return builder.toString();
    }

    private String resolveHost(String domainName) {
        return !TextUtils.isEmpty(HOST_PROPERTY) ? HOST_PROPERTY : domainName;
    }

    // ------------------------ http request ------------------------

    /**
     * 同步请求
     *
     * @param   request         请求
     * @param   entityClass     实体类
     *
     * @return SimpleHttpResponse
     */
    public SimpleHttpResponse executeSync(BaseRequest request, Class<?> entityClass) {
        // No encoder is passed, so the engine is tracked only by id and never enters
        // requestsByTag.
        request.setId(generateRequestId());
        DataEngine engine = new DataEngine(request, null, entityClass);
        putRequest(request.getId(), engine);
        return engine.executeSync();
    }

    /**
     * 异步请求
     *
     * @param   encoder     回调接口
     * @param   request     请求
     * @param   entityClass 实体类
     *
     * @return 请求id
     */
    public String executeAsync(RequestEncoder encoder, BaseRequest request, Class<?> entityClass) {
        // Both maps are updated before start() so the engine can already be found and cancelled by
        // id or encoder while it runs.
        request.setId(generateRequestId());
        DataEngine engine = new DataEngine(request, encoder, entityClass);
        putRequest(request.getId(), engine);
        addRequestToTag(encoder, engine);
        engine.start();
        return request.getId();
    }

    private void putRequest(String requestId, DataEngine engine) {
        requests.put(requestId, engine);
    }

    /**
     * putIfAbsent makes creating the list atomic, so threads racing for a new encoder share one
     * list.
     */
    private void addRequestToTag(RequestEncoder encoder, DataEngine newEngine) {
        // Requests without an encoder can be cancelled only by id or through cancelAll.
        if (null == encoder) return;
        CopyOnWriteArrayList<DataEngine> oldEngines = requestsByTag.get(encoder);
        if (null == oldEngines) {
            CopyOnWriteArrayList<DataEngine> created = new CopyOnWriteArrayList<>();
            oldEngines = requestsByTag.putIfAbsent(encoder, created);
            if (null == oldEngines) oldEngines = created;
        }
        oldEngines.add(newEngine);
    }

    private void cancelTagRequests(RequestEncoder encoder) {
        if (null == encoder) return;
        CopyOnWriteArrayList<DataEngine> engines = requestsByTag.get(encoder);
        if (null != engines) {
            // CopyOnWriteArrayList iterates over a snapshot, so removeRequestFromTag can shrink
            // the list during this loop without breaking it.
            for (DataEngine engine : engines) {
                if (null != engine) {
                    cancelRequestInternal(engine);
                    removeRequestFromTag(engine);
                }
            }
        }
        // removeRequestFromTag normally drops the entry once the list empties; this removal makes
        // sure the encoder is gone either way.
        requestsByTag.remove(encoder);
    }

    private void cancelAllInternal() {
        // 通过 AbstractMap 调用 keySet，避免链接到 ConcurrentHashMap.KeySetView
        for (String requestId : ((AbstractMap<String, DataEngine>) requests).keySet()) {
            // ConcurrentHashMap key iteration is weakly consistent, so cancelRequest removing
            // entries during the loop does not throw.
            cancelRequest(requestId);
        }
    }

    public void cancelRequest(String requestId) {
        // Null or empty ids are ignored, and so are ids not found in requests.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        DataEngine engine = requests.get(requestId);
        if (null != engine) {
            // The engine leaves requests first, then its encoder's list, where it is also told to
            // cancel.
            cancelRequestInternal(engine);
            removeRequestFromTag(engine);
        }
    }

    private void removeRequestFromTag(DataEngine engine) {
        RequestEncoder encoder = engine.getListener();
        if (null != encoder) {
            List<DataEngine> engines = requestsByTag.get(encoder);
            if (null != engines) {
                engines.remove(engine);
                if (engines.isEmpty()) {
                    requestsByTag.remove(encoder);
                }
            }
            // engine.cancel() is reached only for engines that have an encoder; the others are
            // stopped only through cancelRequestInternal.
            engine.cancel();
        }
    }

    private void cancelRequestInternal(DataEngine request) {
        String requestId = request.getRequestId();
        // Cancels the underlying client call under the same id, then clears the running flag so
        // isRequestRunning reports false.
        HttpClientManager.getInstance().cancel(requestId);
        request.setRequesting(false);
        requests.remove(requestId);
    }

    public boolean isRequestRunning(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return false;
        }
        DataEngine request = requests.get(requestId);
        // False for an unknown id, for a cancelled one (already removed) and for one whose engine
        // has cleared its requesting flag.
        return null != request && request.isRequesting();
    }

    /**
     * 取消所有的请求
     */
    public void cancelAll() {
        cancelAllInternal();
    }

    /**
     * 根据id来取消请求
     *
     * @param   requestId   请求id
     */
    public void cancelById(String requestId) {
        cancelRequest(requestId);
    }

    /**
     * 根据回调接口来取消请求
     *
     * @param   tag     回调接口
     */
    public void cancelByTag(RequestEncoder tag) {
        cancelTagRequests(tag);
    }

    private String generateRequestId() {
        // A random UUID with its dashes removed, so every id is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ------------------------ getter and setter ------------------------

    public ConcurrentHashMap<String, DataEngine> getRequests() {
        return requests;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public static String generateRandomKey() {
        return CryptoHelper.decipherText(false, ErrorInfo.encodedBlob, 16);
    }

    public boolean isAvailable() {
        return available;
    }

    public Context getAppContext() {
        return appContext;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getDomainName() {
        return domainName;
    }

    public int getHostStatus() {
        return hostStatus;
    }

    public boolean isXklEnabled() {
        // False until init has marked the build available, even if setXklEnabled(true) was called.
        return available && xklEnabled;
    }

    public void setXklEnabled(boolean xklEnabled) {
        this.xklEnabled = xklEnabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    public boolean isTestEnabled() {
        return available && testEnabled;
    }

    public void setTestEnabled(boolean testEnabled) {
        this.testEnabled = testEnabled;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public void setXklPorts(int[] ports) {
        XKLFacade.setXklPorts(ports);
    }

    public void setHostStatus(int hostStatus) {
        // Sets only the field; changeHostStatus also broadcasts and caches the value.
        this.hostStatus = hostStatus;
    }

    public boolean isReady() {
        return ready.get();
    }

    public void setReady(boolean ready) {
        this.ready.set(ready);
    }
}
