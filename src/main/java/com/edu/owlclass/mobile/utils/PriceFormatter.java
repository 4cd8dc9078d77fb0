package com.edu.owlclass.mobile.utils;

public class PriceFormatter {

    public static String format(double price) {
        return NumberUtils.formatTwoDecimals(price);
    }
}
