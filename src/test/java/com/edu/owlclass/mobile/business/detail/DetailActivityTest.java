package com.edu.owlclass.mobile.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.detail.adapter.CourseAdapter;
import com.edu.owlclass.mobile.data.api.CourseDetailResp;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.greendao.LessonEntity;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.widget.video.VideoController2;
import com.zalnotix.base.http.PendingRequests;
import com.zalnotix.base.http.request.engine.DataEngine;
import com.zalnotix.base.http.request.error.HttpError;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void failureStateRetriesThenResumesTheLessonOfTheLocalPlayRecord() throws Exception {
        // a guest watched the third lesson of course 11 for 30 s
        PlayRecordEntity record = new PlayRecordEntity();
        record.setCourseId(11);
        record.setSchedule(2);
        GreenHelper.getInstance().getPlayRecordDao().insertOrReplace(record);
        LessonEntity lesson = new LessonEntity();
        lesson.setId(113L);
        lesson.setCourseId(11);
        lesson.setPos(2);
        lesson.setPlaytime("30");
        GreenHelper.getInstance().getLessonEntityDao().insertOrReplace(lesson);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // as HomeActivity opens a course: its id alone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("COURSE_ID", 11);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // the video controller holds views of the same ids: the screen's own are its bound fields
        View error = activity.layoutNetError;
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.owlLoading.getVisibility());

        // back online: retry loads again
        shadowOf(cm).setActiveNetworkInfo(connected);
        error.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.owlLoading.getVisibility());
        DataEngine detailRequest = PendingRequests.find(CourseDetailResp.class);
        // no course has loaded: the buy button opens nothing (past the storage permission ask)
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).getNextStartedActivity();
        activity.btnBuy.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the course arrives; its third lesson is not free
        PendingRequests.answer(detailRequest, "{courseId:11,name:'Math',buyStatus:0,lesson:["
                + "{id:111,name:'a',free:true},{id:112,name:'b',free:true},{id:113,name:'c'}]}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.owlLoading.getVisibility());
        RecyclerView lessons = activity.findViewById(R.id.info_container);
        assertEquals(2, ((CourseAdapter) lessons.getAdapter()).getSelectedPosition());
        assertEquals(Integer.valueOf(30), VideoContentManager.getInstance().getProgressMap().get(2));
        // the course is not bought: the buy button now opens the buy screen
        activity.btnBuy.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ends ButterKnife's click debounce
        assertEquals(BuyPayActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectTapBeforeTheCourseArrivesDoesNothingAndCollectsOnceItHas() throws Exception {
        DetailActivity activity = openCourse(7);
        DataEngine detailRequest = PendingRequests.find(CourseDetailResp.class);

        activity.btnCollect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.btnCollect.isSelected());
        assertEquals(0, GreenHelper.getInstance().getCollectDao().count());

        PendingRequests.answer(detailRequest, "{courseId:7,name:'Math',buyStatus:0,lesson:[{id:71,name:'a',free:true}]}");
        shadowOf(Looper.getMainLooper()).idle();
        // a guest's collect is kept on the device
        activity.btnCollect.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.btnCollect.isSelected());
        assertEquals(7, (int) GreenHelper.getInstance().getCollectDao().loadAll().get(0).getCourseId());
    }

    @Test
    public void theChapterListMarksTheLessonThatThePlayerMovesTo() throws Exception {
        DetailActivity activity = openCourse(5);
        PendingRequests.answer(PendingRequests.find(CourseDetailResp.class),
                "{courseId:5,name:'Math',buyStatus:0,lesson:[{id:51,name:'a',free:true},{id:52,name:'b',free:true}]}");
        shadowOf(Looper.getMainLooper()).idle();
        CourseAdapter lessons = (CourseAdapter) ((RecyclerView) activity.findViewById(R.id.info_container)).getAdapter();
        assertEquals(0, lessons.getSelectedPosition());

        controllerIn(activity.videoPlayer).selectEpisode(1);
        assertEquals(1, lessons.getSelectedPosition());
    }

    @Test
    public void aFailedCourseRequestHidesTheLoadingAndOffersARetry() throws Exception {
        DetailActivity activity = openCourse(8);
        DataEngine detailRequest = PendingRequests.find(CourseDetailResp.class);

        detailRequest.getListener().onHttpError("", 500, new HttpError("服务器错误"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.owlLoading.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutNetError.getVisibility());
        // the failure was handed in by hand: the request is still listed for the next test
        PendingRequests.dropAll(CourseDetailResp.class);
    }

    @Test
    public void aPlayRecordPastTheLastLessonResumesTheLastLesson() throws Exception {
        // the record was saved at the fifth lesson; the course has only three lessons now
        PlayRecordEntity record = new PlayRecordEntity();
        record.setCourseId(12);
        record.setSchedule(4);
        GreenHelper.getInstance().getPlayRecordDao().insertOrReplace(record);

        DetailActivity activity = openCourse(12);
        PendingRequests.answer(PendingRequests.find(CourseDetailResp.class), "{courseId:12,name:'Math',buyStatus:0,lesson:["
                + "{id:121,name:'a',free:true},{id:122,name:'b',free:true},{id:123,name:'c',free:true}]}");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView lessons = activity.findViewById(R.id.info_container);
        assertEquals(2, ((CourseAdapter) lessons.getAdapter()).getSelectedPosition());
        PendingRequests.dropAll(CourseDetailResp.class);
    }

    /** Opens a course by its id alone, as HomeActivity does. */
    private static DetailActivity openCourse(int courseId) throws Exception {
        // a request that another test left unanswered would take this screen's answer
        PendingRequests.dropAll(CourseDetailResp.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("COURSE_ID", courseId);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static VideoController2 controllerIn(View view) {
        if (view instanceof VideoController2) {
            return (VideoController2) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoController2 found = controllerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
