/*
 * Converts second-based timestamps to formatted date strings in the default time zone and rewrites
 * Chinese-style date text into dash-separated form.
 */
package com.edu.owlclass.mobile.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description:
 * <p>
 * 这是一个用于处理日期/时间的工具方法类.
 */
public class DateUtils {
    /**
     * 将时间戳(秒)转化为"yyyy-MM-dd"格式的字符串
     * @param value 时间戳
     * @return 格式化的时间
     */
    public static String formatDate(long value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The input is in seconds, so it is scaled to the milliseconds Date expects.
        long timestamp = value * 1000L;
        return format.format(new Date(timestamp));
    }

    /**
     * 将纯数字的时间戳(秒)字符串转化为中文日期格式"yyyy年MM月dd日".
     * @param str 字符串
     * @return 中文时间字符串
     */
    public static String formatChineseDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        // Non-numeric text or a value outside int range throws NumberFormatException; the 1000L
        // factor promotes the product to long so it cannot overflow.
        int timestamp = Integer.parseInt(str);
        long time = timestamp * 1000L;
        return format.format(new Date(time));
    }

    public static String toDashDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // 年 and 月 become dashes and 日 is removed; null or empty input gives an empty string.
        return date.replace('年', '-').replace('月', '-').replace("日", "");
    }
}
