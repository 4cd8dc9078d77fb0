package com.zalnotix.base.reporter.app_start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReportServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At the app's start the report-control request (failing here: no server) hands a default control
 * to the reporter by broadcast; the app-start event then goes out over UDP with the device's common data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartEventTest {

    @Test
    public void startIsReportedOnceTheReportControlArrives() throws Exception {
        try (ReportServer server = new ReportServer()) {
            JSONObject start = server.await("应用启动", EventReporter.getInstance().getEventId()).getJSONObject("properties");
            assertEquals("com.edu.owlclass.mobile", start.getString("pkg"));
            assertEquals("1", start.getString("version"));
            assertEquals("mobile_xiaomi", start.getString("channel"));
            assertEquals("1.0", start.getString("hotpatch_version"));
            assertTrue(start.getString("creation_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertTrue(EventReporter.getInstance().getReportControl() != null);
        }
    }
}
