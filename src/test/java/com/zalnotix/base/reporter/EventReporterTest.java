package com.zalnotix.base.reporter;

import static org.junit.Assert.assertEquals;

import com.zalnotix.base.reporter.bean.Event;
import com.zalnotix.base.reporter.bean.EventReporterError;
import com.zalnotix.base.reporter.bean.ReportControlRsp;
import com.zalnotix.base.reporter.event_report.IEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The report control from the server decides which named events the reporter sends. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    private static ReportControlRsp control(int type, String event) {
        ReportControlRsp rsp = new ReportControlRsp();
        rsp.type = type;
        rsp.list = new ArrayList<>();
        rsp.list.add(new ReportControlRsp.ReportControl());
        rsp.list.get(0).event = event;
        return rsp;
    }

    /** "sent", or the message of the error that stopped the event. */
    private static String send(String action) throws InterruptedException {
        final BlockingQueue<String> result = new LinkedBlockingQueue<>();
        new UDPEvent(EventReporter.getInstance().getEventId())
                .addActionName(action)
                .setReporterVersion(ReporterVersion.UDP_DPLUS)
                .setListener(new IEventListener() {
                    @Override
                    public void onReportSuccess(Event event) {
                        result.add("sent");
                    }

                    @Override
                    public void onReportError(Event event, EventReporterError error) {
                        result.add(error.getMessage());
                    }
                })
                .report();
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void blacklistStopsItsEventsAndWhitelistLetsOnlyItsOwnThrough() throws Exception {
        String blocked = "The event can't report, cause by report_control.";
        try (ReportServer server = new ReportServer()) {
            EventReporter.getInstance().updateReportControl(control(0, "曝光-home"));
            assertEquals(blocked, send("曝光-home"));
            assertEquals("sent", send("曝光-mine"));

            EventReporter.getInstance().updateReportControl(control(1, "曝光-home"));
            assertEquals("sent", send("曝光-home"));
            assertEquals(blocked, send("曝光-mine"));
        } finally {
            EventReporter.getInstance().updateReportControl(null);   // the default control: no list
        }
        assertEquals("sent", send("曝光-mine"));
    }

    @Test
    public void anEventLongerThanItsSizeFieldHoldsIsRefusedRatherThanSentCorrupt() throws Exception {
        try (ReportServer server = new ReportServer()) {
            assertEquals("Value too long!", send("曝光-" + new String(new char[5000]).replace('\0', 'a')));
        }
    }
}
