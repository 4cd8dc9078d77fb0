package com.lordara.base.util;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

    private UrlUtils() {

    }

    private static final int[] lookupTable = new int[]{941, 518, 33, 387, 372, 45, 550, 816, 315, 361, 715, 667, 305, 712, 299, 565};

    public static int[] getLookupTable() {
        return lookupTable;
    }


    /**
     * Uses UTF-8; empty or null input gives an empty string.
     */
    public static String urlEncode(String value) {
        return urlEncode(value, "utf-8");
    }

    /**
     * URL编码
     */
    public static String urlEncode(String value, String encoding) {
        if (!StringUtils.isEmpty(value)) {
            try {
                String encoded = URLEncoder.encode(value, encoding);
                // URLEncoder emits "+" for spaces (form encoding), so it is swapped for "%20" to
                // suit URL paths and queries. A literal "+" in the input is already "%2B", so it
                // is not affected.
                return encoded
                        .replace("+", "%20");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Reached for empty input and for an unknown encoding name alike, so callers cannot tell
        // the two apart.
        return "";
    }

    /**
     * 利用 URL对象 获取协议字符串
     */
    public static String getProtocol(String urlStr) {
        // Malformed URLs are logged and give "", never null; the three getters below follow the
        // same rule.
        URL url;
        String protocol = null;
        try {
            url = new URL(urlStr);
            protocol = url.getProtocol();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        protocol = protocol == null ? "" : protocol;
        return protocol;
    }

    /**
     * 利用 URL对象 获取主机名
     */
    public static String getHost(String urlStr) {
        URL url = null;
        String host = null;
        try {
            url = new URL(urlStr);
            host = url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        host = host == null ? "" : host;
        return host;
    }

    /**
     * 利用 URL对象 获取请求资源地址字符串
     */
    public static String getPath(String urlStr) {
        URL url = null;
        String path = null;
        try {
            url = new URL(urlStr);
            path = url.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        path = path == null ? "" : path;
        return path;
    }

    /**
     * 利用 URL对象 获取请求参数字符串（？号之后的参数）
     */
    public static String getQuery(String urlStr) {
        URL url = null;
        String query = null;
        try {
            url = new URL(urlStr);
            query = url.getQuery();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        query = query == null ? "" : query;
        return query;
    }

    /**
     * 解析请求参数
     */
    public static Map<String, String> parseQuery(String urlStr) {
        URL url = null;
        Map<String, String> params = new HashMap<>();
        try {
            url = new URL(urlStr);
            String query = url.getQuery();
            if (query != null) {
                String[] splits = query.split("&");
                for (String split : splits) {
                    String[] split1 = split.split("=");
                    if (split1.length == 2) {
                        params.put(split1[0], split1[1]);
                    }
                }
            }
        } catch (MalformedURLException e) {
        }
        return params;
    }

    /**
     * 检查URL中是否携带参数
     */
    public static boolean hasQuery(String urlStr) {
        return !parseQuery(urlStr).isEmpty();
    }
}
