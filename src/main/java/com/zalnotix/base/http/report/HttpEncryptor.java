/*
 * Reports request outcomes as UDP events and offers static helpers for the task id and key. Both
 * reporting paths check the offline flag, run on a cached thread pool and skip a bare "/" path.
 * Each sends path, status code, duration, request count and app version code in that order.
 * getInstance returns one lazily created instance.
 */
package com.zalnotix.base.http.report;

import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.ThreadPools;
import com.lordara.base.util.UrlUtils;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.request.BaseRequest;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.result.HttpResponse;
import com.zalnotix.base.reporter.UDPEvent;

import java.io.File;

/**
 * 请求状态码上报
 * <p>
 * report the http status code of requests
 * </p>
 */
public class HttpEncryptor {
    private static final String LOG_TAG = "HTTP STATUS CODE";
    private static final String EVENT_DOMAIN = "hevent";

    private static volatile HttpEncryptor instance;
    /**
     * Type 2 requests go to the response-based report, which has no assert-data check of its own,
     * so they are filtered here. Other types go to the request-based report and are filtered by
     * shouldReport.
     */
    public void reportResult(BaseRequest request, HttpResponse response) {
        if (request.getReqType() == 2){
            if (!request.isRequestAssertData()) {
                HttpEncryptor.getInstance().reportStatusCode(response);
            }
        } else {
            HttpEncryptor.getInstance().reportStatusCode(request, (short) response.getStatusCode());
        }
    }
    /**
     * 加密taskId
     * <p>
     * encrypt the taskId
     * </p>
     *
     * @param taskId for taskId
     * @return encode taskId
     */
    public static String encodeTaskId(String taskId) {
        // Parses the id as a long, so a non-numeric id throws NumberFormatException, then XORs it
        // with a deciphered constant. The first four characters of the decimal result and a
        // deciphered suffix are hashed with MD5. The hash's last two hex digits are appended as a
        // decimal from 0 to 255: 987654 with a hash ending in 1f gives 98765431. Fewer than four
        // characters makes substring throw.
        long encodeId = Long.valueOf(taskId);
        encodeId = encodeId ^ Long.valueOf(CryptoHelper.cipherText(false, "w4TDnSHDrgRpwo/Dr3sQJsOmW04nXg=="));
        String e = String.valueOf(encodeId);
        String md5 = Md5Utils.md5OfString(e.substring(0, 4) + CryptoHelper.cipherText(false, "eQ4ITmHCiHV4IynChMOHWcOywq47"));
        md5 = md5.substring(md5.length() - 2);
        e += Integer.valueOf(md5, 16);
        return e;
    }
    /**
     * 解出密钥
     * <p>
     * decipher the key held by {@link DataEngine}
     * </p>
     */
    public static String generateKey() {
        return CryptoHelper.decipherText(false,DataEngine.encodedKey, 32);
    }
    /**
     * 双证书模式的参数加密
     * <p>
     * encrypt a request parameter in the double-certificate mode
     * </p>
     */
    public static String encrypt(String data) {
        return CryptoHelper.cipherTextWithBits(true, data, 32);
    }
    /**
     * 是否要上报当前请求
     * <p>
     * the current request is need report??
     * </p>
     * @return true is need
     */
    public boolean shouldReport(BaseRequest request) {
        return !com.zalnotix.base.http.HttpManager.getInstance().isOffline() && !request.isRequestAssertData();
    }
    //发6号事件,请求成功率
    public void reportStatusCode(final BaseRequest request, final short httpStatus) {
        // The fields are read when the pooled task runs, not when this method is called. Any
        // exception there is swallowed and nothing is reported.
        if (shouldReport(request) && request != null) {
            ThreadPools.submitToCached(new Runnable() {
                @Override
                public void run() {
                    try {
                        String requestPath = UrlUtils.getPath(request.reqUrl());
                        if (TextUtils.equals(File.separator, requestPath)) {
                            //如果Path为“/”不进行上报
                            return;
                        }
                        int statusCode = httpStatus;
                        int count = request.getRequstCount();
                        long versionCode = AppUtils.getVersionCode(HttpManager.getInstance().getContext());
                        long duration = request.getDuration();
                        Logger.info("HttpRequest_EventReporter","状态码上报：api = "+requestPath
                                +" ,statusCode = "+statusCode+" ,duration = "
                                +duration+" ,requestCount = "+count+" versionCode = "
                                +versionCode);
                        report6(requestPath, httpStatus, duration, count, versionCode);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
    /**
     * Reads every value from the response and applies no assert-data check; the request count is
     * cast to int.
     */
    public void reportStatusCode(final HttpResponse result) {
        if (!HttpManager.getInstance().isOffline()
                && result != null) {
            ThreadPools.submitToCached(new Runnable() {
                @Override
                public void run() {
                    try {
                        String requestPath = UrlUtils.getPath(result.getReqUrl());
                        if (TextUtils.equals(File.separator, requestPath)) {
                            //如果Path为“/”不进行上报
                            return;
                        }
                        int statusCode = result.getStatusCode();
                        int count = (int) result.getRequestCount();
                        long versionCode = AppUtils.getVersionCode(HttpManager.getInstance().getContext());
                        long duration = result.getRequestDuration();
                        Logger.info("HttpRequest_EventReporter","状态码上报：api = "+requestPath
                                +" ,statusCode = "+statusCode+" ,duration = "
                                +duration+" ,requestCount = "+count+" versionCode = "
                                +versionCode);
                        report6(requestPath, statusCode, duration, count, versionCode);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
    private void report6(Object... value) {
        // Sends the values in the order given, under event code 256 with this class's log tag and
        // event domain.
        new UDPEvent((short) 256)
                .setLogTag(LOG_TAG)
                .addValues(value)
                .setSecondDomainName(EVENT_DOMAIN)
                .report();
    }
    public static HttpEncryptor getInstance() {
        // Double-checked locking on the volatile field means concurrent first callers of this
        // method share one instance.
        if (instance == null) {
            synchronized (HttpEncryptor.class) {
                if (instance == null) {
                    instance = new HttpEncryptor();
                }
            }
        }
        return instance;
    }
}
