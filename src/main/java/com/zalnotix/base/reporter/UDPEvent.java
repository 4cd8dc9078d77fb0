/*
 * Event built with a fixed datagram format version of 1, whose getBytes returns only the bytes
 * from contentBytes; the type constants name event categories.
 */
package com.zalnotix.base.reporter;

import com.zalnotix.base.reporter.bean.Event;

/**
 * udp上报类
 *
 */

public class UDPEvent extends Event {

    public static final short TYPE_COMMON_HTTP = 0x100;//HTTP公共参数
    public static final short TYPE_COMMON_DOWNLOAD = 0x101;//下载步骤公共参数
    public static final short TYPE_TV_CHANNEL = 0x200;//直播
    private static final byte DEFAULT_UDP_DATAGRAM_FORMAT_VERSION = 1;

    public UDPEvent(short eventID) {
        super(DEFAULT_UDP_DATAGRAM_FORMAT_VERSION, eventID);
    }

    @Override
    public byte[] getBytes() {
        return contentBytes();
    }
}
