package com.edu.owlclass.mobile.business.active;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.teacher.TeacherInfoActivity;
import com.edu.owlclass.mobile.webapi.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void jsBridgeEventsOpenCoursePackageTeacherAndCampaignScreens() {
        ActivityController<AdActivity> controller = Robolectric.buildActivity(AdActivity.class,
                new Intent().putExtra("id", 3)).setup();
        ShadowActivity page = shadowOf(controller.get());
        JsBridge bridge = new JsBridge();

        bridge.jsGetOpenCoursePage(11);
        Intent course = page.getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(11, course.getIntExtra("COURSE_ID", 0));

        bridge.jsGetOpenPackagePage(12);
        Intent meal = page.getNextStartedActivity();
        assertEquals(MealActivity.class.getName(), meal.getComponent().getClassName());
        assertEquals(12, meal.getIntExtra("MEAL_ID", 0));

        bridge.jsGetOpenTeacherPage(13);
        Intent teacher = page.getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals(13, teacher.getIntExtra("TEACHER_ID", 0));

        bridge.jsGetOpenActivityPage(14);
        Intent campaign = page.getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals(14, campaign.getIntExtra("id", 0));

        // once the page is stopped it no longer answers the bridge
        controller.pause().stop();
        bridge.jsGetOpenCoursePage(15);
        assertEquals(null, page.getNextStartedActivity());
        controller.destroy();
    }
}
