/*
 * Builds Payload.Builder pipelines that turn a string into text or bytes, and caches string arrays
 * built from them. The encoded flag sets the order in which steps are added: when true, the cipher
 * or crypto step comes first, then base64 and, for bytes, URL coding; when false, the order is
 * reversed. The flag is also passed to every step. Every decode method catches any exception,
 * prints it and returns "" or an empty array. loadNames and loadTable fill static caches once
 * under the class lock.
 */
package com.lordara.base.crypto2;

import com.lordara.base.crypto.Crypto.CryptoParams;
import com.lordara.base.crypto.Payload;

public class CipherStrings {
    /**
     * The result is trimmed, and any failure yields "".
     */
    public static String decodeString(boolean encoded, String val) {
        String result;
        try {
            if (encoded) {
                result = new Payload.Builder(val).withCrypto(encoded).withBase64(encoded).build().asString().trim();
            } else {
                result = new Payload.Builder(val).withBase64(encoded).withCrypto(encoded).build().asString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Unlike decodeString, this uses the given params and withCipher, and does not trim the
     * result.
     */
    public static String decodeWithKey(boolean encoded, String val, CryptoParams params) {
        String result;
        try {
            if (encoded) {
                result = new Payload.Builder(val, params).withCipher(encoded).withBase64(encoded).build().asString();
            } else {
                result = new Payload.Builder(val, params).withBase64(encoded).withCipher(encoded).build().asString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Converts with the platform default charset; a failure in decodeBytes yields "".
     */
    public static String decodeToString(boolean encoded, String val, CryptoParams params) {
        return new String(decodeBytes(encoded, val, params));
    }

    /**
     * Returns a zero-length array if any step throws.
     */
    public static byte[] decodeBytes(boolean encoded, String val, CryptoParams params) {
        byte[] result = new byte[0];
        try {
            result = encoded
                    ? new Payload.Builder(val, params).withCipher(encoded).withBase64(encoded).withUrlCoding(encoded).build()
                    .toBytes()
                    : new Payload.Builder(val, params).withUrlCoding(encoded).withBase64(encoded).withCipher(encoded).build()
                            .toBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Stay null until first loaded, then hold the same array for every later call.
     */
    private static volatile String[] table = null;
    private static volatile String[] names = null;

    public synchronized static String[] loadNames() {
        if (names == null) {
            try {
                // The regex "\\," matches a literal comma.
                names = CipherStrings.decodeString(false, "").split("\\,");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return names;
    }

    public synchronized static String[] loadTable() {
        if (table == null) {
            StringBuffer sb;
            try {
                sb = new StringBuffer();
                // The table is stored before its slots are filled, so if filling throws, the
                // partly filled array is kept and returned from then on.
                CipherStrings.table = new String[4];
                String s1 = CipherStrings.decodeString(false, "");
                String s2 = CipherStrings.decodeString(false, "");
                String s3 = CipherStrings.decodeString(false, "");
                // All four entries share the prefix s1: entry 0 is s1+s2+s3, entry 1 swaps in a
                // new s3, and entries 2 and 3 are s1 plus a new s2.
                CipherStrings.table[0] = sb.append(s1).append(s2).append(s3).toString();
                // Clears the buffer so that the next entry does not carry the previous one's text.
                sb.setLength(0);
                s3 = CipherStrings.decodeString(false, "");
                CipherStrings.table[1] = sb.append(s1).append(s2).append(s3).toString();
                sb.setLength(0);
                s2 = CipherStrings.decodeString(false, "");
                CipherStrings.table[2] = sb.append(s1).append(s2).toString();
                sb.setLength(0);
                s2 = CipherStrings.decodeString(false, "");
                CipherStrings.table[3] = sb.append(s1).append(s2).toString();
                return CipherStrings.table;
            } catch (Exception e) {
                e.printStackTrace();
                return table;
            }
        } else {
            return table;
        }
    }

}
