// Stand-in for the RTC SDK's small HTTP client (the SDK is not served): one blocking request over HttpURLConnection.
package com.qiniu.droid.rtc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public class HttpRequest {
    private static final int TIMEOUT_MS = 10000;

    private final String method;
    private final String url;
    private final String body;
    private String contentType = "application/json";
    private int statusCode;
    private String errorMessage;

    public HttpRequest(String method, String url, String body) {
        this.method = method;
        this.url = url;
        this.body = body;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Sends the request, the body gzipped when asked; returns the reply body on HTTP 200, else null
     * with the status code (-1 when no reply came) and error message set.
     */
    public String execute(boolean gzip) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                if (gzip) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream out = new GZIPOutputStream(zipped);
                    out.write(bytes);
                    out.close();
                    bytes = zipped.toByteArray();
                }
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                out.write(bytes);
                out.close();
            }
            statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                errorMessage = connection.getResponseMessage();
                return null;
            }
            return read(connection.getInputStream());
        } catch (IOException e) {
            statusCode = -1;
            errorMessage = e.toString();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
