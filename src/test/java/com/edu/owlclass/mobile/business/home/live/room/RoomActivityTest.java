package com.edu.owlclass.mobile.business.home.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.edu.owlclass.mobile.MainApplication;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.Answer;
import com.edu.owlclass.mobile.data.api.ExerciseResp;
import com.edu.owlclass.mobile.data.api.LiveTKResp;
import com.edu.owlclass.mobile.data.bean.LiveStatePush;
import com.edu.owlclass.mobile.data.bean.RoomInfo;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RoomActivityTest {


    private ActivityController<RoomActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().clearUser();
    }

    private RoomActivity launch(RoomInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class);
        if (info != null) {
            intent.putExtra("RoomInfo", info);
        }
        controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        return controller.get();
    }

    private static RoomInfo chapter() {
        RoomInfo info = new RoomInfo();
        info.chapterId = 7;
        info.courseName = "语文直播课";
        info.chapter = "第一讲";
        info.chapterDesc = "古诗两首";
        info.teacherName = "王老师";
        info.teacherTitle = "主讲";
        info.chapterOpen = "12月18日 19:00";
        return info;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void waitingPageShowsTheChapterAndCountsDownToTheStart() {
        RoomActivity activity = launch(chapter());
        assertEquals("语文直播课", activity.liveWaitCourseName.getText().toString());
        assertEquals("第一讲", activity.liveWaitChapterName.getText().toString());
        assertEquals("王老师", activity.teacherName.getText().toString());

        // the token answer's time stamp: 90 s until the class starts
        activity.showWaitCountdown(90);
        assertEquals(View.VISIBLE, activity.liveWaitCountdown.getVisibility());
        assertEquals("01:30", activity.liveWaitCountdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("01:28", activity.liveWaitCountdown.getText().toString());

        // more than 30 minutes ahead: no countdown, the "get ready" tip
        activity.showWaitCountdown(1801);
        assertEquals(View.GONE, activity.liveWaitCountdown.getVisibility());
        assertTrue(activity.liveWaitTip.getText().toString().startsWith("马上要上课啦"));

        // without the room extra the screen closes
        assertTrue(launch(null).isFinishing());
    }

    @Test
    public void leavingTheRoomStopsTheWaitCountdown() {
        RoomActivity activity = launch(chapter());
        activity.showWaitCountdown(90);
        controller.pause().stop().destroy();
        controller = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("01:30", activity.liveWaitCountdown.getText().toString());
    }

    @Test
    public void liveStartPushWhileTheWhiteboardJoinIsPendingJoinsOnce() {
        RoomActivity activity = launch(chapter());
        RoomPresenter presenter = (RoomPresenter) activity.presenter;
        LiveTKResp token = whiteboardToken();
        presenter.liveTkResp = token;
        presenter.joinWhiteboard();

        // the class starts before the whiteboard room is handed over
        LiveStatePush start = new LiveStatePush();
        start.cid = 7;
        start.event = LiveStatePush.LIVE_START;
        EventBus.getDefault().post(new LiveStatePushEvent(start));
        idle();
        RecyclerView chatList = activity.liveChatInfoView.findViewById(R.id.recyclerView);
        assertEquals(1, chatList.getAdapter().getItemCount());
    }

    @Test
    public void joinedWhiteboardRoomCarriesChatQuizAndTheRtcJoin() {
        UserModel user = new UserModel();
        user.setUserName("stu1");
        user.setName("小明");
        UserManager.getInstance().saveUser(user);
        RoomActivity activity = launch(chapter());
        RoomPresenter presenter = (RoomPresenter) activity.presenter;

        LiveTKResp token = whiteboardToken();
        token.rtc = new LiveTKResp.Rtc();
        String claims = "{\"appId\":\"app\",\"roomName\":\"chapter7\",\"userId\":\"stu1\"}";
        token.rtc.roomToken = "ak:sign:" + Base64.encodeToString(claims.getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        token.rtc.userId = "teacher";
        token.rtc.tutorIdList = new ArrayList<>(Arrays.asList("tutor"));
        presenter.liveTkResp = token;
        presenter.joinWhiteboard();
        idle();

        // whiteboard joined: live layout, welcome line, then the RTC room is joined
        assertEquals(View.GONE, activity.joinWhiteMask.getVisibility());
        assertEquals(View.VISIBLE, activity.liveingLayout.getVisibility());
        assertTrue(presenter.rtcJoinStarted);
        RecyclerView chatList = activity.liveChatInfoView.findViewById(R.id.recyclerView);
        assertEquals(1, chatList.getAdapter().getItemCount());

        // a typed line goes out through the whiteboard room and comes back into the chat
        activity.liveChatmsgEdit.setText("老师好");
        activity.liveChatmsgSend.performClick();
        idle();
        assertEquals(2, chatList.getAdapter().getItemCount());
        assertEquals("", activity.liveChatmsgEdit.getText().toString());

        // a quiz starts, the user picks B and commits: the answer and its result are shown
        ExerciseResp bank = new ExerciseResp();
        ExerciseResp.Exercise exercise = new ExerciseResp.Exercise();
        exercise.id = 5;
        exercise.answer = "B";
        exercise.time = 10;
        exercise.items = new ArrayList<>();
        for (String option : new String[]{"A", "B"}) {
            ExerciseResp.Exercise.Item item = new ExerciseResp.Exercise.Item();
            item.option = option;
            item.optionCont = "选项" + option;
            exercise.items.add(item);
        }
        bank.list = new ArrayList<>(Arrays.asList(exercise));
        activity.liveChatInfoView.setExerciseInfo(bank);
        Answer start = new Answer();
        start.type = "start";
        start.id = 5;
        activity.onAnswerMessage(start);
        idle();
        assertEquals(View.VISIBLE, activity.exerciseLayout.getVisibility());
        assertEquals(2, activity.exerciseItemLayout.getChildCount());
        activity.exerciseItemLayout.getChildAt(1).performClick();
        activity.exerciseCommit.performClick();
        idle();
        assertEquals(View.VISIBLE, activity.answerTipLayout.getVisibility());
        assertTrue(activity.answerTip.getText().toString().endsWith("B"));
        assertFalse(activity.exerciseCommit.hasOnClickListeners());

        // the RTC listener's room-closed path: the "live over" page, RTC and whiteboard released
        activity.showLiveOver();
        idle();
        assertEquals(View.VISIBLE, activity.overLayout.getVisibility());
        assertTrue(presenter.rtcManager == null);
    }

    @Test
    public void liveOverPushEndsOnlyItsOwnChapter() {
        RoomActivity activity = launch(chapter());
        LiveStatePush other = new LiveStatePush();
        other.cid = 8;
        other.event = LiveStatePush.LIVE_OVER;
        EventBus.getDefault().post(new LiveStatePushEvent(other));
        idle();
        assertEquals(View.GONE, activity.overLayout.getVisibility());

        LiveStatePush own = new LiveStatePush();
        own.cid = 7;
        own.event = LiveStatePush.LIVE_OVER;
        EventBus.getDefault().post(new LiveStatePushEvent(own));
        idle();
        assertEquals(View.VISIBLE, activity.overLayout.getVisibility());
    }

    /** A room token that carries the whiteboard room only. */
    private static LiveTKResp whiteboardToken() {
        LiveTKResp token = new LiveTKResp();
        token.white = new LiveTKResp.White();
        token.white.uuid = "room-uuid";
        token.white.roomToken = "white-token";
        return token;
    }
}
