/*
 * Collects the result of a V3 API request and of the kl decryption step in public fields. It
 * reports them as one encrypted, UDP-only event with code 6657. Callers set the fields and then
 * call report7, which copies them and the current patch version into extMap before sending.
 */
package com.zalnotix.base.http.report;

import com.zalnotix.base.reporter.ReporterVersion;
import com.zalnotix.base.reporter.UDPEvent;
import com.zalnotix.base.http.request.upload.UpdateStore;

import java.util.HashMap;

/**
 * 上报V3接口解密失败日志
 */
public class ErrorInfo {
    private static final String ACTION_NAME = "V3接口解密失败";
    private static final String LOG_TAG = "V3_API_FAIL";
    private static final short EVENT_CODE = 6657;

    //V3请求情况
    public int apiCode;
    public String apiErrMsg;
    public String apiContent;

    public String api;

    //kl解密情况
    public int klCode;
    public String klContent;
    public String klErrMsg;

    /**
     * Reused by every report7 call; fillExtMap writes all eight keys each time, so values from an
     * earlier report are always overwritten.
     */
    private HashMap<String, Object> extMap = new HashMap<>(6);

    public void report7() {
        fillExtMap();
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

    private void fillExtMap() {
        extMap.put("api_code", apiCode);
        extMap.put("api_errmsg", apiErrMsg);
        extMap.put("api_content", apiContent);
        extMap.put("api", api);
        extMap.put("kl_code", klCode);
        extMap.put("kl_content", klContent);
        extMap.put("kl_errmsg", klErrMsg);
        extMap.put("patch_version", UpdateStore.getPatchVersion());
    }

    @Override
    public String toString() {
        // Leaves out api and the patch version, which appear only in the reported map.
        return "HttpApiFailReporter{" +
                "apiCode=" + apiCode +
                ", apiErrMsg='" + apiErrMsg + '\'' +
                ", apiContent='" + apiContent + '\'' +
                ", klCode=" + klCode +
                ", klContent='" + klContent + '\'' +
                ", klErrMsg='" + klErrMsg + '\'' +
                '}';
    }

    public static String encodedBlob = "Ll%2BU0Gn86xUshZPYUKvMDEx0I2k2KF0Z2CQnAHUmZ%2FhxXMU84U5rth0flIlTqb1qJv6r95IngmXx40JmcTgnbBclWwxFOwVJfaxPuUbH1GQPdnU6ci1IE4Zo1LXgrXLxqQjq8OidrGu%2FDcPrzlCShDW1jyFyoyG7befVSYuVSv6SO%2FyThXDMsk5mRIinHc8S9bQV8AU%2FHdxjD%2FNE%2B0WprQ5vhHAmIpJIeQTbO%2FEPMyUtlrmUgbzpkWGItzRMbtLAX4%2BfbEWxr6tzSK%2FV04QmDhJosV3FqEu%2Bn48ZXLrHwTOoJ0e2YnrkKW9MYTJSXxXSs%2FsFEmK6XAWyrJI%2FySQfQ0MDytuevG3%2BU%2BlFRp2xVM%2BK4W%2FgNDQ9vmXWuNThuDhlsNM%2F8mQj7dxhNVx%2BZCo4ZqDOsPiAb5S3VzmXEg2IPy2xT4NNkIreELsSFRyxIgkKKRSm6z5dD2o%2FHqkDwSv038p%2BYmTlcVLsAM6h7DueIbRRWmqHK3LpMMTW59fdc4zBg9GxzhTh1NgLBhaWiIWnx%2BY0dLQNuLaoi4vXihHMQIpAs7lgHV%2FNyEjz%2FwMvIcaL5VJbS2watVEfOkLWIcbx46zHiWW0nhC3NAfm2bcfM%2Fg%3D";
}
