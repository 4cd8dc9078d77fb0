package com.edu.owlclass.mobile.business.home.seletcourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.business.init.GradeModel;
import com.edu.owlclass.mobile.config.GradePrefs;
import com.edu.owlclass.mobile.data.api.HomeLayoutResp;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.zalnotix.base.http.PendingRequests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectCourseFragmentTest {

    private View feed;

    @Before
    public void openHomeForGradeThree() throws Exception {
        // a request that another test left unanswered would take this feed's answer
        PendingRequests.dropAll(HomeLayoutResp.class);
        PreferenceHelper.getInstance().putInt("GRADE", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        feed = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private void waitForError() throws InterruptedException {
        View error = feed.findViewById(R.id.layout_error);
        for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, feed.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void theFeedAsksForThePickedGradeAndShowsItsErrorWithRetry() throws Exception {
        assertEquals("三年级", ((TextView) feed.findViewById(R.id.home_switch_grade)).getText().toString());
        waitForError();

        feed.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, feed.findViewById(R.id.layout_error).getVisibility());
        waitForError();
    }

    @Test
    public void switchingTheGradeStoresItAndReloadsTheFeed() throws Exception {
        waitForError();
        View menu = feed.findViewById(R.id.grade_select_menu);
        feed.findViewById(R.id.home_switch_grade).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());

        ViewGroup items = menu.findViewById(R.id.grade_menu);
        View seventh = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((GradeModel) items.getChildAt(i).getTag()).getGrade() == 7) {
                seventh = items.getChildAt(i);
            }
        }
        seventh.performClick();

        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(7, GradePrefs.getGrade());
        assertEquals("七年级", ((TextView) feed.findViewById(R.id.home_switch_grade)).getText().toString());
        assertEquals(View.GONE, feed.findViewById(R.id.layout_error).getVisibility());
        waitForError();
    }

    @Test
    public void aRowOfTwoCoursesShowsBothAndLeavesTheThirdCellEmpty() throws Exception {
        PendingRequests.answer(PendingRequests.find(HomeLayoutResp.class),
                "{grade:3,list:[{type:'vodCourse',id:1,vodCourse:[{id:11,name:'语文'},{id:12,name:'数学'}]}]}");
        shadowOf(Looper.getMainLooper()).idle();

        View row = ((RecyclerView) feed.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("数学", ((TextView) row.findViewById(R.id.course_two_tx)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.course_three).getVisibility());
    }
}
