package com.lordara.base.util;

import android.util.Xml;

import com.lordara.base.crypto.Crypto.CryptoParams;
import com.lordara.base.crypto2.CipherStrings;

import java.nio.charset.Charset;

public class CryptoHelper {

    /**
     * The encrypt flag is passed straight through to CipherStrings; this helper adds no behaviour
     * of its own.
     */
    public static String cipherText(boolean encrypt, String text) {
        return CipherStrings.decodeString(encrypt, text);
    }

    public static String cipherTextWithBits(boolean encrypt, String text, int bits) {
        return CipherStrings.decodeWithKey(encrypt, text, cipherForBits(bits));
    }

    /**
     * The result is turned into UTF-8 bytes after ciphering, so its length is the encoded text
     * length, not the cipher length.
     */
    public static byte[] cipherBytesUtf8(boolean encrypt, String text, int bits) {
        return cipherTextWithBits(encrypt, text, bits).getBytes(Charset.forName(Xml.Encoding.UTF_8.toString()));
    }

    public static String decipherText(boolean encrypt, String text, int bits) {
        return CipherStrings.decodeToString(encrypt, text, cipherForBits(bits));
    }

    public static byte[] decipherBytes(boolean encrypt, String text, int bits) {
        return CipherStrings.decodeBytes(encrypt, text, cipherForBits(bits));
    }

    /**
     * Only 16 and 32 select their own modes; every other bit count, including 48 and 0, falls back
     * to mode 3.
     */
    public static CryptoParams cipherForBits(int bits) {
        CryptoParams params;
        switch (bits) {
            case 16:
                params = CryptoParams.forMode(1);
                break;
            case 32:
                params = CryptoParams.forMode(2);
                break;
            default:
                params = CryptoParams.forMode(3);
                break;
        }
        return params;
    }

    /**
     * Key and initVector are handed to CryptoParams.of as strings; their length rules live there.
     */
    public static String cipherTextWithKey(boolean encrypt, String text, String key, String initVector) {
        return CipherStrings.decodeWithKey(encrypt, text, cipherFor(key, initVector));
    }

    public static String decipherTextWithKey(boolean encrypt, String text, String key, String initVector) {
        return CipherStrings.decodeToString(encrypt, text, cipherFor(key, initVector));
    }

    public static byte[] decipherBytesWithKey(boolean encrypt, String text, String key, String initVector) {
        return CipherStrings.decodeBytes(encrypt, text, cipherFor(key, initVector));
    }

    /**
     * Builds fresh parameters on every call; nothing is cached between calls.
     */
    public static CryptoParams cipherFor(String keyStr, String initVector) {
        return CryptoParams.of(keyStr, initVector);
    }
}
