/*
 * Encodes one payload value as a two-byte descriptor followed by its bytes; the descriptor's high
 * 4 bits hold a type code and its low 12 bits the byte size. Character, Short, Integer, Long,
 * String and JSONObject are accepted. A JSONObject becomes encrypted text of type 9 when
 * encryption is requested, and plain text of type 0 otherwise. Type, size and descriptor are fixed
 * at construction, while getBytes rebuilds the bytes on every call and content and rawContent
 * render them for logs.
 */
package com.zalnotix.base.reporter;

import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.CryptoHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONObject;

class EventValue {
    private static final short VALUE_TYPE_STRING = 0;
    private static final short VALUE_TYPE_CHAR = 1;
    private static final short VALUE_TYPE_SHORT = 2;
    private static final short VALUE_TYPE_INT = 4;
    private static final short VALUE_TYPE_LONG = 8;
    private static final short VALUE_TYPE_JSON = 9;
    private static final short VALUE_SIZE_CHAR = 1;
    private static final short VALUE_SIZE_SHORT = 2;
    private static final short VALUE_SIZE_INT = 4;
    private static final short VALUE_SIZE_LONG = 8;
    private final Object value;
    private final String json;
    private final short type, size, desc;

    public EventValue(Object value, boolean isEncryptContent) {
        this.value = value;
        short valueType = valueType();
        // A JSONObject built with encryption off gets type 0, so its toString text is sent
        // unencrypted as a string.
        if(valueType == VALUE_TYPE_JSON){
            type = !isEncryptContent ? VALUE_TYPE_STRING : valueType;
        }else {
            type = valueType;
        }

        String json = null;
        if (type == VALUE_TYPE_JSON) {
            String obj = value.toString();
            // If encryption throws, the exception is printed and json stays null.
            try {
                json = CryptoHelper.cipherTextWithBits(true,  obj, 32);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.json = json;

        size = valueSize();
        desc = valueDesc();
    }

    /**
     * String sizes include the trailing NUL, so "abc" gives 4; numeric sizes are fixed by type.
     */
    private short valueSize(){
        short size;
        switch (type) {
            case VALUE_TYPE_STRING:
                String str = value.toString() + '\0';
                size = checkedSize(str.getBytes().length);
                break;
            case VALUE_TYPE_JSON:
                String str1 = json + '\0';
                size = checkedSize(str1.getBytes().length);
                break;
            case VALUE_TYPE_CHAR:
                size = VALUE_SIZE_CHAR;
                break;
            case VALUE_TYPE_SHORT:
                size = VALUE_SIZE_SHORT;
                break;
            case VALUE_TYPE_INT:
                size = VALUE_SIZE_INT;
                break;
            case VALUE_TYPE_LONG:
                size = VALUE_SIZE_LONG;
                break;
            default:
                throw new IllegalArgumentException("Unsupported value type!");
        }

        return size;
    }

    /**
     * 0x0FFF, 4095, is the largest size the 12-bit field of the descriptor can hold, and anything
     * longer throws.
     */
    private short checkedSize(int len) {
        if (len > 0x0FFF) {
            throw new IllegalArgumentException("Value too long!");
        }
        return (short) len;
    }

    private short valueType(){
        short type;
        // Matching is by exact class, so subclasses and other types such as Double or Boolean
        // throw.
        Class clazz = value.getClass();
        if (clazz == Character.class) {
            type = VALUE_TYPE_CHAR;
        } else if (clazz == Short.class) {
            type = VALUE_TYPE_SHORT;
        } else if (clazz == Integer.class) {
            type = VALUE_TYPE_INT;
        } else if (clazz == Long.class) {
            type = VALUE_TYPE_LONG;
        } else if (clazz == String.class) {
            type = VALUE_TYPE_STRING;
        } else if (clazz == JSONObject.class) {
            type = VALUE_TYPE_JSON;
        } else {
            throw new IllegalArgumentException("Unsupported value type!");
        }

        return type;
    }


    private short valueDesc(){
       return join(type, size);
    }

    private byte[] valueBytes() {
        byte[] valueBuf = new byte[0];
        switch (type) {
            case VALUE_TYPE_STRING:
                valueBuf = string2ByteArray(value.toString());
                break;
            case VALUE_TYPE_JSON:
                valueBuf = string2ByteArray(json);
                break;
            case VALUE_TYPE_CHAR:
                valueBuf = ByteUtils.toBytes(((Character) value).charValue());
                break;
            case VALUE_TYPE_SHORT:
                valueBuf = ByteUtils.toBytes(((Short) value).shortValue());
                break;
            case VALUE_TYPE_INT:
                valueBuf = ByteUtils.toBytes(((Integer) value).intValue());
                break;
            case VALUE_TYPE_LONG:
                valueBuf = ByteUtils.toBytes(((Long) value).longValue());
                break;
        }
        return valueBuf;
    }

    private byte[] descBytes() {
        return ByteUtils.toBytes(desc);
    }

    public byte[] getBytes() {
        return ByteUtils.concat(descBytes(), valueBytes());
    }

    // high 4 bits: value type, low 12 bits: value size
    private short join(short a, short z) {
        // Example: an Integer has type 4 and size 4, giving 0x4004; type 9 with size 100 gives
        // 0x9064, which is negative as a short but keeps the bits.
        return (short) ((a << 12) | z);
    }


    private byte[] string2ByteArray(String string) {
        byte[] strBytes = new byte[0];
        try {
            // The NUL terminator appended here matches the extra byte counted in valueSize.
            string += '\0';
            int len = string.getBytes("UTF-8").length;
            strBytes = new byte[len];
            System.arraycopy(string.getBytes(), 0, strBytes, 0, len);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return strBytes;
    }

    @Override
    public String toString() {
        // Returns the cipher text for type 9, and otherwise the value's own text, including a
        // JSONObject sent as plain text.
        return null != json ? json : value.toString();
    }

    /**
     * Prints the descriptor bytes in hex. For string and JSON types it then prints the characters
     * without the terminator, since the copy stops at size + 1. For numeric types every value byte
     * is printed in hex.
     */
    public String content(){
        StringBuilder sb = new StringBuilder();
        byte[] buf = getBytes();
        for(int i = 0;i < 2;i++){
            sb.append("[").append(String.format("0x%x", buf[i])).append("]");
        }

        int originLen = 0;
        if(type == EventValue.VALUE_TYPE_JSON || type == EventValue.VALUE_TYPE_STRING){
            originLen = size;
            byte[] strContent = Arrays.copyOfRange(buf,2,originLen + 2 - 1);
            String s = new String(strContent);
            for(char c : s.toCharArray()){
                sb.append("[").append(c).append("]");
            }
        }

        // For string types this starts at the end of the buffer, so the NUL terminator is not
        // printed.
        for(int i = originLen + 2;i < buf.length;i++){
            sb.append("[").append(String.format("0x%x", buf[i])).append("]");
        }

        return sb.toString();
    }

    public String rawContent() {
        StringBuilder sb = new StringBuilder();
        byte[] buf = getBytes();
        for (byte b : buf) {
            sb.append("[").append(String.format("0x%x", b)).append("]");
        }
        return sb.toString();
    }
}
