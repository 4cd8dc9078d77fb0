package com.zalnotix.base.reporter;

/**
 * 数据上报器的版本定义类
 *
 */

public class ReporterVersion {
    /**
     * Dplus平台上报
     */
    public static final int UDP_DPLUS = 3;

    /**
     * Dplus平台上报，扁平化流程
     */
    public static final int UDP_DPLUS_FLATTEN = 4;

    /**
     * udp上报，扁平化流程
     */
    public static final int UDP_FLATTEN = 5;

}
