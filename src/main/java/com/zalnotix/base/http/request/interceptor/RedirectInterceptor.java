/*
 * Reissues a request after OkHttp has followed a redirect, when the final URL differs from the
 * requested one and the final status is not 200. If the scheme changed, the original request,
 * method and body included, is sent again to the final URL. Otherwise a non-GET request is rebuilt
 * as a GET with no body. Any exception from the chain is checked against a list of network
 * exception types, and only those outside the list are reported as a UDP event before being
 * rethrown.
 */
package com.zalnotix.base.http.request.interceptor;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 判断是否重定向
 */
public class RedirectInterceptor implements Interceptor {

    private final static String TAG = "RedirectInterceptor";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //此处，做Url重定向支持
        HttpUrl beforeUrl = null;
        HttpUrl afterUrl = null;
        try {
            Request request = chain.request();
            beforeUrl = request.url();
            Response response = chain.proceed(request);
            // response.request() is the last request OkHttp sent, so after a followed redirect its
            // URL differs from request.url().
            HttpUrl redirectUrl = response.request().url();
            afterUrl = redirectUrl;
            if (!beforeUrl.equals(redirectUrl) && response.code() != HttpURLConnection.HTTP_OK) {
                Logger.debug("HttpRequest", "-----------重定向Url开始-----------");
                Logger.info("HttpRequest", "Before: " + beforeUrl.toString());
                Logger.info("HttpRequest", "After: " + redirectUrl.toString());
                String requestMethod = request.method();
                if (!beforeUrl.scheme().equals(redirectUrl.scheme())) {
                    Logger.info("HttpRequest", "跨协议Scheme");
                    Logger.info("HttpRequest", "Before : " + beforeUrl.scheme());
                    Logger.info("HttpRequest", "After : " + redirectUrl.scheme());
                    Request.Builder builder = request.newBuilder().url(redirectUrl);
                    // This rebuilds the original request against the redirected URL.
                    Request build = builder.build();
                    // The first response is closed before it is replaced.
                    response.close();
                    response = chain.proceed(build);
                } else if (!requestMethod.equals("GET")) {
                    Logger.info("HttpRequest", "POST转GET");
                    Request.Builder builder = request.newBuilder();
                    // This sets the HTTP method to GET, without a body, and keeps the "method"
                    // header (set by BaseHttpTask.buildRequest) in line with it.
                    builder.header("method", "GET");
                    builder.method("GET", null);
                    Request build = builder.build();
                    response.close();
                    response = chain.proceed(build);
                }
                Logger.debug("HttpRequest", "-----------重定向Url结束-----------");
            }
            return response;
        } catch (Exception e) {
            String eName = e.toString();
            boolean isNetworkError = false;
            // isNetworkError stays false for any exception outside the list, including runtime
            // exceptions thrown by the chain.
            for (Class<?> exceptionClass : NETWORK_EXCEPTIONS) {
                // Matching is by type, including subclasses such as NoRouteToHostException, or by
                // simple class name inside toString().
                if (exceptionClass.isInstance(e) || eName.contains(exceptionClass.getSimpleName())) {
                    isNetworkError = true;
                    break;
                }
            }
            // 只上报非网络类异常
            if (!isNetworkError) {
                // A failure before the first response leaves redirectedUrl empty, so the report
                // shows where the call stopped.
                String sourceUrl = (beforeUrl == null) ? "" : beforeUrl.toString();
                String redirectUrl = (afterUrl == null) ? "" : afterUrl.toString();
                Map<String, Object> map = new HashMap<>();
                map.put("sourceUrl", sourceUrl);
                map.put("redirectedUrl", redirectUrl);
                map.put("errMsg", e.toString());
                new UDPEvent(EventReporter.getInstance().getEventId())
                        .setLogTag("Http请求重定向异常上报")
                        .addActionName("Http请求重定向异常")
                        .addExtObj(map)
                        .setAddDefaultCommon(true)
                        .setReporterVersion(ReporterVersion.UDP_DPLUS)
                        .report();
            }
            // The exception is rethrown after reporting, so callers still see the failure; a
            // report never replaces it.
            throw e;
        }
    }

    /**
     * The loop stops at the first match, and each entry also matches its subclasses through
     * isInstance.
     */
    private static final Class<?>[] NETWORK_EXCEPTIONS = new Class<?>[]{
            SocketTimeoutException.class,
            UnknownHostException.class,
            SocketException.class,
            FileNotFoundException.class,//文件未找到异常
            InterruptedIOException.class,
            ConnectTimeoutException.class,
            ConnectException.class,
    };
}
