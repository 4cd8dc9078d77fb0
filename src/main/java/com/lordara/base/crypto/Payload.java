/*
 * Holds one byte array and transforms it in place, step by step, as Builder methods are called,
 * then exposes the result as trimmed text or UTF-8 bytes. Each step replaces data with its output,
 * so the order of calls is the order of transforms. Decoding must undo them in reverse: for data
 * made by withCipher(true).withBase64(true), call withBase64(false) before withCipher(false). A
 * null array turns every step into a no-op.
 */
package com.lordara.base.crypto;

import android.util.Base64;
import android.util.Xml;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * 加解密工具类
 * <p>
 */
public class Payload {
    private static final String CERT_PREFIX = "Cer";

    private byte[] data;
    /**
     * The initializer runs before each constructor body, so mode 3 params are the default and the
     * two-argument constructors overwrite them.
     */
    private Crypto.CryptoParams params = Crypto.CryptoParams.forMode(3);

    private Payload(byte[] data, Crypto.CryptoParams params) {
        this.data = data;
        this.params = params;
    }

    private Payload(byte[] data) {
        this.data = data;
    }

    private Payload(String data, Crypto.CryptoParams params) {
        // String input is encoded as UTF-8, unlike the platform-default conversions used in the
        // URL coding and asString.
        this(data.getBytes(Charset.forName(Xml.Encoding.UTF_8.toString())), params);
    }

    private Payload(String data) {
        this(data.getBytes(Charset.forName(Xml.Encoding.UTF_8.toString())));
    }

    private void applyBase64(boolean encode) {
        if (data == null) return;
        if (encode) {
            data = Base64.encode(data, Base64.NO_WRAP);
        } else {
            data = Base64.decode(data, Base64.NO_WRAP);
        }
    }

    private void applyCipher(boolean encode) throws Exception {
        if (data == null) return;
        if (encode) {
            data = Crypto.encrypt(data, params.getKey(), params.getIv());
        } else {
            data = Crypto.decrypt(data, params.getKey(), params.getIv());
        }
    }

    private void applyUrlCoding(boolean encode) {
        if (data == null) return;
        try {
            if (encode) {
                data = URLEncoder.encode(new String(data), Xml.Encoding.UTF_8.toString()).getBytes();
            } else {
                // Both directions go through new String(data) in the platform default charset. An
                // UnsupportedEncodingException leaves data unchanged.
                data = URLDecoder.decode(new String(data), Xml.Encoding.UTF_8.toString()).getBytes();
            }
        } catch (UnsupportedEncodingException exception) {
        }
    }

    public String asString() {
        // Trimming drops leading and trailing whitespace and control characters, so toBytes may
        // return fewer bytes than data holds.
        return data != null ? new String(data).trim() : "";
    }

    /*
     * 自定义加解密方法
     */
    public void applyCrypto(boolean encrypt) throws Exception {
        if (data == null) return;
        // Uses Crypto's mode-based transform, with 1 to encrypt and 2 to decrypt, and ignores
        // params.
        data = Crypto.cryptWithMode(encrypt ? 1 : 2, data);
    }

    /**
     * 转换成二进制数组
     *
     * @return
     */
    public byte[] toBytes() {
        return asString().getBytes(Charset.forName(Xml.Encoding.UTF_8.toString()));
    }

    public static class Builder {

        private Payload payload;

        public Builder(byte[] data, Crypto.CryptoParams params) {
            payload = new Payload(data, params);
        }

        public Builder(String data, Crypto.CryptoParams params) {
            payload = new Payload(data, params);
        }

        public Builder(byte[] data) {
            payload = new Payload(data);
        }

        public Builder(String data) {
            payload = new Payload(data);
        }

        public Builder withBase64(boolean encode) {
            payload.applyBase64(encode);
            return this;
        }

        public Builder withCipher(boolean encode) throws Exception {
            payload.applyCipher(encode);
            return this;
        }

        public Builder withCrypto(boolean encode) throws Exception {
            payload.applyCrypto(encode);
            return this;
        }

        public Builder withUrlCoding(boolean encode) {
            payload.applyUrlCoding(encode);
            return this;
        }

        public Payload build() {
            // Returns the same instance the Builder keeps changing, so calling a with method after
            // build alters it too.
            return payload;
        }

    }

}
