/*
 * Performs one blocking GET against a given URL and parses the body into HttpStateParams. The
 * body, expected to be a JSON array, is wrapped as the value of a peers field so Gson can map it
 * onto the peers list. Any exception is logged and yields null.
 */
package com.zalnotix.p2p.http.client;

import com.google.gson.Gson;
import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.http.bean.HttpStateParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpStateFetcher {
    public static final String BASE_URL = "http://127.0.0.1";
    private static final String TAG = HttpStateFetcher.class.getSimpleName();

    private String url;

    public HttpStateFetcher(String url) {
        this.url = url;
    }

    public HttpStateParams fetch() {
        HttpStateParams params = null;
        String responseStr = "";
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL path =  new URL(url);
            Logger.debug(TAG, "url: " + path);
            connection = (HttpURLConnection) path.openConnection();
            // Both timeouts are 15 seconds, bounding how long the connect and each read can block
            // the calling thread.
            connection.setReadTimeout(15 * 1000);
            connection.setConnectTimeout(15 * 1000);
            // Asks the server not to keep the connection open, matching the disconnect in finally.
            connection.setRequestProperty("Connection", "close");
            connection.setRequestMethod("GET");
            connection.connect();
            Logger.debug(TAG, "http's code: " + connection.getResponseCode());
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));    //按 utf-8 读取响应
                StringBuilder result = new StringBuilder();
                String lines;
                // readLine drops line breaks, so a body spread over several lines is joined
                // without separators.
                while ((lines = reader.readLine()) != null) {
                    result.append(lines);
                }
                // For a body [ ... ] the parsed text becomes {peers:[ ... ]}; the unquoted key is
                // accepted because Gson's fromJson reads leniently.
                responseStr = "{peers:" + result.toString() + "}";  // 外层加上一个标识
                Logger.debug(TAG, "http response: " + responseStr);
            }
            // On a non-200 code responseStr stays empty, and Gson returns null for empty input, so
            // params is null.
            params = new Gson().fromJson(responseStr, HttpStateParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "http's request Exception " + e.toString());
        } finally {
            // Disconnect and close run whether the request succeeded or failed.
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
