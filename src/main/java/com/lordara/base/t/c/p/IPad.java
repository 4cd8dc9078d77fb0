package com.lordara.base.t.c.p;

/**
 * A padding scheme for block ciphers.
 */
public interface IPad {

    void init(int blockSize);

    /**
     * @return the padding bytes to append to in[offset, offset + length).
     */
    byte[] pad(byte[] in, int offset, int length);
}
