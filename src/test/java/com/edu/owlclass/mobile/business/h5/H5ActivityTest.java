package com.edu.owlclass.mobile.business.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.live_course.LiveCourseActivity;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.webapi.JsBridge;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void loadsTheGivenPageAnswersItsBridgeAndClosesOnLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as ActionHelper opens a home action's page: H5Activity.start(context, url)
        H5Activity.start(app, "http://localhost/h5/act?x=1");
        Intent started = shadowOf(app).getNextStartedActivity();
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, started).setup().get();

        WebView web = activity.findViewById(R.id.webView);
        assertEquals("http://localhost/h5/act?x=1", shadowOf(web).getLastLoadedUrl());

        // the page's own calls: the live course list of the user's grade, the vod buy screen
        // (started from a worker), then closing the page in front
        JsBridge bridge = new JsBridge();
        GradePrefs.saveGrade(3);
        bridge.jsGetOpenLiveCourseList();
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveCourseActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(3, live.getIntExtra("GRADE", 0));
        GradePrefs.saveGrade(0);
        bridge.jsGetOpenVodPay();
        Intent buy = null;
        for (long end = System.currentTimeMillis() + 5000; buy == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            buy = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(BuyPayActivity.class.getName(), buy.getComponent().getClassName());
        bridge.jsFinishCurrAty();
        assertTrue(activity.isFinishing());

        H5Activity second = Robolectric.buildActivity(H5Activity.class, started).setup().get();
        assertFalse(second.isFinishing());
        EventBus.getDefault().post(new LoginEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }
}
