/*
 * Holds reporter settings in public mutable fields. The no-argument constructor supplies defaults:
 * zero session time, a page built from null, an empty patch version and domain name, TV platform
 * on, host filter off, event id 1 and report-all encryption off. The public constructor fills
 * every field, and the private one fills all but eventId.
 */
package com.zalnotix.base.reporter;

public class EventReporterConfig {

    public EventReporterConfig(){
        this(0L, new ActionReportPage(null), "", true, false, "", (short) 1,false);
    }

    public EventReporterConfig(long sessionMillis, ActionReportPage actionReportPage, String hotPatchVersion, boolean isTvPlatform, boolean isEnableHostFilter, String domainName, short eventId, boolean isEntryAllReporter) {

        // Delegates the shared fields to the private constructor and then sets eventId, which that
        // constructor leaves at zero.
        this(sessionMillis, actionReportPage, hotPatchVersion, isTvPlatform, isEnableHostFilter, domainName,isEntryAllReporter);
        this.eventId = eventId;
    }


    private EventReporterConfig(long sessionMillis, ActionReportPage actionReportPage, String hotPatchVersion, boolean isTvPlatform, boolean isEnableHostFilter, String domainName, boolean isEntryAllReporter) {
        this.sessionMillis = sessionMillis;
        this.actionReportPage = actionReportPage;
        this.hotPatchVersion = hotPatchVersion;
        this.isTvPlatform = isTvPlatform;
        this.isEnableHostFilter = isEnableHostFilter;
        this.domainName = domainName;
        this.isEntryAllReporter = isEntryAllReporter;
    }

    public long sessionMillis;
    public ActionReportPage actionReportPage;
    public String hotPatchVersion;
    public boolean isTvPlatform;
    public boolean isEnableHostFilter;
    public String domainName;
    public boolean isEntryAllReporter;
    public short eventId;

    @Override
    public String toString() {
        return "EventReporterConfig{" +
                "sessionMillis=" + sessionMillis +
                ", actionReportPage=" + actionReportPage +
                ", hotPatchVersion='" + hotPatchVersion + '\'' +
                ", isTvPlatform=" + isTvPlatform +
                ", isEnableHostFilter=" + isEnableHostFilter +
                ", domainName='" + domainName + '\'' +
                ", isEntryAllReporter=" + isEntryAllReporter +
                ", eventId=" + eventId +
                '}';
    }


}
