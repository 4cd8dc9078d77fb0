package com.edu.owlclass.mobile.utils;

import java.util.Locale;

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
        // Formatted with a dot whatever the locale, as Double.valueOf reads only that.
        return Double.valueOf(String.format(Locale.US, "%.2f", value));
    }
}
