/*
 * Callback pair telling a caller whether an event's report succeeded or failed, with the error.
 */
package com.zalnotix.base.reporter.event_report;

import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterError;

public interface IEventListener {
    void onReportSuccess(Event event);

    void onReportError(Event event, EventReporterError error);
}
