/*
 * Static entry points with no state of their own. encrypt and decrypt pass the data, the
 * default-charset bytes of blocks and key, and a Cipher mode constant to Md5Utils.cryptBlocks.
 * transformAes forwards its mode and data to FileUtils.processBytes.
 */
package com.lordara.base.crypto2;

import com.lordara.base.util.FileUtils;
import com.lordara.base.util.Md5Utils;
import javax.crypto.Cipher;

public final class CipherFacade {
    public static byte[] encrypt(final byte[] data, final String blocks, final String key) {
        return process(data, blocks, key, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decrypt(final byte[] data, final String blocks, final String key) {
        return process(data, blocks, key, Cipher.DECRYPT_MODE);
    }


    /**
     * The mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, set by the public caller.
     */
    private static byte[] process(final byte[] data, final String blocks, final String key, int mode) {
        return Md5Utils.cryptBlocks(data, blocks.getBytes(), key.getBytes(), mode);
    }

    public static byte[] transformAes(final int mode, final byte[] data) {
        return FileUtils.processBytes(mode, data);
    }


}
