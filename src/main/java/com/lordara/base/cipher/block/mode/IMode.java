package com.lordara.base.cipher.block.mode;

import java.security.InvalidKeyException;
import java.util.Map;

/**
 * A block cipher in a chaining mode, set up once and then fed one block per update.
 */
public interface IMode {

    /**
     * @param attributes key material, IV, block size and direction, under the names that
     *                   CipherStrings.loadTable() gives, in that order.
     */
    void init(Map<String, Object> attributes) throws InvalidKeyException;

    /**
     * Encrypts or decrypts one block from in[inOffset] into out[outOffset].
     */
    void update(byte[] in, int inOffset, byte[] out, int outOffset);
}
