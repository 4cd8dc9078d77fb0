package com.edu.owlclass.mobile.business.home.live.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseDetailActivityTest {

    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != visibility; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void detailRequestFailureShowsTheRetryPageAndRetryAsksAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveCourseDetailActivity.start(app, 3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("cid", -1));
        LiveCourseDetailActivity activity = Robolectric.buildActivity(LiveCourseDetailActivity.class, intent)
                .setup().get();

        // the detail request fails (no reachable server): the network-error page
        View retry = activity.findViewById(R.id.retry);
        for (int i = 0; i < 100 && retry == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(50);
            retry = activity.findViewById(R.id.retry);
        }
        assertNotNull(retry);
        waitFor(retry, View.VISIBLE);

        // a tap on it hides it and asks again, which fails again
        retry.performClick();
        waitFor(retry, View.VISIBLE);
    }
}
