/*
 * Encodes one report field as a two-byte descriptor followed by the value's bytes. The descriptor
 * packs a type code into the top 4 bits and the byte size into the low 12 bits. The constructor
 * settles the type first, then any encrypted JSON text, then size and descriptor, in that order,
 * because each step reads the one before it. getBytes produces the wire form, while content and
 * rawContent render it as bracketed text for inspection.
 */
package com.zalnotix.base.reporter.bean;

import com.lordara.base.util.ByteUtils;
import com.lordara.base.util.CryptoHelper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * 上报字段
 * demo {@link #content() 上报字段bytes数组}
 */

class EventValue {
    private final Object value;
    private final short size;
    private final short desc;
    /**
     * Not final because initType may turn a JSON type into a string type after valueType has
     * picked it.
     */
    private short type;
    /**
     * Encrypted JSON text, set only when the type ends as JSON; otherwise null.
     */
    private String json;

    private static final short VALUE_TYPE_CHAR = 0x01;
    private static final short VALUE_SIZE_CHAR = 0x01;
    private static final short VALUE_TYPE_SHORT = 0x02;
    private static final short VALUE_SIZE_SHORT = 0x02;
    private static final short VALUE_TYPE_INT = 0x04;
    private static final short VALUE_SIZE_INT = 0x04;
    private static final short VALUE_TYPE_LONG = 0x08;
    private static final short VALUE_SIZE_LONG = 0x08;
    private static final short VALUE_TYPE_STRING = 0x00;
    private static final short VALUE_TYPE_JSON = 0x09 ;

    public EventValue(Object value, boolean enableJson) {
        this.value = value;
        // Must run before valueSize, because it sets type and fills the json field that JSON
        // sizing measures.
        initJson(value, enableJson);
        this.size = valueSize();
        this.desc = valueDesc();
    }

    private void initJson(Object value, boolean enableJson) {
        json = null;
        if( (initType(enableJson) == VALUE_TYPE_JSON) ) {	//当类型为JSON时。就需要填充json
            String otext = value.toString();
            try {
                // The JSON text is passed through CryptoHelper with 32 bits before sending; on an
                // exception the value is rejected.
                json = CryptoHelper.cipherTextWithBits(true, otext, 32);
            } catch (Exception e) {
                e.printStackTrace();
                json = null;
                throw new IllegalArgumentException("Unable to encode JSON value!", e);
            }
        }
    }

    private int initType(boolean enableJson) {
        this.type = valueType();
        if( this.type == VALUE_TYPE_JSON) {
            // With JSON disabled, a JSONObject is sent as plain text taken from its toString.
            if( enableJson == false ) {
                this.type = VALUE_TYPE_STRING;
            }
        }
        return this.type;
    }

    private short valueSize() {
        switch (type) {
            case VALUE_TYPE_STRING:
                // Counts a trailing '\0' terminator, so "ab" gives size 3.
                return checkedSize((value.toString() + '\0').getBytes().length);
            case VALUE_TYPE_CHAR:
                return VALUE_SIZE_CHAR;
            case VALUE_TYPE_SHORT:
                return VALUE_SIZE_SHORT;
            case VALUE_TYPE_INT:
                return VALUE_SIZE_INT;
            case VALUE_TYPE_LONG:
                return VALUE_SIZE_LONG;
            case VALUE_TYPE_JSON:
                return checkedSize(((json + '\0')).getBytes().length);
        }

        throw new IllegalArgumentException("Unsupported value type!");
    }

    private short checkedSize(int length) {
        // 0x0FFF, which is 4095, is the largest value the 12 size bits of the descriptor can hold.
        if (length > 0x0FFF) {
            throw new IllegalArgumentException("Value too long!");
        }
        return (short) length;
    }

    private short valueType() {
        // Matches exact classes, so a subclass of any listed type is rejected.
        Class clazz = value.getClass();

        if (clazz == Character.class) {
            return VALUE_TYPE_CHAR;
        } else if (clazz == Short.class) {
            return VALUE_TYPE_SHORT;
        } else if (clazz == Integer.class) {
            return VALUE_TYPE_INT;
        } else if (clazz == Long.class) {
            return VALUE_TYPE_LONG;
        } else if (clazz == String.class) {
            return VALUE_TYPE_STRING;
        } else if (clazz == JSONObject.class) {
            return VALUE_TYPE_JSON;
        }

        throw new IllegalArgumentException("Unsupported value type!");
    }

    private short valueDesc() {
        // An Integer gives type 0x04 and size 4, so desc is 0x4004; a three-byte string gives
        // 0x0003.
        return join(this.type, this.size);
    }

    private byte[] valueBytes() {
        byte[] bytes = new byte[]{};

        switch (type) {
            case VALUE_TYPE_STRING:
                bytes = string2ByteArray(value.toString());
                break;
            case VALUE_TYPE_CHAR:
                bytes = ByteUtils.charToBytes((Character) value);
                break;
            case VALUE_TYPE_SHORT:
                bytes = ByteUtils.shortToBytes((Short) value);
                break;
            case VALUE_TYPE_INT:
                bytes = ByteUtils.intToBytes((Integer) value);
                break;
            case VALUE_TYPE_LONG:
                bytes = ByteUtils.longToBytes((Long) value);
                break;
            case VALUE_TYPE_JSON:
                bytes = string2ByteArray(json);
                break;
            default:
                break;
        }

        return bytes;
    }

    private byte[] descBytes() {
        return ByteUtils.shortToBytes(desc);
    }

    public byte[] getBytes() {
        // Descriptor first, then value, so a reader learns the type and length before the data.
        return ByteUtils.concatBytes(descBytes(), valueBytes());
    }

    private byte[] string2ByteArray(String s) {
        byte[] bytes = new byte[]{};

        try {
            // Adds the terminator counted in valueSize, so the field ends with a zero byte.
            s = s + '\0';
            int length = s.getBytes("UTF-8").length;
            bytes = new byte[length];
            System.arraycopy(s.getBytes(), 0, bytes, 0, length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public String toString() {
        if( json != null ) {
            return json;
        }
        else {
            return value.toString();
        }
    }

    public String content() {
        byte[] content = getBytes();
        StringBuilder builder = new StringBuilder();

        // The first two bytes are the descriptor and are always printed as hex.
        for (int i = 0; i < 2; ++i) {
            builder.append("[").append(String.format("0x%x", content[i])).append("]");
        }

        int index = 2;
        if (type == VALUE_TYPE_STRING || type == VALUE_TYPE_JSON) {
            // Skips the descriptor plus size bytes. The copy stops one byte short to drop the '\0'
            // terminator, which the loop below then prints as hex.
            index = 2 + size;
            byte[] copy = Arrays.copyOfRange(content, 2, index - 1);
            char[] chars = new String(copy).toCharArray();
            for (char aChar : chars) {
                builder.append("[").append(aChar).append("]");
            }
        }

        for (int i = index; i < content.length; ++i) {
            builder.append("[").append(String.format("0x%x", content[i])).append("]");
        }

        return builder.toString();
    }

    public String rawContent() {
        byte[] content = getBytes();
        StringBuilder builder = new StringBuilder();

        for (byte aByte : content) {
            builder.append("[").append(String.format("0x%x", aByte)).append("]");
        }

        return builder.toString();
    }

    private short join(short type, short size) {
        // type stays within 4 bits and size within 12, so the OR never overlaps. Type 9 sets the
        // sign bit, which makes the short negative but leaves its two bytes unchanged.
        return (short) (type << 12 | size);
    }

}
