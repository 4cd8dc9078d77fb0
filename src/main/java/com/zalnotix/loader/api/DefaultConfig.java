/*
 * Holds the loader's tunable settings in mutable fields that start at the DEFAULT_ constants and
 * are read back through the ConfigListener getters. Each setter writes its field only when the new
 * value passes a range check and otherwise silently keeps the current value.
 */
package com.zalnotix.loader.api;

/**
 * Description: 默认配置
 */
public class DefaultConfig implements ConfigListener {

    /**
     * These constants only seed the fields below; the timeout and interval constants are ints that
     * are widened to long when assigned.
     */
    private static final int DEFAULT_PACKET_LENGTH = 512;
    private static final int DEFAULT_PAGE_LENGTH = 1400;
    private static final int DEFAULT_SOCKET_TIMEOUT = 500;
    private static final int DEFAULT_MAX_TIMEOUT_COUNT = 5;
    private static final int DEFAULT_MIN_DOWNLOAD_SPEED = 10;
    private static final int DEFAULT_MAX_LOW_SPEED_COUNT = 10;
    private static final int DEFAULT_ACCEL_REPORT_INTERVAL = 200;
    private static final int DEFAULT_REPORT_INTERVAL = 1000;

    private int packetLength = DEFAULT_PACKET_LENGTH;
    private int pageLength = DEFAULT_PAGE_LENGTH;
    /**
     * Read by getSocketTimeout but written by setTimeout, so the getter and setter names differ.
     */
    private long timeout = DEFAULT_SOCKET_TIMEOUT;
    private int maxTimeoutCount = DEFAULT_MAX_TIMEOUT_COUNT;
    /**
     * minKBSecond is read by getMinDownloadKBSecond and maxLowSpeedCount by getMaxLowRateCount;
     * their setters use the field names.
     */
    private int minKBSecond = DEFAULT_MIN_DOWNLOAD_SPEED;
    private int maxLowSpeedCount = DEFAULT_MAX_LOW_SPEED_COUNT;

    private long accelerateReportInterval = DEFAULT_ACCEL_REPORT_INTERVAL;
    private long normalReportInterval = DEFAULT_REPORT_INTERVAL;


    @Override
    public int getPacketLength() {
        return packetLength;
    }

    @Override
    public int getPageLength() {
        return pageLength;
    }

    @Override
    public long getSocketTimeout() {
        return timeout;
    }

    @Override
    public int getSocketMaxTimeoutCount() {
        return maxTimeoutCount;
    }

    @Override
    public int getMinDownloadKBSecond() {
        return minKBSecond;
    }

    @Override
    public int getMaxLowRateCount() {
        return maxLowSpeedCount;
    }

    @Override
    public long getAccelerateReportInterval() {
        return accelerateReportInterval;
    }

    @Override
    public long getNormalReportInterval() {
        return normalReportInterval;
    }

    public void setPacketLength(int packetLength) {
        // Zero or negative input is ignored: setPacketLength(0) leaves the value at 512, or at
        // whatever was set before.
        if (packetLength > 0) {
            this.packetLength = packetLength;
        }
    }

    public void setPageLength(int pageLength) {
        if (pageLength > 0) {
            this.pageLength = pageLength;
        }
    }

    public void setTimeout(long timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public void setMaxTimeoutCount(int maxTimeoutCount) {
        // Unlike the length, timeout and interval setters, zero is accepted here, so
        // setMaxTimeoutCount(0) stores 0, while -1 keeps the current value.
        if (maxTimeoutCount >= 0) {
            this.maxTimeoutCount = maxTimeoutCount;
        }
    }

    public void setMinKBSecond(int minKBSecond) {
        // Zero is accepted, so the minimum speed can be set to 0; only negative values are
        // dropped.
        if (minKBSecond >= 0) {
            this.minKBSecond = minKBSecond;
        }
    }

    public void setMaxLowSpeedCount(int maxLowSpeedCount) {
        if (maxLowSpeedCount >= 0) {
            this.maxLowSpeedCount = maxLowSpeedCount;
        }
    }

    public void setAccelerateReportInterval(long accelerateReportInterval) {
        // Must be strictly positive; setAccelerateReportInterval(0) keeps the previous interval,
        // and setNormalReportInterval below follows the same rule.
        if (accelerateReportInterval > 0) {
            this.accelerateReportInterval = accelerateReportInterval;
        }
    }

    public void setNormalReportInterval(long normalReportInterval) {
        if (normalReportInterval > 0) {
            this.normalReportInterval = normalReportInterval;
        }
    }
}
