/*
 * Computes lowercase hex MD5 digests of strings, byte arrays and files, and also provides a
 * block-cipher helper. Each digest call creates its own MessageDigest, so the hashing methods
 * share no state. A missing MD5 provider or an I/O failure yields "" instead of an exception.
 * cryptBlocks reads the cipher settings from CipherStrings, lazily builds one PKCS7 padding shared
 * by every call, pads the input and passes it to CipherUtils.processBlocks. The method is
 * synchronized around that shared padding.
 */
package com.lordara.base.util;

import com.lordara.base.crypto2.CipherStrings;
import com.lordara.base.cipher.block.mode.IMode;
import com.lordara.base.t.c.mode.ModeFactory;
import com.lordara.base.t.c.p.IPad;
import com.lordara.base.t.c.p.PKCS7;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;

/**
 * MD5工具类
 */
public class Md5Utils
{
    /**
     * Created on the first cryptBlocks call and initialised with that call's block size; later
     * calls reuse it as is.
     */
    private static volatile IPad padding;

    private static final int[] table = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    /**
     * 获取求余表
     *
     * @return 表
     */
    public static int[] getTable()
    {
        return table;
    }

    private static MessageDigest createMd5Digest()
    {
        // A null return means MD5 is unavailable, and the callers turn that into "".
        MessageDigest digest = null;
        try
        {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * 两个字符串的MD5是否相等（区分大小写）
     *
     * @param input  原始字符串
     * @param expect 比较字符串
     * @return 两个字符串的MD5是否相等（区分大小写）
     */
    public static boolean md5Equals(String input, String expect)
    {
        String source = md5OfString(input);
        // Case-sensitive, and toHex emits lowercase, so an uppercase expected value never matches
        // here.
        return source.equals(expect);
    }

    /**
     * 路径下文件的MD5是否与字符串相符（不区分大小写）
     *
     * @param source 文件路径
     * @param expect 比较字符串
     * @return 路径下文件的MD5是否与字符串相符
     */
    public static boolean md5EqualsIgnoreCase(String source, String expect)
    {
        String sourceMd5 = md5OfPath(source);
        // Hashes the contents of the file at the path. A missing or unreadable file hashes to "",
        // which matches only an empty expected string.
        return sourceMd5.equalsIgnoreCase(expect);
    }

    /**
     * 获取字符串的MD5
     *
     * @param str 原始字符串
     * @return 字符串的MD5值
     */
    public static String md5OfString(String str)
    {
        // getBytes uses the platform default charset, so non-ASCII input can hash differently
        // under different default encodings.
        return md5OfBytes(str.getBytes());
    }

    /**
     * 获取字节数组的MD5
     *
     * @param bytes 原始字节数组
     * @return 字节数组的MD5值
     */
    public static String md5OfBytes(byte[] bytes)
    {
        MessageDigest digest = createMd5Digest();
        if (digest != null)
        {
            digest.update(bytes);
            return toHex(digest.digest());
        } else
        {
            return "";
        }
    }

    /**
     * 文件的MD5
     *
     * @param file 文件
     * @return 文件MD5
     */
    public static String md5OfFile(File file)
    {
        MessageDigest digest = createMd5Digest();
        if (digest != null)
        {
            InputStream is = null;
            try
            {
                is = new FileInputStream(file);
                // Feeds the file through a 1 KB buffer, so a large file is hashed without being
                // loaded whole.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) > 0)
                {
                    digest.update(buffer, 0, len);
                }
                // Returning inside try still runs the finally block, so the stream is closed on
                // success as well as on failure.
                return toHex(digest.digest());
            } catch (IOException e)
            {
                e.printStackTrace();
            } finally
            {
                if (is != null)
                {
                    try
                    {
                        is.close();
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 文件路径的MD5
     *
     * @param path 文件路径
     * @return 文件路径MD5
     */
    public static String md5OfPath(String path)
    {
        return md5OfFile(new File(path));
    }

    protected static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String toHex(byte[] data)
    {
        return toHexRange(data, 0, data.length);
    }

    private static String toHexRange(byte[] bytes, int start, int length)
    {
        // Two hex characters per byte, so a 16-byte MD5 becomes a 32-character string.
        StringBuffer hex = new StringBuffer(length * 2);
        int end = start + length;
        for (int i = start; i < end; i++)
        {
            appendHexByte(bytes[i], hex);
        }
        return hex.toString();
    }

    private static void appendHexByte(byte b, StringBuffer buffer)
    {
        // Example: byte 0xA7 gives high nibble 0xA, written as 'a', and low nibble 0x7, written as
        // '7', appending "a7". Masking before the shift keeps a sign-extended negative byte within
        // indexes 0 to 15.
        buffer.append(HEX_DIGITS[(b & 0xf0) >> 4]).append(HEX_DIGITS[b & 0x0f]);
    }

    public synchronized static byte[] cryptBlocks(byte[] data, byte[] key, byte[] iv, int type)
    {
        byte[] result = null;
        try
        {
            String[] settings = CipherStrings.loadNames();
            // Entries 0 and 1 are passed to ModeFactory and entry 2 is the block size; a
            // non-numeric entry throws and makes the method return null.
            int blockSize = Integer.parseInt(settings[2]);
            if (padding == null)
            {
                padding = new PKCS7();
                padding.init(blockSize);
            }

            IMode mode;
            try
            {
                mode = ModeFactory.getInstance(settings[0], settings[1], blockSize);
            } catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }

            byte[] padBytes = padding.pad(data, 0, data.length);
            byte[] input;
            // PKCS7 yields a full block of padding when the data length is already a multiple of
            // the block size, for example 16 pad bytes for 32 bytes of data with a 16-byte block.
            // In decrypt mode that case passes the data through unpadded; every other case appends
            // the pad bytes.
            if (padBytes.length == blockSize && type == Cipher.DECRYPT_MODE)
            {
                input = new byte[data.length];
                System.arraycopy(data, 0, input, 0, data.length);
            } else
            {
                input = new byte[data.length + padBytes.length];
                System.arraycopy(data, 0, input, 0, data.length);
                System.arraycopy(padBytes, 0, input, data.length, padBytes.length);
            }
            result = CipherUtils.processBlocks(key, iv, blockSize, type, input, mode);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Null on any failure, including a failed mode lookup, which returns early.
        return result;
    }

    public static String md5(String str) {
        return md5OfString(str);
    }
}
