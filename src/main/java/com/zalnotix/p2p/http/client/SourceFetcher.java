/*
 * Requests download parameters for one source from the remote source API and returns them decoded,
 * or null. The device box info and a SourceInfo are each encrypted with HttpCipher and sent as the
 * i and e query parameters of a GET. The SourceInfo holds the source id, session id, total rate
 * and peer count. A 200 body is deciphered by HttpCipher into DownloadParams. On each fetch the
 * downloader's debug flag picks between a test and a production endpoint.
 */
package com.zalnotix.p2p.http.client;

import android.content.Context;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.http.HttpCipher;
import com.zalnotix.p2p.http.bean.BoxIDInfo;
import com.zalnotix.p2p.http.bean.DownloadParams;
import com.zalnotix.p2p.http.bean.SourceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SourceFetcher {
    private static final String TAG = "HttpStateRequest";
    private static final String TEST_URL = "http://192.168.1.199/v2/p2p/source";
    private static final String PRODUCTION_URL = "http://p2p.provider.example/v2/p2p/source";

    /**
     * Set by selectUrl at the start of each fetch rather than in the constructor, so a change to
     * the debug flag applies to the next fetch.
     */
    private String url;
    private final BoxIDInfo boxInfo;
    private final SourceInfo sourceInfo;

    /**
     * Box info is read from the context once, here, and both beans stay fixed for this fetcher
     * instance.
     */
    public SourceFetcher(Context context, String sourceId, long sessionId, int totalRate, int peerCount) {
        this.boxInfo = BoxIDInfo.newInstance(context);
        this.sourceInfo = new SourceInfo(sourceId, sessionId, totalRate, peerCount);
    }

    /**
     * 根据 debug 模式选择请求地址。
     */
    private void selectUrl() {
        boolean isDebug = P2PDownloader.INSTANCE.getDebug();

        Logger.debug(TAG, "isDebug: " + isDebug);
        if (isDebug) {
            url = TEST_URL;
        } else {
            url = PRODUCTION_URL;
        }
    }

    public DownloadParams fetch() {
        selectUrl();
        StringBuilder urlParam = new StringBuilder();
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        String boxIDStr = null;
        String sourceIDStr = null;
        try {
            // Each bean is serialized to JSON and encrypted with a random four-character prefix,
            // so the same input gives different query values across calls.
            boxIDStr = HttpCipher.encrypt(boxInfo);
            sourceIDStr = HttpCipher.encrypt(sourceInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If either encryption failed, urlParam stays empty, new URL below throws, and fetch logs
        // the error and returns null.
        if (boxIDStr != null && sourceIDStr != null) {
            urlParam.append(url);
            urlParam.append("?");
            urlParam.append("i=");
            urlParam.append(boxIDStr);
            urlParam.append("&e=");
            urlParam.append(sourceIDStr);
        }

        DownloadParams params = null;
        String responseStr = "";
        try {
            URL path = new URL(urlParam.toString());
            Logger.debug(TAG, "url: " + path);
            connection = (HttpURLConnection) path.openConnection();
            connection.setReadTimeout(15 * 1000);
            connection.setConnectTimeout(15 * 1000);
            connection.setRequestProperty("Connection", "close");
            connection.setRequestMethod("GET");
            connection.connect();
            Logger.debug(TAG, "http " + sourceInfo.fileID + "'s code: " + connection.getResponseCode());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder result = new StringBuilder();
                String lines;
                while ((lines = reader.readLine()) != null) {
                    result.append(lines);
                }
                responseStr = result.toString();
                Logger.debug(TAG, "http response: " + responseStr);
                // A null from decrypt reaches the catch below via the next line's toJson call, so
                // fetch still returns null in that case.
                params = (DownloadParams) HttpCipher.decrypt(responseStr, DownloadParams.class);
                Logger.debug(TAG, "http 解密后: " + params.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "http " + sourceInfo.fileID + "'s request Exception " + e.toString());
        } finally {
            // Connection and reader are released on every path; params stays null after any
            // failure or non-200 code.
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
