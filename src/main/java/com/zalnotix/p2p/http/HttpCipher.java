/*
 * Turns request objects into cipher text for the source API and decodes responses back into
 * objects. A String is used as is and any other object is first serialized with the shared Gson
 * instance. A key prefix is then prepended, and the text is passed through CryptoHelper with 32 as
 * the bits argument. decryptWith reverses the cipher and parses the result as JSON into the
 * requested class.
 */
package com.zalnotix.p2p.http;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.reporter.EventReporter;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class HttpCipher {
    private static final Gson gson = EventReporter.GSON;
    /**
     * Passed as the bits argument to every CryptoHelper call here, on both the encrypt and decrypt
     * sides.
     */
    private static final int BITS = 32;

    private static String randomKey() {
        // 四个随机字符
        return StringUtils.randomString(4);
    }

    /**
     * 加密
     */
    public static String encrypt(Object obj, boolean isRealData) throws Exception {
        // With isRealData false, no random prefix is put in front of the content.
        String encryptStr;
        if (isRealData) {
            encryptStr = encryptWith(obj, BITS, randomKey());
        } else {
            encryptStr = encryptWith(obj, BITS, "");
        }
        return encryptStr;
    }

    /**
     * Same as encrypt(obj, true): the random four-character prefix is always added.
     */
    public static String encrypt(Object obj) throws Exception {
        return encryptWith(obj, BITS, randomKey());
    }

    /**
     * 解密
     */
    public static Object decrypt(String jsonStr, Class<?> classOfT) throws Exception {
        return decryptWith(jsonStr, classOfT, BITS);
    }

    /**
     * 加密
     * 加密前会在内容前加上 key。
     *
     * @param obj  需要加密的对象
     * @param bits 加密迭代次数（本例默认 32 ）
     * @param key 加密随机key
     */
    private static String encryptWith(Object obj, int bits, String key) throws Exception {
        // Starting from the key means a null obj encrypts only the key; a String is appended raw,
        // not JSON-quoted, so key "abcd" and obj "x" give "abcdx", while other objects are
        // appended as their Gson JSON.
        String text = key;
        if (obj != null) {
            if (obj instanceof String) {
                text = key + obj.toString();
            } else {
                String jsonStr = gson.toJson(obj);
                text = key + jsonStr;
            }
        }
        return CryptoHelper.decipherText(true, text, bits);
    }

    /**
     * 加密
     * 加密前会在内容前加上 key。
     *
     * @param obj  需要加密的对象
     * @param bits 加密迭代次数（本例默认 32 ）
     * @param key 加密随机key
     */
    private static byte[] encryptToBytes(Object obj, int bits, String key) throws Exception {
        String text = key;
        if (obj != null) {
            if (obj instanceof String) {
                text = key + obj.toString();
            } else {
                String jsonStr = gson.toJson(obj);
                text = key + jsonStr;
            }
        }
        Logger.debug("HttpCipher", "加密前：" + text);
        return CryptoHelper.cipherTextWithBits(true, text, bits).getBytes();
    }

    /**
     * 解密
     *
     * @param jsonStr 需要解码的字符
     * @param classOfT 需要解码的类型，反射的方法
     * @param bits 解密迭代次数（本例默认 32 ）
     */
    private static Object decryptWith(String jsonStr, Class<?> classOfT, int bits) throws Exception {
        // Exceptions from the cipher call propagate to the caller; only JSON parse errors are
        // handled below.
        String result = CryptoHelper.cipherTextWithBits(false, jsonStr, bits);
        Object resultObject;
        byte[] str = result.getBytes();
        Logger.debugObject("HttpCipher", "解密后：", str);
        InputStreamReader in = new InputStreamReader(new ByteArrayInputStream(str));
        try {
            resultObject = gson.fromJson(in, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // When the decoded text is not valid JSON, a String target receives the raw decoded
            // text and any other target gets null, so callers must handle a null result.
            if (String.class.equals(classOfT)) {
                resultObject = new String(str);
            } else {
                resultObject = null;
            }
        }
        return resultObject;
    }
}
