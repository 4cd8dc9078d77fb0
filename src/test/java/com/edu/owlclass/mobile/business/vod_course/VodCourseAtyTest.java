package com.edu.owlclass.mobile.business.vod_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.business.search.SearchActivity;
import com.edu.owlclass.mobile.business.vod_course.allcourses.VodCourseFragment;
import com.edu.owlclass.mobile.data.api.ClassifyLeftListResp;
import com.zalnotix.base.http.PendingRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VodCourseAtyTest {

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

    static View waitForShown(View root, int id) throws InterruptedException {
        for (int i = 0; i < 200 && shown(root, id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        View view = shown(root, id);
        assertNotNull(view);
        return view;
    }

    @Test
    public void opensForAGradeAndOffersARetryWhenTheGradeListFails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodCourseAty.class)
                .putExtra("grade", 7).putExtra("subject", "数学");
        VodCourseAty aty = Robolectric.buildActivity(VodCourseAty.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = aty.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(VodCourseFragment.class, page.getClass());
        assertEquals(7, page.getArguments().getInt(VodCourseFragment.KEY_GRADE));
        assertEquals("数学", page.getArguments().getString(VodCourseFragment.KEY_SUBJECT));

        waitForShown(page.getView(), R.id.retry).performClick();
        assertNull(shown(page.getView(), R.id.retry));
        waitForShown(page.getView(), R.id.retry);
    }

    @Test
    public void aGradeWithoutATitleCanBeSwipedTo() throws Exception {
        PendingRequests.dropAll(ClassifyLeftListResp.class);
        VodCourseAty aty = Robolectric.buildActivity(VodCourseAty.class).setup().get();
        PendingRequests.answer(PendingRequests.find(ClassifyLeftListResp.class),
                "{list:[{grade:1,title:'一年级',items:[{title:'语文'}]},{grade:2,items:[{title:'数学'}]}]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = aty.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theSearchBarOpensTheSearchPageFromTheHomeScreenBehind() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodCourseAty aty = Robolectric.buildActivity(VodCourseAty.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).getNextStartedActivity();

        aty.findViewById(R.id.search_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
