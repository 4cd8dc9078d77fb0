package com.edu.owlclass.mobile.business.home.live.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.zalnotix.base.http.PendingRequests;
import com.zalnotix.base.http.request.engine.DataEngine;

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

    @Test
    public void theBuyBarWaitsForTheDetailThenShowsTheStruckOriginalPriceAndBuyingAsksForALogin() throws Exception {
        // a request that another test left unanswered would take this screen's answer
        PendingRequests.dropAll(LiveCourseDetailResp.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseDetailActivity.class)
                .putExtra("cid", 3);
        LiveCourseDetailActivity activity = Robolectric.buildActivity(LiveCourseDetailActivity.class, intent)
                .setup().get();
        DataEngine detailRequest = PendingRequests.find(LiveCourseDetailResp.class);
        View buy = activity.findViewById(R.id.live_apply);
        assertFalse(buy.isShown());

        PendingRequests.answer(detailRequest, "{cid:3,title:'T',subject:'数学',type:1,isDiscount:true,price:1000,"
                + "actualPrice:800,remain:5,coverList:[''],teacherList:[{name:'A'}],introList:[],serviceList:[],chapterList:[{name:'c1'}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(buy.isShown());
        TextView original = activity.findViewById(R.id.price);
        assertEquals("￥1000.00", original.getText().toString());
        buy.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
