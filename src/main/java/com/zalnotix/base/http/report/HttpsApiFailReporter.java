/*
 * Reports a failed HTTPS API request as an encrypted, UDP-only event with code 259. Callers set
 * the public fields; report8 then logs the object, copies the fields and the patch version into
 * extMap, and sends the event.
 */
package com.zalnotix.base.http.report;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.http.request.upload.UpdateStore;

import java.util.HashMap;

/**
 * 上报https Api请求失败日志
 */
public class HttpsApiFailReporter {

    private static final String ACTION_NAME = "Https接口请求失败";
    private static final String LOG_TAG = "HTTPS_API_FAIL";
    private static final short EVENT_CODE = 259;

    public int apiCode;
    public String apiErrMsg;
    public String apiContent;

    public String api;
    public String url;
    private HashMap<String, Object> extMap = new HashMap<>(4);

    public void report8() {
        // The log runs before fillExtMap, so the first call shows an empty mExtMap and later calls
        // show the previous report's values.
        Logger.debug(LOG_TAG, "HttpsApiFailReporter = "+ toString());
        fillExtMap();
        send();
    }

    // 实际发送
    private void send() {
        new UDPEvent(EVENT_CODE)
                .addActionName(ACTION_NAME)
                .addExtObj(extMap)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setLogTag(LOG_TAG)
                .setEncryptContent(true)
                .setAddDefaultCommon(true)
                .setOnlyUdpReport(true)
                .report();
    }
    /**
     * All six keys are written on each call, so the reused map never keeps a stale entry.
     */
    private void fillExtMap() {
        extMap.put("api_code", apiCode);
        extMap.put("api_errmsg", apiErrMsg);
        extMap.put("api_content", apiContent);
        extMap.put("api", api);
        extMap.put("url", url);
        extMap.put("patch_version", UpdateStore.getPatchVersion());
    }

    @Override
    public String toString() {
        return "HttpsApiFailReporter{" +
                "apiCode=" + apiCode +
                ", apiErrMsg='" + apiErrMsg + '\'' +
                ", apiContent='" + apiContent + '\'' +
                ", api='" + api + '\'' +
                ", url='" + url + '\'' +
                ", mExtMap=" + extMap +
                '}';
    }
}
