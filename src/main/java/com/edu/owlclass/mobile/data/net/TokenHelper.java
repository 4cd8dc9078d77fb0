package com.edu.owlclass.mobile.data.net;

import android.net.Uri;
import android.text.TextUtils;

import com.edu.owlclass.mobile.utils.Md5Util;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

/**
 * The server token (TkReq, kept under "Token") and the signing of video URLs with it, in the form
 * the SMS request signs its path: md5(path + tm + token head) + the token's last 8 characters.
 */
public class TokenHelper {
    private static String token;

    public static void setToken(String value) {
        token = value;
    }

    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = PreferenceHelper.getInstance().getString("Token", "");
        }
        return token;
    }

    /** The URL with tm and sign query parameters added; unchanged while no token is known. */
    public static String signUrl(String url) {
        String tk = getToken();
        if (TextUtils.isEmpty(url) || tk == null || tk.length() < 8) {
            return url;
        }
        String tm = String.valueOf(System.currentTimeMillis() / 1000);
        String path = Uri.parse(url).getPath();
        String sign = Md5Util.md5(path + tm + tk.substring(0, tk.length() - 8)) + tk.substring(tk.length() - 8);
        return url + (url.contains("?") ? "&" : "?") + "tm=" + tm + "&sign=" + sign;
    }
}
