package com.lordara.base.t.c.p;

import java.util.Arrays;

/**
 * PKCS#7 padding: n bytes of value n, 1 <= n <= block size (a full block when the data is aligned).
 */
public class PKCS7 implements IPad {

    private int blockSize;

    @Override
    public void init(int blockSize) {
        if (blockSize < 1 || blockSize > 255) {
            throw new IllegalArgumentException("block size " + blockSize);
        }
        this.blockSize = blockSize;
    }

    @Override
    public byte[] pad(byte[] in, int offset, int length) {
        int n = blockSize - length % blockSize;
        byte[] padding = new byte[n];
        Arrays.fill(padding, (byte) n);
        return padding;
    }
}
