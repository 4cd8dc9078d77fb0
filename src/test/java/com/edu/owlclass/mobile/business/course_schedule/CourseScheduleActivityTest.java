package com.edu.owlclass.mobile.business.course_schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.room.RoomActivity;
import com.edu.owlclass.mobile.data.api.LiveCourseDetailResp;
import com.edu.owlclass.mobile.databinding.CourseScheduleBinding;
import com.zalnotix.base.http.PendingRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CourseScheduleActivityTest {

    private static View waitForError(CourseScheduleActivity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !shown(activity.findViewById(R.id.retry)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertTrue(shown(activity.findViewById(R.id.retry)));
        return activity.findViewById(R.id.retry);
    }

    private static boolean shown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void theFailedScheduleShowsRetryAndTheBindingShowsTheViewModel() throws Exception {
        // as the study centre's live course list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseScheduleActivity.class)
                .putExtra("COURSE_KEY", 9);
        CourseScheduleActivity activity = Robolectric.buildActivity(CourseScheduleActivity.class, intent).setup().get();
        assertEquals("课程进度", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View error = waitForError(activity);

        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitForError(activity);

        // what the view model holds shows in the page: the struck-through price is the original one
        CourseScheduleBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.buy_btn));
        CourseScheduleViewModel model = ViewModelProviders.of(activity).get(CourseScheduleViewModel.class);
        model.title.setValue("数学直播课");
        model.originalPrice.setValue("199.0");
        model.finalPrice.setValue("99.0");
        model.isBought.setValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数学直播课", binding.nameText.getText().toString());
        assertTrue(binding.titleText.getText().toString().contains("199.0"));
        assertTrue((binding.titleText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, binding.weekContainer.getVisibility());
    }

    @Test
    public void aCourseWithoutTeachersFillsThePageAndOpensItsLiveChapter() throws Exception {
        PendingRequests.dropAll(LiveCourseDetailResp.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseScheduleActivity.class)
                .putExtra("COURSE_KEY", 9);
        CourseScheduleActivity activity = Robolectric.buildActivity(CourseScheduleActivity.class, intent).setup().get();
        // a bought course whose teachers are not set yet; its one chapter is live now
        PendingRequests.answer(PendingRequests.find(LiveCourseDetailResp.class), "{cid:9,title:'数学直播课',isBuy:1,"
                + "teacherList:[],chapterList:[{chapterId:91,name:'第1讲',status:3}]}");
        shadowOf(Looper.getMainLooper()).idle();

        CourseScheduleBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.buy_btn));
        assertEquals("数学直播课", binding.nameText.getText().toString());
        activity.onItemClick(null, null, 0);   // as the list reports a tap on the chapter's row
        assertEquals(RoomActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
