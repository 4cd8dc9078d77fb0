/*
 * Appends a query parameter string to a URL, choosing '?' or '&' from what the URL already
 * contains.
 */
package com.edu.owlclass.mobile.utils;

import android.text.TextUtils;

public class UrlUtils {
	public static String appendParam(String url, String paramStr) {
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		// With paramStr "x=1": "a" becomes "a?x=1", "a?" becomes "a?x=1", "a?b=2" becomes
		// "a?b=2&x=1"; a null or empty url is returned unchanged.
		if (url.contains("?")) {
			if (url.endsWith("?")) {
				url += paramStr;
			} else {
				url += "&" + paramStr;
			}
		} else {
			url += "?" + paramStr;
		}
		return url;
	}
}
