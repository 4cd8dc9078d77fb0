package com.zalnotix.base.uimonitor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lordara.base.debug.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** In a debug build the UI monitor watches the frames; a frame later than 800 ms is logged with the main thread's stack. */
@RunWith(RobolectricTestRunner.class)
public class UiMonitorTest {

    static void slowWorkOnTheMainThread() {
        SystemClock.sleep(1000);
        try {
            Thread.sleep(800);   // real time for the sampler thread to catch this stack
        } catch (InterruptedException ignored) {
        }
    }

    private static String blockLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("block")) {
            if (item.msg.startsWith("[package")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void aBlockedFrameIsLoggedWithTheBlockingStack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true);   // frames come every 16 ms of the looper's clock
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Logger.setLogLevel(app, 1);   // logcat, as in a debug build
        UiMonitor.init(app).start();  // as the debug app's start does
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            new Handler(Looper.getMainLooper()).post(UiMonitorTest::slowWorkOnTheMainThread);
            for (int i = 0; i < 100 && blockLog() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            String log = blockLog();
            assertTrue(log, log.contains("[package : com.edu.owlclass.mobile]"));
            assertTrue(log, log.contains("slowWorkOnTheMainThread"));
        } finally {
            UiMonitor.stop();
            Logger.init(app);
        }
    }
}
