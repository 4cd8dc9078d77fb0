/*
 * Converts request objects to text and then through CryptoHelper, and turns responses back into
 * objects. A request is written as JSON by the shared EventReporter Gson, or used as is if it is
 * already a String. It may get a random 4-character prefix and is passed on with a bit length of
 * 16, 32 or 48. A response of the form "cipher***api" is split apart, and the cipher part goes
 * through CryptoHelper with either two keys or a bit length. The result is returned as a String,
 * or Gson parses it into the requested class; the api part is used only in logs and error
 * messages.
 */
package com.zalnotix.base.http.codec;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CryptoHelper;
import com.lordara.base.util.StringUtils;
import com.zalnotix.base.http.xkl.XKLFacade;
import com.zalnotix.base.reporter.EventReporter;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * 请求加密与响应解密、解析的工具方法
 */
public class HttpCodec {

    private static final String EMPTY = "";
    private static final Gson GSON_INSTANCE = EventReporter.GSON;
    public static String defaultValue=EMPTY;


    public static String encrypt(Object request, boolean needKey) throws Exception {
        // With needKey true the text starts with a fresh 4-character string from generateKey; with
        // false nothing is put in front. Either way the bit length is 32.
        return encryptWithPrefix(request, 32, needKey ? generateKey() : "");
    }

    public static String generateKey() {
        return StringUtils.random(4);
    }

    public static String encryptWithDefaultKey(Object request) throws Exception {
        return encryptWithPrefix(request, 48, generateKey());
    }



    public static String encryptRandom(Object request) throws Exception {
        return encrypt(request, true);
    }

    /**
     * getBytes uses the platform default charset.
     */
    public static byte[] toJsonBytes(Object request) {
        return GSON_INSTANCE.toJson(request).getBytes();
    }

    public static byte[] encryptBytes(Object request) throws Exception {
        return encryptBytesWith(request, 32);
    }

    public static byte[] encryptBytes48(Object request) throws Exception {
        return encryptBytesWith(request, 48);
    }

    // --------------------------------------< decrypt >--------------------------------------
    // decodeResponse / decodeResponse32 / decodeResponse48 分别按 16 / 32 / 48 位解密
    // decodeResponseWithKeys 用给定的两个 key 解密，key 为空时按 48 位解密
    public static String decrypt(String text) throws Exception {
        return CryptoHelper.cipherText(false, text);
    }

    public static Object decodeResponse(String content, Class<?> clzz) throws Exception {
        return decodeWithLength(content, clzz, 16);
    }

    public static Object decodeResponse32(String content, Class<?> clzz) throws Exception {
        return decodeWithLength(content, clzz, 32);
    }

    public static Object decodeResponse48(String content, Class<?> clzz) throws Exception {
        return decodeWithLength(content, clzz, 48);
    }

    public static Object decodeResponseWithKeys(String content, Class<?> clzz, String customKey8, String customKey4) throws Exception {
        return decodeWithKeys(content, clzz, customKey8, customKey4);
    }

    // --------------------------------------< decrypt END >--------------------------------------

    public static String encryptWithPrefix(Object entity, int bitsLen, String prefix) throws Exception {
        // A null entity leaves only the prefix. A String is appended as is and anything else as
        // Gson JSON; for example the prefix p and a map {a=1} give p{"a":1}.
        if (entity != null) {
            if (entity instanceof String) {
                prefix += entity.toString();
            } else {
                prefix += GSON_INSTANCE.toJson(entity);
            }
        }
        return CryptoHelper.decipherText(true, prefix, bitsLen);
    }

    private static byte[] encryptBytesWith(Object entity, int bitsLength) throws Exception {
        // Byte encoding never adds a prefix, unlike encrypt and encryptWithDefaultKey.
        return encodeBytes(entity, bitsLength, EMPTY);
    }

    private static byte[] encodeBytes(Object entity, int bitsLen, String prefix) throws Exception {
        if (entity != null) {
            if (entity instanceof String) {
                prefix += entity.toString();
            } else {
                prefix += GSON_INSTANCE.toJson(entity);
            }
        }
        // The full text before it goes through CryptoHelper is logged at debug level.
        Logger.debug(EMPTY, "Before En ：" + prefix);
        return CryptoHelper.cipherTextWithBits(true, prefix, bitsLen).getBytes();
    }

    private static Object decodeWithLength(String cryptText, Class<?> clzz, int bitsLen) throws Exception {
        // Empty keys make decryptText fail its credential check, so only the bit length is used.
        return decodeInternal(cryptText, clzz, bitsLen, EMPTY, EMPTY);
    }

    private static Object decodeWithKeys(String cryptText, Class<?> clzz, String key2, String key3) throws Exception {
        // The bit length is fixed at 48 and is used whenever either key is empty.
        return decodeInternal(cryptText, clzz, 48, key2, key3);
    }

    private static String decryptWithoutKeys(String content, int keyLength) throws Exception {
        return decryptText(content, keyLength, new String[0]);
    }

    /**
     * The cipher part is not sent through CryptoHelper. It goes to parseBody as str, so Gson
     * parses it directly and the part after "***" is used only in error logs.
     */
    public static Object decodeApi(String response, Class<?> clzz) throws Exception {
        String cryptText, postfix = EMPTY;
        String[] strings = splitPayload(response);
        if (strings != null && strings.length > 1) {
            cryptText = strings[0];
            postfix = strings[1];
        } else {
            cryptText = response;
        }
        return parseBody(clzz, postfix, null, cryptText);
    }

    private static Object decodeInternal(String content, Class<?> clzz, int bitsLen, String key2, String key3) throws Exception {
        String postfix = EMPTY, cryptText = null;
        Object instance;
        String[] strings = splitPayload(content);
        if (strings != null && strings.length > 1) {
            cryptText = strings[0];
            postfix = strings[1];
        } else {
            cryptText = content;
        }
        // For String the decoded text is returned as is, with no JSON parsing.
        if (String.class.equals(clzz)) {
            instance = decryptText(cryptText, bitsLen, key2, key3);
            logDecryptedResponse(instance, postfix);
        } else {
            // The decoded text becomes bytes in the default charset and goes to parseBody with a
            // null str, which sends it to the byte-stream path.
            byte[] bytes = decryptText(cryptText, bitsLen, key2, key3).getBytes();
            logDecryptResponse(clzz, postfix, bytes);
            instance = parseBody(clzz, postfix, bytes, null);
        }
        return instance;
    }

    // 最终完成 dto 解析：str 为空时解析 bytes，否则解析 str
    private static Object parseBody(Class<?> clzz, String api, byte[] bytes, String str) {
        Object instance;
        try {
            // TextUtils.isEmpty is true for null, so a null str reads bytes and an empty str does
            // too.
            if (TextUtils.isEmpty(str)) {
                final ByteArrayInputStream is = new ByteArrayInputStream(bytes);
                final InputStreamReader isr = new InputStreamReader(is);
                instance = GSON_INSTANCE.fromJson(isr, clzz);
            } else {
                instance = GSON_INSTANCE.fromJson(str, clzz);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Logger.error(EMPTY, "The api is " + api + " , DecryptResponse is fail, caused by gson!");
            // The new exception keeps the original only as text in its message, and the api name
            // appears only in the log line above.
            throw new JsonSyntaxException("Json对象转换失败，errMsg = " + e.toString());
        }
        return instance;
    }

    private static void logDecryptResponse(Class<?> clzz, String api, byte[] bytes) {
        // Bodies of classes that XKLFacade.isRspClass accepts are never logged, even with logging
        // on.
        if (Logger.isEnabled() && !XKLFacade.isRspClass(clzz)) {
            Logger.debug(EMPTY,
                    (TextUtils.isEmpty(api) ? "decrypt response ：" : "The api is " + api + " , decrypt response ：")
                            + new String(bytes));
        }
    }

    // 两个 credential 都不为空时使用 credential 解密，否则按 bitsLen 解密
    public static String decryptText(String cryptText, int bitsLen, String... credential) {
        String aes;
        // Only the first two credentials are checked and used, and both must be non-empty. For
        // example ("k8", "") falls back to the bit length, and any further entries are ignored.
        if (credential != null && credential.length > 1 && !TextUtils.isEmpty(credential[0]) && !TextUtils.isEmpty(credential[1])) {
            aes = CryptoHelper.cipherTextWithKey(false, cryptText, credential[0], credential[1]);
        } else {
            aes = CryptoHelper.cipherTextWithBits(false, cryptText, bitsLen);
        }
        return aes;
    }

    // 以 "***" 拆分出密文与 api
    private static String[] splitPayload(String content) {
        // content must be non-null. Without "***" this returns null and the callers use the whole
        // content as the cipher text.
        if (content.contains("***")) {
            return content.split("\\*\\*\\*");
        }
        return null;
    }

    private static void logDecryptedResponse(Object result, String api) {
        if (!Logger.isEnabled())
            return;
        Logger.debug(EMPTY,
                TextUtils.isEmpty(api) ? "decrypt response ：" + result : "The api is " + api + " , decrypt response ：" + result);
    }
}
