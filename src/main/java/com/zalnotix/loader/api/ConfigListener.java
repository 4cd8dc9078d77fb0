package com.zalnotix.loader.api;

public interface ConfigListener {

    /**
     * 获得 UDP 的包长度
     *
     * @return 长度，默认 512
     */
    int getPacketLength();

    /**
     * 获得 Bitmap 的页码长度
     *
     * @return 长度，默认 1400
     */
    int getPageLength();

    /**
     * 获得 UDP socket 超时时间
     *
     * @return 超时时间，默认 500ms
     */
    long getSocketTimeout();

    /**
     * 获得 UDP socket 最大超时次数
     *
     * @return 最大超时次数，默认 5
     */
    int getSocketMaxTimeoutCount();

    /**
     * 获得节点最小下载速度
     *
     * @return 下载最小速度，默认 10 KB/s
     */
    int getMinDownloadKBSecond();

    /**
     * 获得节点最大低速次数
     *
     * @return 最大低速次数，默认 10
     */
    int getMaxLowRateCount();


    /**
     * 加速状态回调时间
     *
     * @return 时间间隔，默认 200ms
     */
    long getAccelerateReportInterval();

    /**
     * 正常情况回调时间
     *
     * @return 时间间隔，默认 1000
     */
    long getNormalReportInterval();

}
