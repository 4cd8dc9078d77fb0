/*
 * Routes encryption and decryption through CipherFacade using key and IV strings. It also keeps
 * three fixed key/IV pairs that CryptoParams.forMode hands out by mode number. The pairs are
 * loaded once, when the class is initialised, from separate provider calls. Every overload
 * converts its input to bytes and its params to a key and IV before delegating, so all paths end
 * in CipherFacade.encrypt, decrypt or transformAes.
 */
package com.lordara.base.crypto;

import com.lordara.base.crypto2.CipherFacade;
import com.lordara.base.util.CacheCleaner;
import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.KeyProvider;
import com.lordara.base.util.RomUtils;
import com.lordara.base.util.SerializeUtils;
import com.lordara.base.util.StringUtils;

/**
 * 加解密
 * <p>
 */
public class Crypto {

    private static final String KEY_ONE = KeyProvider.getKey();
    private static final String IV_ONE = CacheCleaner.getBufferSize();

    private static final String KEY_DEFAULT = RomUtils.getPrimaryKey();
    private static final String IV_DEFAULT = SerializeUtils.getTertiaryKey();

    private static final String KEY_THREE = StringUtils.getKey();
    private static final String IV_THREE = CipherUtils.getRandomString();

    public static byte[] encrypt(byte[] data, String key, String iv) throws Exception {
        return CipherFacade.encrypt(data, key, iv);
    }

    public static byte[] encrypt(byte[] data, CryptoParams params) throws Exception {
        return encrypt(data, params.key, params.iv);
    }

    public static byte[] encrypt(String data, String key, String iv) throws Exception {
        // String input is turned into bytes with the platform default charset, not an explicit
        // one.
        return encrypt(data.getBytes(), key, iv);
    }

    public static byte[] encrypt(String data, CryptoParams params) throws Exception {
        return encrypt(data.getBytes(), params);
    }

    public static byte[] decrypt(byte[] data, String key, String iv) throws Exception {
        return CipherFacade.decrypt(data, key, iv);
    }

    public static byte[] decrypt(byte[] data, CryptoParams params) throws Exception {
        return decrypt(data, params.key, params.iv);
    }

    public static byte[] decrypt(String data, String key, String iv) throws Exception {
        return decrypt(data.getBytes(), key, iv);
    }

    public static byte[] decrypt(String data, CryptoParams params) throws Exception {
        return decrypt(data.getBytes(), params);
    }

    /**
     * @param mode 模式
     * @param data 数据
     * @return
     * @throws Exception
     */
    public static byte[] cryptWithMode(int mode, byte[] data) throws Exception {
        // Uses no key or IV from this class. Payload passes 1 here to encrypt and 2 to decrypt.
        return CipherFacade.transformAes(mode, data);
    }

    public static class CryptoParams {
        /**
         * The outer class reads key and iv directly, which Java allows for a nested class's
         * private fields.
         */
        private String key; // 加解密key和向量
        private String iv;

        private CryptoParams(String key, String iv) {
            assign(key, iv);
        }

        private void assign(String key, String iv) {
            this.key = key;
            this.iv = iv;
        }

        public String getKey() {
            return key;
        }

        public String getIv() {
            return iv;
        }

        public static CryptoParams forMode(final int mode) {
            // Only 1 and 3 have their own pairs; any other value, 2 included, falls back to the
            // default pair.
            switch (mode) {

                case 1:
                    return of(KEY_ONE, IV_ONE);
                case 3:
                    return of(KEY_THREE, IV_THREE);
                default:
                    return of(KEY_DEFAULT, IV_DEFAULT);
            }
        }

        /**
         * Instances come only from here or from forMode, since the constructor is private.
         */
        public static CryptoParams of(String key, String iv) {
            return new CryptoParams(key, iv);
        }
    }
}
