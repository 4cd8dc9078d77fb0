package com.edu.owlclass.mobile.business.home.live.rooms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.course.LiveCourseDetailActivity;
import com.edu.owlclass.mobile.business.home.live.room.RoomActivity;
import com.edu.owlclass.mobile.data.api.LiveRoomsResp;
import com.edu.owlclass.mobile.data.bean.RoomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoomsActivityTest {

    @Test
    public void roomRowsOpenTheLiveRoomWithTheChapterAndTheCourseDetail() {
        RoomsActivity activity = Robolectric.buildActivity(RoomsActivity.class).setup().get();
        // the rooms request is in flight
        assertEquals(View.VISIBLE, activity.loading.getVisibility());

        LiveRoomsResp.LiveRoom room = new LiveRoomsResp.LiveRoom();
        room.id = 3;
        room.cname = "语文";
        room.name = "语文直播课";
        room.chapterId = 7;
        room.chapterName = "第一讲";
        room.chapterDesc = "古诗两首";
        room.chapterOpenTimeStartStr = "19:00";
        room.chapterOpenTimeEndStr = "20:00";
        LiveRoomsResp.Teacher teacher = new LiveRoomsResp.Teacher();
        teacher.teacherName = "王老师";
        room.lecturer = new ArrayList<>(Arrays.asList(teacher));
        LiveRoomsResp resp = new LiveRoomsResp();
        resp.list = new ArrayList<>(Arrays.asList(room));
        activity.showRooms(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.loading.getVisibility());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount()); // the room and the footer

        View row = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.live_state_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        RoomInfo info = (RoomInfo) next.getSerializableExtra("RoomInfo");
        assertEquals(7, info.chapterId);
        assertEquals("古诗两首", info.chapterDesc);
        assertEquals("王老师", info.teacherName);
        assertEquals("19:00 ~ 20:00", info.chapterOpen);

        row.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveCourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("cid", -1));

        // an empty answer: the "no courses yet" page
        activity.showRooms(new LiveRoomsResp());
        assertEquals(View.VISIBLE, activity.layoutEmpty.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorPageWhoseRetryLoadsAgain() throws Exception {
        RoomsActivity activity = Robolectric.buildActivity(RoomsActivity.class).setup().get();
        // the request fails without a server
        for (int i = 0; i < 200 && activity.layoutError.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, activity.layoutError.getVisibility());
        assertEquals(View.GONE, activity.loading.getVisibility());

        activity.retry.performClick();
        assertEquals(View.GONE, activity.layoutError.getVisibility());
        assertEquals(View.VISIBLE, activity.loading.getVisibility());
    }
}
