/*
 * Computes the lowercase hex MD5 digest of a string's UTF-8 bytes, logging the input and the
 * result at info level.
 */
package com.edu.owlclass.mobile.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final String TAG = "Md5Util";

    /**
     * 计算字符串的md5值(小写十六进制).
     *
     * @param string 原始字符串
     * @return md5字符串，出错时返回null
     */
    public static String md5(String string) {
        LogUtils.logInfo(TAG, "before string = " + string);
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Either checked exception returns null, so callers must handle a null result.
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // toHexString drops leading zeros, so values below 0x10 get a '0' first; byte 0x0a
            // becomes "0a" and the result is always 32 characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        LogUtils.logInfo(TAG, "after string = " + hex.toString());
        return hex.toString();
    }
}
