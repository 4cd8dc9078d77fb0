/*
 * Pairs the live-room screen with its presenter. The View side receives the presenter and is told
 * about room events: the whiteboard being joined, RTC becoming ready, answers, global whiteboard
 * state, chat QR, mute, the wait countdown and the end of the live. The Presenter is handed the
 * screen's whiteboard, video and chat views and handles token requests, joining, exercises, chat,
 * zoom and stream subscription.
 */
package com.edu.owlclass.mobile.business.home.live.room;

import android.content.Context;

import com.edu.owlclass.mobile.business.home.live.room.view.LiveChatInfoView;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.Answer;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.GlobalState;
import com.herewhite.sdk.WhiteBroadView;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;

public interface RoomContract {

    interface View {

        /**
         * The presenter is passed in here, after which the view can call back into it.
         */
        void attachView(Presenter presenter);

        void onWhiteboardJoined();

        void onRtcReady();

        void showLiveOver();

        void destroy();

        void onAnswerMessage(Answer answer);

        void updateGlobalState(GlobalState state);

        void setChatRoomQr(String chatRoomQr);

        void setMuted(boolean mute);

        /**
         * The countdown is given in seconds.
         */
        void showWaitCountdown(int seconds);
    }

    interface Presenter {

        void loadExercises(int chapterId);

        /**
         * The presenter receives views that the screen owns, one remote surface for the main video
         * and one for the teacher.
         */
        void bindVideoViews(Context ctx, WhiteBroadView whiteBroadView, QNRemoteSurfaceView videoView, QNRemoteSurfaceView teachervideoView);

        void bindChatInfoView(LiveChatInfoView liveChatInfoView);

        void sendChatMessage(String message);

        void release();

        void showTeacherName(String name);

        void showLiveEnded();

        void joinWhiteboard();

        void showLiving();

        /**
         * Both this and submitAnswer take the room's chapter id.
         */
        void requestLiveToken(int chapterId, int type);

        void hideExercise();

        void zoomIn();

        void subscribeIfReady();

        void unsubscribeIfReady();

        void zoomOut();

        /**
         * The option is sent as a string for the exercise named by exerciseId.
         */
        void submitAnswer(int chapterId, int exerciseId, String option);
    }
}
