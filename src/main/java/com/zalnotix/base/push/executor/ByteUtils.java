/*
 * Converts primitive values to and from bytes inside a caller-supplied array at a given offset,
 * keeping no state. Every put/get pair except putIntBE and bytesToIntBE is little-endian, storing
 * the lowest byte at index; the BE pair stores the highest byte first. No method checks bounds, so
 * the array must hold index plus the value's width or an ArrayIndexOutOfBoundsException is thrown.
 */
package com.zalnotix.base.push.executor;

/**
 * 内置基本类型转字节数组的实现方案
 */

public class ByteUtils {
    public static boolean isEnabled() {
        return false;
    }

    /**
     * Low byte goes to index and high byte to index+1; 0x1234 is stored as 0x34, 0x12.
     */
    public static void putShort(final byte[] b, short val, int index) {
        int __x = val;
        b[index + 1] = (byte) (__x >> 8);
        b[index + 0] = (byte) (__x >> 0);
    }

    /**
     * The low byte is masked with 0xFF so its sign does not spill into the high bits; the short
     * cast drops the high byte's sign extension. Bytes 0x34, 0x12 give 0x1234.
     */
    public static short getShort(final byte[] b, int index) {
        return (short) (((int) b[index + 1] << 8) | (int) b[index + 0] & 0xFF);
    }

    public static void putInt(final byte[] bb, int x, int index) {
        int __x = x;
        bb[index + 3] = (byte) (__x >> 24);
        bb[index + 2] = (byte) (__x >> 16);
        bb[index + 1] = (byte) (__x >> 8);
        bb[index + 0] = (byte) (__x >> 0);
    }

    /**
     * Each byte is masked before shifting; unmasked, a byte 0xFF widens to -1 and would set every
     * higher bit. Bytes 04 03 02 01 give 0x01020304.
     */
    public static int getInt(final byte[] bb, int index) {
        return ((int) ((bb[index + 3] & 0xFF) << 24) |
                (bb[index + 2] & 0xFF) << 16 |
                (bb[index + 1] & 0xFF) << 8 |
                (bb[index + 0] & 0xFF) << 0);
    }

    /**
     * Eight bytes, lowest first; the byte cast keeps only the low 8 bits of each shift.
     */
    public static void putLong(final byte[] bb, long x, int index) {
        long __x = x;

        bb[index + 7] = (byte) (__x >> 56);
        bb[index + 6] = (byte) (__x >> 48);
        bb[index + 5] = (byte) (__x >> 40);
        bb[index + 4] = (byte) (__x >> 32);
        bb[index + 3] = (byte) (__x >> 24);
        bb[index + 2] = (byte) (__x >> 16);
        bb[index + 1] = (byte) (__x >> 8);
        bb[index + 0] = (byte) (__x >> 0);
    }

    /**
     * Each masked byte is widened to long before shifting, because an int shift by 32 or more
     * wraps the shift distance.
     */
    public static long getLong(final byte[] bb, int index) {
        return ((long) (bb[index + 7] & 0xFF) << 56 |
                (long) (bb[index + 6] & 0xFF) << 48 |
                (long) (bb[index + 5] & 0xFF) << 40 |
                (long) (bb[index + 4] & 0xFF) << 32 |
                (long) (bb[index + 3] & 0xFF) << 24 |
                (long) (bb[index + 2] & 0xFF) << 16 |
                (long) (bb[index + 1] & 0xFF) << 8 |
                (long) (bb[index + 0] & 0xFF) << 0);
    }

    /**
     * Two bytes, low first: 'A' (65) becomes 65, 0.
     */
    public static void putChar(final byte[] bb, char ch, int index) {
        int temp = ch;
        int loopCount = 2;

        for (int i = 0; i < loopCount; i++) {
            bb[index + i] = new Integer(temp & 0xff).byteValue();
            temp = temp >> 8; // 向右移8位
        }
    }

    /**
     * Negative bytes get 256 added to recover 0 to 255, then high byte from index+1 times 256 plus
     * low byte. Bytes 65, 0 give 'A'.
     */
    public static char getChar(final byte[] bb, int index) {
        int first = 0;
        int second = 0;
        int third = 0;

        if (bb[index + 1] >= 0) {
            first = bb[index + 1];
        } else {
            first = bb[index + 1] + 256;
        }

        third += first * 256;

        if (bb[index + 0] >= 0) {
            second = bb[index + 0];
        } else {
            second = bb[index + 0] + 256;
        }

        third += second;

        return (char) third;
    }

    /**
     * Stores the IEEE 754 bits of x low byte first; byteValue keeps only the lowest 8 bits on each
     * pass.
     */
    public static void putFloat(final byte[] bb, float x, int index) {
        int l = Float.floatToIntBits(x);
        for (int i = 0; i < 4; i++) {
            bb[index + i] = new Integer(l).byteValue();
            l = l >> 8;
        }

    }

    /**
     * The mask after each OR clears the sign extension the newly added byte carried into higher
     * bits, so the assembled bits match what putFloat wrote.
     */
    public static float getFloat(final byte[] b, int index) {
        int l;
        l = b[index + 0];
        l &= 0xff;
        l |= ((long) b[index + 1] << 8);
        l &= 0xffff;
        l |= ((long) b[index + 2] << 16);
        l &= 0xffffff;
        l |= ((long) b[index + 3] << 24);
        return Float.intBitsToFloat(l);
    }

    public static void putDouble(final byte[] bb, double x, int index) {
        long l = Double.doubleToLongBits(x);
        for (int i = 0; i < 8; i++) {
            bb[index + i] = new Long(l).byteValue();
            l = l >> 8;
        }
    }

    /**
     * Same masking scheme as getFloat over eight bytes; each long mask keeps only the bytes
     * assembled so far before the next shifted byte is ORed in.
     */
    public static double getDouble(final byte[] bb, int index) {
        long l;
        l = bb[index + 0];
        l &= 0xff;
        l |= ((long) bb[index + 1] << 8);
        l &= 0xffff;
        l |= ((long) bb[index + 2] << 16);
        l &= 0xffffff;
        l |= ((long) bb[index + 3] << 24);
        l &= 0xffffffffl;
        l |= ((long) bb[index + 4] << 32);
        l &= 0xffffffffffl;
        l |= ((long) bb[index + 5] << 40);
        l &= 0xffffffffffffl;
        l |= ((long) bb[index + 6] << 48);
        l &= 0xffffffffffffffl;
        l |= ((long) bb[index + 7] << 56);
        return Double.longBitsToDouble(l);
    }

    /**
     * Little-endian read with both bytes masked; gives the same result as getShort.
     */
    public static short readShort(byte[] buffer, int offset) {
        return (short) (((short) (buffer[offset] & 0xFF)) | (((short) (buffer[offset + 1] & 0xFF)) << 8));
    }

    /**
     * Identical computation to readShort.
     */
    public static short readShortCopy(byte[] buffer, int offset) {
        return (short) (((short) (buffer[offset] & 0xFF)) | (((short) (buffer[offset + 1] & 0xFF)) << 8));
    }

    /**
     * Size 1 writes one byte, size 2 writes two, any other size writes four, low byte first.
     * 0x1234 with size 2 gives 0x34, 0x12.
     */
    public static void putIntLE(byte[] buffer, int value, int size, int offset) {
        if (size == 1) {
            buffer[offset + 0] = (byte) (value & 0x000000FF);
        } else if (size == 2) {
            buffer[offset + 0] = (byte) (value & 0x000000FF);
            buffer[offset + 1] = (byte) ((value & 0x0000FF00) >> 8);
        } else {
            buffer[offset + 0] = (byte) (value & 0x000000FF);
            buffer[offset + 1] = (byte) ((value & 0x0000FF00) >> 8);
            buffer[offset + 2] = (byte) ((value & 0x00FF0000) >> 16);
            buffer[offset + 3] = (byte) ((value & 0xFF000000) >> 24);
        }
    }

    /**
     * The array length selects the width: lengths 1 and 2 read that many bytes, any other length
     * reads indexes 0 to 3, so that branch needs at least four bytes. Each shift happens before
     * its mask, which clears sign extension.
     */
    public static int bytesToIntLE(byte[] ar) {
        int value = 0;
        if (ar.length == 1) {
            value = (ar[0] & 0x000000FF);
        } else if (ar.length == 2) {
            value = (ar[0] & 0x000000FF);
            value |= (ar[1] << 8 & 0x0000FF00);
        } else {
            value = (ar[0] & 0x000000FF);
            value |= (ar[1] << 8 & 0x0000FF00);
            value |= (ar[2] << 16 & 0x00FF0000);
            value |= (ar[3] << 24 & 0xFF000000);
        }
        return value;
    }

    /**
     * Big-endian counterpart of putIntLE with the same size rule; 0x01020304 with size 4 gives 01
     * 02 03 04.
     */
    public static void putIntBE(byte[] buffer, int value, int size, int offset) {
        if (size == 1) {
            buffer[offset + 0] = (byte) (value & 0x000000FF);
        } else if (size == 2) {
            buffer[offset + 0] = (byte) ((value >>> 8) & 0x000000FF);
            buffer[offset + 1] = (byte) (value & 0x000000FF);
        } else {
            buffer[offset + 0] = (byte) ((value >>> 24) & 0x000000FF);
            buffer[offset + 1] = (byte) ((value >>> 16) & 0x000000FF);
            buffer[offset + 2] = (byte) ((value >>> 8) & 0x000000FF);
            buffer[offset + 3] = (byte) (value & 0x000000FF);
        }
    }

    /**
     * Reads the array high byte first under the same length rule as bytesToIntLE; {0x12, 0x34}
     * gives 0x1234, which is 4660.
     */
    public static int bytesToIntBE(byte[] ar) {
        int value = 0;
        if (ar.length == 1) {
            int result = (int) (ar[0] & 0xff);
            value = result;
        } else if (ar.length == 2) {
            int result = (int) (ar[0] & 0xff);
            value = result << 8 | (int) (ar[1] & 0xff);
        } else {
            int result = (int) (ar[0] & 0xff);
            result = result << 8 | (int) (ar[1] & 0xff);
            result = result << 8 | (int) (ar[2] & 0xff);
            value = result << 8 | (int) (ar[3] & 0xff);
        }
        return value;
    }
}
