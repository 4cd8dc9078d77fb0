package com.lordara.base.t.c.mode;

import com.lordara.base.cipher.block.mode.IMode;
import com.lordara.base.crypto2.CipherStrings;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes block-cipher modes on top of the JDK's javax.crypto; padding is the caller's (see PKCS7).
 */
public class ModeFactory {

    private ModeFactory() {
    }

    public static IMode getInstance(String mode, String cipher, int blockSize)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (blockSize <= 0) {
            throw new NoSuchAlgorithmException("block size " + blockSize);
        }
        return new JdkMode(Cipher.getInstance(cipher + "/" + mode + "/NoPadding"), cipher, mode, blockSize);
    }

    private static class JdkMode implements IMode {
        private final Cipher cipher;
        private final String algorithm;
        private final boolean usesIv;
        private final int blockSize;

        JdkMode(Cipher cipher, String algorithm, String mode, int blockSize) {
            this.cipher = cipher;
            this.algorithm = algorithm;
            this.usesIv = !"ECB".equalsIgnoreCase(mode);
            this.blockSize = blockSize;
        }

        @Override
        public void init(Map<String, Object> attributes) throws InvalidKeyException {
            String[] names = CipherStrings.loadTable();
            if (names == null || names.length < 4) {
                throw new InvalidKeyException("no attribute names");
            }
            Object key = attributes.get(names[0]);
            Object iv = attributes.get(names[1]);
            Object size = attributes.get(names[2]);
            Object state = attributes.get(names[3]);
            if (!(key instanceof byte[]) || !(iv instanceof byte[]) || !(size instanceof Integer)
                    || !(state instanceof Integer) || (Integer) size != blockSize) {
                throw new InvalidKeyException("missing or wrong attributes");
            }
            int opmode = (Integer) state == Cipher.DECRYPT_MODE ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE;
            try {
                SecretKeySpec keySpec = new SecretKeySpec((byte[]) key, algorithm);
                if (usesIv) {
                    cipher.init(opmode, keySpec, new IvParameterSpec((byte[]) iv));
                } else {
                    cipher.init(opmode, keySpec);
                }
            } catch (java.security.InvalidAlgorithmParameterException | IllegalArgumentException e) {
                throw new InvalidKeyException(e);
            }
        }

        @Override
        public void update(byte[] in, int inOffset, byte[] out, int outOffset) {
            try {
                cipher.update(in, inOffset, blockSize, out, outOffset);
            } catch (ShortBufferException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
