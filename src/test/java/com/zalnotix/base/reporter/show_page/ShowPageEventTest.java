package com.zalnotix.base.reporter.show_page;

import static org.junit.Assert.assertEquals;

import com.lordara.base.app.HostActivity;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReportServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/** Each screen the user opens sends a page-show event ("曝光-" + its page name) over UDP, naming the page before it. */
@RunWith(RobolectricTestRunner.class)
public class ShowPageEventTest {

    public static class CourseScreen extends HostActivity {
        @Override
        protected String getPageName() {
            return "course";
        }

        @Override
        protected Map<String, Object> getPageParams() {
            return Collections.singletonMap("courseId", (Object) 7);
        }
    }

    @Test
    public void eachOpenedScreenIsReportedWithThePageBeforeIt() throws Exception {
        short eventId = EventReporter.getInstance().getEventId();
        try (ReportServer server = new ReportServer()) {
            ShowPageEventUtils.clear();   // as when the app went to the background: no page before
            Robolectric.buildActivity(HostActivity.class).setup();
            JSONObject first = server.await("曝光-host", eventId).getJSONObject("properties");
            assertEquals("其他App", first.getString("上级页面"));
            assertEquals("mobile_xiaomi", first.getString("channel"));   // the app's common fields

            Robolectric.buildActivity(CourseScreen.class).setup();
            JSONObject second = server.await("曝光-course", eventId).getJSONObject("properties");
            assertEquals("host", second.getString("上级页面"));
            assertEquals(7, second.getInt("courseId"));   // the screen's page params
        }
    }
}
