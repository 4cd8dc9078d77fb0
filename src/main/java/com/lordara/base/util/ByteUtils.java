package com.lordara.base.util;

import com.lordara.base.error.table.PrimaryFeatureIds;
import com.lordara.base.error.table.SecondaryFeatureIds;
import com.lordara.base.error.table.TertiaryFeatureIds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class ByteUtils {

    private static final int[] lookupTable = new int[]{18957, 33660, 49450, 9690, 22932, 37960, 5047, 50774, 15945, 65031, 51302, 1443, 66726, 44789, 79350, 33477};
    private static final int[] secondaryTable = new int[]{154, 215, 133, 626, 69, 793, 873, 322, 977, 363, 659, 421, 623, 83, 10, 146, 39, 294, 948, 678};

    public static int[] getLookupTable() {
        return lookupTable;
    }

    public static int[] getSecondaryTable() {
        return secondaryTable;
    }

    /**
     * 数字转字节
     */
    public static byte[] shortToBytes(short num) {
        return ByteBuffer.allocate(2).putShort(num).array();
    }

    public static byte[] intToBytes(int num) {
        return ByteBuffer.allocate(4).putInt(num).array();
    }

    public static byte[] longToBytes(long num) {
        return ByteBuffer.allocate(8).putLong(num).array();
    }

    /**
     * 字节转二进制字符串
     */
    public static String byteToBinary(byte b) {
        // Masks with 0xFF so negative bytes are not sign-extended, then pads to 8 digits, e.g. 5
        // gives "00000101".
        return String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
    }

    public static String shortToBinary(short num) {
        byte[] bytes = shortToBytes(num);
        // High byte first, giving 16 digits.
        return byteToBinary(bytes[0]) + byteToBinary(bytes[1]);
    }

    /**
     * 拼接字节数组
     */
    public static byte[] concatBytes(List<byte[]> bytesList) {
        byte[] byteArray = new byte[0];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            for (byte[] bytes : bytesList) {
                byteArrayOutputStream.write(bytes);
            }
            byteArrayOutputStream.flush();
            byteArray = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
            }
        }
        return byteArray;
    }

    public static byte[] concatBytes(byte[]... byteArrays) {
        return concatBytes(Arrays.asList(byteArrays));
    }

    /**
     * Secondary ids come before tertiary ids in the combined array, and that order is passed to
     * decode.
     */
    public static String deriveKey(int tableId) {
        int[] primaryParamIds = PrimaryFeatureIds.featureIdsFor(tableId);
        int[] secondaryParamIds = SecondaryFeatureIds.featureIdsFor(tableId);
        int[] tertiaryParamIds = TertiaryFeatureIds.featureIdsFor(tableId);
        int[] paramIds = StringUtils.concatArrays(secondaryParamIds, tertiaryParamIds);
        return MetaDataUtils.decode(primaryParamIds, paramIds);
    }

    /**
     * Keeps only the low 8 bits of the char, so characters above 0xFF lose information.
     */
    public static byte[] charToBytes(char c) {
        return new byte[]{(byte) c};
    }

    public static byte[] toBytes(char c) {
        return charToBytes(c);
    }

    public static byte[] toBytes(short num) {
        return shortToBytes(num);
    }

    public static byte[] toBytes(int num) {
        return intToBytes(num);
    }

    public static byte[] toBytes(long num) {
        return longToBytes(num);
    }

    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }

    public static byte[] concat(byte[]... byteArrays) {
        return concatBytes(byteArrays);
    }

    public static byte[] concat(List<byte[]> bytesList) {
        return concatBytes(bytesList);
    }
}
