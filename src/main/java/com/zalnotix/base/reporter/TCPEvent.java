package com.zalnotix.base.reporter;

import com.lordara.base.util.ByteUtils;

/**
 * desc : event数据包
 * datagram format
 * +---------+-----------+--------------+--------------+----------------+-------------+
 * |valueDesc|  length   | formatVersion|     type     |     value      |    value    |
 * | (short) | (4 Bytes) |  (1 Bytes)   |  (2 Bytes)   |    (2 Bytes)   |   (n Bytes) |
 * +---------+-----------+--------------+--------------+----------------+-------------+
 * desc format : 高4位表示value类型，低12位表示value长度
 */

public class TCPEvent extends Event {
    private static final byte DEFAULT_TCP_DATAGRAM_FORMAT_VERSION = 1;

    public TCPEvent(short type) {
        super(DEFAULT_TCP_DATAGRAM_FORMAT_VERSION, type);
    }

    @Override
    public byte[] getBytes() {
        byte[] bytes = contentBytes();
        int length = bytes.length;
        byte[] lengthBytes = new EventValue(length, true).getBytes();
        return ByteUtils.concat(lengthBytes, bytes);
    }
}
