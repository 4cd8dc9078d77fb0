package com.edu.owlclass.mobile.utils;

/**
 * 数字计算相关
 */
public class NumberUtils {
    public static String formatTwoDecimals(double value) {
        // Formats in the default locale, so the decimal separator may not be a dot.
        return String.format("%.2f", value);
    }

    public static double round(double value) {
        return roundTwoDecimals(value);
    }

    public static double roundTwoDecimals(double value) {
        // Parsing the locale-formatted text may throw where the locale uses a comma separator.
        return Double.valueOf(String.format("%.2f", value));
    }
}
