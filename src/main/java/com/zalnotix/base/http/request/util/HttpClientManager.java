/*
 * Process-wide holder of one OkHttpClient and a map of in-flight Calls keyed by request tag, plus
 * static factories that build anonymous GetRequest and PostRequest subclasses for a second-level
 * domain and an API path. The client is built once, on the first getInstance, with timeouts from
 * HttpManager, connection retry and an in-memory cookie jar keyed by origin. Callers register a
 * Call with addCall so that cancel can find it by tag; cancel then removes it.
 */
package com.zalnotix.base.http.request.util;

import android.text.TextUtils;

import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.PostRequest;
import com.zalnotix.base.http.request.interceptor.HttpLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * description: 管理OkHttp client和请求Call对象
 */
public class HttpClientManager {

    /**
     * Initial capacity 3; a second addCall with the same tag replaces the earlier Call, so cancel
     * reaches only the latest one.
     */
    private ConcurrentHashMap<String, Call> calls = new ConcurrentHashMap<>(3);
    private volatile OkHttpClient client;
    private volatile HttpLoggingInterceptor logInterceptor;

    private HttpClientManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The timeout is read once here, so later changes to HttpManager's timeout do not reach
        // this client.
        HttpUtils.applyTimeouts(builder, com.zalnotix.base.http.HttpManager.getInstance().getTimeout())
                .retryOnConnectionFailure(true)
                .cookieJar(new CookieJar() {
                    // 内存中的Cookie存储
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
                        // Each response replaces the whole list stored for its origin instead of
                        // merging with it.
                        cookieStore.put(hostKey(url), list);
                    }

                    private HttpUrl hostKey(HttpUrl url) {
                        return new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port()).build();
                    }

                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(hostKey(url));
                        // An origin with no saved cookies gets an empty list rather than null.
                        return cookies == null ? new ArrayList<>() : cookies;
                    }
                });

        client = builder.build();

    }

    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance, so the constructor runs
         * exactly once, even under concurrent first calls.
         */
        private static final HttpClientManager INSTANCE = new HttpClientManager();
    }

    public static HttpClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized so the check, cancel and remove happen as one step against other cancel calls;
     * addCall and removeCall rely on the concurrent map alone.
     */
    public synchronized void cancel(String requestTag) {
        // An empty or unknown tag is a no-op.
        if (TextUtils.isEmpty(requestTag) || !calls.containsKey(requestTag)) {
            return;
        }
        Call call = calls.get(requestTag);
        if (call != null) {
            call.cancel();
            removeCall(requestTag);
        }
    }

    public void addCall(String requestTag, Call call) {
        calls.put(requestTag, call);
    }

    public void removeCall(String requestTag) {
        calls.remove(requestTag);
    }


    /**
     *  获取 Client 对象
     */
    public OkHttpClient getClient() {
        return client;
    }

    public static GetRequest createRequest(final String secondDomainName, final String api, final boolean isPathType) {
        return new GetRequest() {
            @Override
            protected String getSecondDomainName() {
                return secondDomainName;
            }

            @Override
            public String getApi() {
                return api;
            }

            @Override
            public int reqType() {
                // isPathType true gives type 0, and false gives type 1.
                return !isPathType ? 1 : 0;
            }
        };
    }

    public static GetRequest createRequestWithParam(String secondDomainName, String api, Object paramTarget) {
        // Always built with isPathType false, so these requests report type 1; a null param object
        // is simply not set.
        GetRequest request = createRequest(secondDomainName, api, false);
        if (paramTarget != null) {
            request.setParamObject(paramTarget);
        }
        return request;
    }


    public static String executeRequest(String secondDomainName, String api, Object paramTarget, RequestEncoder requestEncoder, Class<?> classOfT) {
        GetRequest request = createRequestWithParam(secondDomainName, api, paramTarget);
        // Returns whatever execute produces for the given encoder and result class.
        return request.execute(requestEncoder, classOfT);
    }

    public static PostRequest createHttpRequest(final String secondDomainName, final String api, final boolean isPathType) {
        return new PostRequest() {
            @Override
            public String getApi() {
                return api;
            }

            @Override
            protected String getSecondDomainName() {
                return secondDomainName;
            }

            @Override
            public int reqType() {
                return !isPathType ? 1 : 0;
            }

        };
    }


    public static PostRequest createHttpRequestWithBody(String secondDomainName, String api, Object paramTarget, Object postTarget) {
        // Null param or body objects are skipped, leaving the request's own defaults in place.
        PostRequest request = createHttpRequest(secondDomainName, api, false);
        if (paramTarget != null) {
            request.setParamObject(paramTarget);
        }
        if (postTarget != null) {
            request.setPostObject(postTarget);
        }
        return request;
    }


    public static String executeHttpRequest(String secondDomainName, String api, RequestEncoder requestEncoder, Class<?> classOfT,Object paramTarget, Object postTarget) {
        PostRequest request = createHttpRequestWithBody(secondDomainName, api, paramTarget, postTarget);
        return request.execute(requestEncoder, classOfT);
    }


    public HttpLoggingInterceptor getLogInterceptor() {
        // The interceptor is created once and reused, but its level is re-evaluated on every call:
        // BODY while logging is enabled, NONE otherwise, which also changes the level for any
        // client already holding this instance.
        logInterceptor = logInterceptor == null ? new HttpLoggingInterceptor(new HttpLogger()) : logInterceptor;
        logInterceptor.setLevel(com.lordara.base.debug.logger.Logger.isEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logInterceptor;
    }

}
