/*
 * Builds a GET request that carries the encrypted device info and source info for a file, sends
 * it, and decrypts a 200 response body into DownloadParams. The constructor only gathers the two
 * payloads. execute picks the endpoint from the debug flag, then encrypts, connects and parses.
 * Every failure, including encryption errors, network errors and non-200 responses, ends in a null
 * return rather than a thrown exception.
 */
package com.zalnotix.p2p.http.request;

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

public class P2PParamsRequest {
    private static final String TAG = "HttpStateRequest";
    private final BoxIDInfo mBoxInfo;
    private final SourceInfo sourceInfo;
    private static final String DEBUG_API = "http://192.168.1.199/v2/p2p/source";
    private static final String DOMESTIC_API = "http://p2p.example/v2/p2p/source";
    /**
     * Chosen again by getUrl on every execute call, so a change to the debug flag applies to the
     * next request.
     */
    private String mApi;

    public P2PParamsRequest(Context context, String fileID, long sessionID, int rate, int recvCount) {
        mBoxInfo = BoxIDInfo.newInstance(context);
        sourceInfo = new SourceInfo(fileID, sessionID, rate, recvCount);
    }

    private void getUrl() {
        boolean isDebug = P2PDownloader.INSTANCE.getDebug();
        Logger.debug(TAG, "isDebug: " + isDebug);
        if (isDebug) {
            mApi = DEBUG_API;
        } else {
            mApi = DOMESTIC_API;
        }
    }

    public DownloadParams execute() {
        getUrl();
        StringBuilder stringBuilder = new StringBuilder();
        String box = null;
        String source;
        try {
            // If either encryption throws, source is null and the URL builder below stays empty.
            box = HttpCipher.encrypt(mBoxInfo);
            source = HttpCipher.encrypt(sourceInfo);
        } catch (Exception e) {
            e.printStackTrace();
            source = null;
        }
        if (box != null && source != null) {
            stringBuilder.append(mApi)
                    .append("?")
                    .append("i=")
                    .append(box)
                    .append("&e=")
                    .append(source);
        }
        HttpURLConnection httpConnection = null;
        BufferedReader bufReader = null;
        DownloadParams downloadParams = null;
        try {
            // An empty builder makes this throw MalformedURLException, which the catch below turns
            // into a null result.
            URL url = new URL(stringBuilder.toString());
            Logger.debug(TAG, "url: " + url);

            httpConnection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 15 seconds, and hitting either one throws, which ends in null.
            httpConnection.setReadTimeout(15000);
            httpConnection.setConnectTimeout(15000);
            httpConnection.setRequestProperty("Connection", "close");
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();
            // HttpURLConnection keeps the response code once read, so the second getResponseCode
            // call below does not send a new request.
            Logger.debug(TAG, "http " + sourceInfo.fileID + "'s code: " + httpConnection.getResponseCode());

            int responseCode = httpConnection.getResponseCode();

            // Only HTTP 200 is read, and any other code leaves downloadParams null.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                bufReader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
                StringBuilder stringBuilder1 = new StringBuilder();
                String line = null;
                // readLine drops line breaks, so the cipher receives the whole body as one
                // continuous string.
                while ((line = bufReader.readLine()) != null) {
                    stringBuilder1.append(line);
                }
                Logger.debug(TAG, "http response: " + stringBuilder1.toString());
                downloadParams = (DownloadParams) HttpCipher.decrypt(stringBuilder1.toString(), DownloadParams.class);
                Logger.debug(TAG, "http 解密后: " + downloadParams.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "http " + sourceInfo.fileID + "'s request Exception " + e.toString());
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return downloadParams;
    }
}
