package com.lordara.base.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lordara.base.app.HostActivity;
import com.lordara.base.keypattern.KeyPattern;
import com.lordara.base.keypattern.KeyPatternManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start registers a receiver that runs a key pattern, sent as a broadcast, on the page in front. */
@RunWith(RobolectricTestRunner.class)
public class DebugReceiverTest {

    @Test
    public void aPatternBroadcastRunsOnTheResumedPage() throws Exception {
        final List<Activity> matches = new ArrayList<>();
        KeyPattern pattern = new KeyPattern("2580") {
            @Override
            public void onMatch(Activity activity) {
                matches.add(activity);
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        Activity front = Robolectric.buildActivity(HostActivity.class).setup().get();
        KeyPatternManager.getInstance().register(pattern);
        try {
            Intent broadcast = new Intent(app.getPackageName() + ".DEBUG_PATTERN").putExtra(DebugReceiver.EXTRA_PATTERN, "2580");
            long end = System.currentTimeMillis() + 3000;   // the start registers it on a worker thread
            while (matches.isEmpty() && System.currentTimeMillis() < end) {
                app.sendBroadcast(broadcast);
                shadowOf(Looper.getMainLooper()).idle();
                if (matches.isEmpty()) Thread.sleep(50);
            }
            assertEquals(1, matches.size());
            assertSame(front, matches.get(0));

            app.sendBroadcast(new Intent(broadcast).putExtra(DebugReceiver.EXTRA_PATTERN, "2581"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, matches.size());
        } finally {
            KeyPatternManager.getInstance().unregister(pattern);
        }
    }
}
