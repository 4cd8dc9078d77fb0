/*
 * Plain settings carrier passed to the reporter's init step. It holds session length, patch
 * version, platform, host filtering, domain and event ID, and its toString gives a readable form
 * for logging.
 */
package com.zalnotix.base.reporter.bean;

public class EventReporterConfig {

    public long sessionMillis;//间隔时间产生一个新会话
    public String hotPatchVersion; //热修复版本
    public boolean isTvPlatform;//是否是电视平台
    public boolean isEnableHostFilter; // 是否开启地址过滤
    public String domainName;
    public boolean isEntryAllReporter; // 上报的数据是否需要进入主动上报机制
    public short eventId; //事件的唯一ID

    /**
     * Defaults are zero session length, empty version and domain, TV platform, host filter off,
     * main reporting off and event ID 1.
     */
    public EventReporterConfig() {
        this(0L, "", true, false, "", (short) 1, false);
    }

    /**
     * Hands every shared field to the private constructor, then sets eventId, the one field that
     * constructor leaves at its default of 0.
     */
    public EventReporterConfig(long sessionMillis, String hotPatchVersion, boolean isTvPlatform, boolean isEnableHostFilter, String domainName, short eventId, boolean isEntryAllReporter) {
        this(sessionMillis, hotPatchVersion, isTvPlatform, isEnableHostFilter, domainName, isEntryAllReporter);
        this.eventId = eventId;
    }

    private EventReporterConfig(long sessionMillis, String hotPatchVersion, boolean isTvPlatform, boolean isEnableHostFilter, String domainName, boolean isEntryAllReporter) {
        this.sessionMillis = sessionMillis;
        this.hotPatchVersion = hotPatchVersion;
        this.isTvPlatform = isTvPlatform;
        this.isEnableHostFilter = isEnableHostFilter;
        this.domainName = domainName;
        this.isEntryAllReporter = isEntryAllReporter;
    }

    @Override
    public String toString() {
        return "EventReporterConfig{" +
                "sessionMillis=" + sessionMillis +
                ", hotPatchVersion='" + hotPatchVersion + '\'' +
                ", isTvPlatform=" + isTvPlatform +
                ", isEnableHostFilter=" + isEnableHostFilter +
                ", domainName='" + domainName + '\'' +
                ", isEntryAllReporter=" + isEntryAllReporter +
                ", eventId=" + eventId +
                '}';
    }
}
