/*
 * Constants and stateless helpers shared by the HTTP layer. They check URL schemes and URLs, build
 * OkHttp request bodies by content type with fallbacks, apply one timeout to connect, read and
 * write, and test for the main thread and for IPv4 hosts. The formatted success and failure logs
 * print only while the logger is enabled.
 */
package com.zalnotix.base.http.request.util;

import android.os.Looper;
import android.text.TextUtils;

import com.lordara.base.bean.NetworkErrorCodes;
import com.zalnotix.base.reporter.EventReporter;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * description: 网络相关工具类
 */
public class HttpUtils {

    public static final int BUFFER_SIZE = 512;
    /**
     * 512 + 128 + 128 = 768.
     */
    public static final int MAX_BUFFER_SIZE = BUFFER_SIZE + 128 + 128;

    public static final String DEFAULT_DOMAIN = "service.example";
    public static final String API_VERSION = "v3";

    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String MASK = "***";
    public static final String MASK_PATTERN = "\\*\\*\\*";
    public static final long KEY_LENGTH_BYTES = 32;
    public static final long MILLIS_PER_SECOND = 1000;

    /**
     * Marks a host status that is not yet known; RequestBuilder treats it as a signal to read the
     * cached value.
     */
    public static final int NO_STATUS = -1;
    public static final int TYPE_JSON = 1;
    public static final int TYPE_JSON_STRING = 2;

    /**
     * 30 * 1000 = 30000 milliseconds.
     */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    // OkHttp对象适用的一些常用MediaTye
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT_MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");

    // 用于日志输出的TAG
    public static String FAIL_TAG = "DataEngine_HttpRequestFail";

    private HttpUtils() {}

    /**
     * 确保有http前缀
     */
    public static String ensureHttpScheme(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith(HTTP_SCHEME + "://") || url.startsWith(HTTPS_SCHEME + "://"))) {
            return url;
        }
        return HTTP_SCHEME + "://" + url;
    }


    /**
     * Type 0 sends a String as text/plain, TYPE_JSON serializes the object with Gson, and
     * TYPE_JSON_STRING sends a String as JSON; any other type returns null.
     */
    public static RequestBody createRequestBody(int type, Object paramTarget) {
        RequestBody body = null;
        switch (type) {
            case 0:
                try {
                    // A target that is not a String fails the cast here and is caught below.
                    body = RequestBody.create(TEXT_MEDIA_TYPE, (String) paramTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                    com.lordara.base.debug.logger.Logger.error("getPostRequestBody", "获取TEXT RequestBody 失败，则执行TEXT类型,内容为空");
                    // The retry passes "", which cannot fail the cast, so the recursion stops
                    // here.
                    body = createRequestBody(0, "");
                }
                break;
            case TYPE_JSON:
                try {
                    body = RequestBody.create(JSON_MEDIA_TYPE, EventReporter.GSON.toJson(paramTarget));
                } catch (Exception e) {
                    e.printStackTrace();
                    com.lordara.base.debug.logger.Logger.error("getPostRequestBody", "获取JSON RequestBody 失败，则执行JSON_STRING类型");
                    // The same object is retried as a JSON string; if it is not a String, that
                    // attempt falls back again to an empty text body.
                    body = createRequestBody(TYPE_JSON_STRING, paramTarget);
                }
                break;
            case TYPE_JSON_STRING:
                try {
                    body = RequestBody.create(JSON_MEDIA_TYPE, (String) paramTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                    com.lordara.base.debug.logger.Logger.error("getPostRequestBody", "获取JSON_STRING RequestBody 失败，则执行TEXT类型,内容为空");
                    body = createRequestBody(0, "");
                }
                break;
        }
        return body;
    }


    public static OkHttpClient.Builder applyTimeouts(OkHttpClient.Builder builder, int timeout) {
        return builder
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
    }


    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && HttpUrl.parse(url) != null;
    }

    public static boolean isMainThread() {
        // On a thread without a Looper myLooper is null, which gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isIpAddress(String host) {
        // IPV4的长度为7~15
        if (TextUtils.isEmpty(host) || host.length() < 7 || host.length() > 15) {
            return false;
        }

        String ipRegex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        // The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile(ipRegex);
        Matcher matcher = pattern.matcher(host);

        return matcher.matches();
    }

    public static void logFailure(String msg, int code, String reqUrl) {
        if (!com.lordara.base.debug.logger.Logger.isEnabled()) {
            return;
        }

        String errorCode = "ErrCode : " + code;
        // If the message contains "Exception", the text for the code is put on the line before it;
        // msg must be non-null here, since contains is called on it.
        String errorMsg = "ErrMsg : " + (msg.contains("Exception") ? NetworkErrorCodes.messageForCode(code) + "\n" + msg : msg);
        String url = "ReqUrl : " + reqUrl;

        com.lordara.base.debug.logger.Logger.error(FAIL_TAG, "---------------------------Http Request OnFail--------------------------------------------");
        com.lordara.base.debug.logger.Logger.error(FAIL_TAG, errorCode);
        com.lordara.base.debug.logger.Logger.error(FAIL_TAG, errorMsg);
        com.lordara.base.debug.logger.Logger.error(FAIL_TAG, url);
        com.lordara.base.debug.logger.Logger.error(FAIL_TAG, "----------------------------******** End *********-----------------------------------------");
    }

    public static void logSuccess(String tag, int statusCode, String reqUrl) {
        if (!com.lordara.base.debug.logger.Logger.isEnabled()) {
            return;
        }

        // A null or empty tag falls back to the default success tag.
        tag = TextUtils.isEmpty(tag) ? "DataEngine_HttpRequestSuccess" : tag;

        String statusCodeStr = "StatusCode : " + statusCode + " , " + NetworkErrorCodes.messageForCode(statusCode);
        String url = "ReqUrl : " + reqUrl;

        com.lordara.base.debug.logger.Logger.debug(tag, "---------------------------Http Request OnSuccess--------------------------------------------");
        com.lordara.base.debug.logger.Logger.debug(tag, statusCodeStr);
        com.lordara.base.debug.logger.Logger.debug(tag, url);
        com.lordara.base.debug.logger.Logger.debug(tag, "----------------------------******** End *********-----------------------------------------");
    }


}
