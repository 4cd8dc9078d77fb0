package com.edu.owlclass.mobile.business.live_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseActivityTest {

    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensOnTheGradesTabAndShowsTheErrorWhenItsCoursesFail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseActivity.class).putExtra("GRADE", 7);
        LiveCourseActivity live = Robolectric.buildActivity(LiveCourseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = live.findViewById(R.id.view_pager);
        TabLayout tabs = live.findViewById(R.id.tabLayout);
        assertEquals(12, tabs.getTabCount());
        assertEquals(6, pager.getCurrentItem());
        assertEquals("七年级", tabs.getTabAt(6).getText().toString());

        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(6);
        assertEquals(7, page.getArguments().getInt(GradeCourseFragment.ARG_GRADE_ID));
        for (int i = 0; i < 200 && shown(page.getView(), R.id.retry) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertNotNull(shown(page.getView(), R.id.retry));
    }
}
