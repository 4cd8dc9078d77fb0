package com.lordara.base.util;

import android.text.TextUtils;

import com.lordara.base.error.ErrorMessages;

import java.security.SecureRandom;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String RANDOM_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final int[] table = {};

    private StringUtils() {
    }

    public static int[] getTable() {
        return table;
    }

    public static String getKey() {
        return ErrorMessages.getErrorMessage(20480);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null becomes "", so the value can be sent or compared without a null check.
     */
    public static String toSafeString(String str) {
        return str == null ? "" : str;
    }

    public static String normalize(String str) {
        return toSafeString(str);
    }

    public static boolean isPhoneNumber(String str) {
        return !TextUtils.isEmpty(str) && PHONE_NUMBER.matcher(str).matches();
    }

    public static String random(int length) {
        return randomString(length);
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static int[] concatArrays(int[] first, int[] second) {
        int[] result = new int[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
