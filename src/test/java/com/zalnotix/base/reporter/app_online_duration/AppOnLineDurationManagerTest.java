package com.zalnotix.base.reporter.app_online_duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.app.HostActivity;
import com.zalnotix.base.reporter.EventReporter;
import com.zalnotix.base.reporter.ReportServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;

/** The time the app stays in front, from the first screen resumed to the last one paused, sent as a "使用时长" event. */
@RunWith(RobolectricTestRunner.class)
public class AppOnLineDurationManagerTest {

    @Before
    public void noScreenOfAnEarlierTestInFront() throws Exception {
        Field count = BaseApplicationLike.class.getDeclaredField("mForegroundCount");
        count.setAccessible(true);
        count.setInt(null, 0);
        Field start = AppOnLineDurationManager.class.getDeclaredField("mStartTime");
        start.setAccessible(true);
        ((AtomicLong) start.get(AppOnLineDurationManager.getInstance())).set(0);
    }

    @Test
    public void timeAcrossScreensIsReportedWhenTheAppLeavesTheFront() throws Exception {
        try (ReportServer server = new ReportServer()) {
            ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class).setup();
            Thread.sleep(1000);
            // the next screen comes up within 500 ms of the pause: the app stays in front
            first.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ActivityController<HostActivity> second = Robolectric.buildActivity(HostActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(1000);
            second.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

            JSONObject event;
            do {   // a session an earlier test left running is sent at the start as "进程杀掉"
                event = server.await("使用时长", EventReporter.getInstance().getEventId()).getJSONObject("properties");
            } while (!"退出应用".equals(event.getString("上报点")));
            double seconds = event.getDouble("时长");
            assertTrue("duration " + seconds, seconds >= 1.9 && seconds < 10);
            assertTrue(event.getString("开始时间").compareTo(event.getString("结束时间")) < 0);
        }
    }

    @Test
    public void sessionCutByAProcessKillIsSentAtTheNextStart() throws Exception {
        AppOnLineDurationManager manager = AppOnLineDurationManager.getInstance();
        short eventId = EventReporter.getInstance().getEventId();
        try (ReportServer server = new ReportServer()) {
            manager.start();
            Thread.sleep(500);
            manager.end(AppOnLineDurationConstant.REPORT.PROCESS_KILL);   // saved, as killCurrProcess does
            manager.init(eventId);                                        // the next start reports it
            JSONObject event = server.await("使用时长", eventId).getJSONObject("properties");
            assertEquals("进程杀掉", event.getString("上报点"));
            assertTrue(event.getDouble("时长") >= 0.5);
        }
    }
}
