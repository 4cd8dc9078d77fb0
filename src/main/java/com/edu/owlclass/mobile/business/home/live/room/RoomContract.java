package com.edu.owlclass.mobile.business.home.live.room;

import android.content.Context;

import com.edu.owlclass.mobile.business.home.live.room.view.LiveChatInfoView;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.Answer;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.GlobalState;
import com.herewhite.sdk.WhiteBroadView;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;

/**
 * Pairs a live room's presenter with the view it drives; the presenter gets its view through
 * attachView.
 */
public interface RoomContract {

    interface View {

        void attachView(Presenter presenter);

        void refreshLive();

        void startLive();

        void leaveLive();

        void destroy();

        void submitAnswer(Answer answer);

        void updateGlobalState(GlobalState state);

        void sendChatMessage(String message);

        void setMuted(boolean mute);

        void setVolume(int value);
    }

    interface Presenter {

        void setLiveStatus(int status);

        /**
         * Gives the presenter the whiteboard and the two remote video surfaces to show the live
         * room content in.
         */
        void bindVideoViews(Context ctx, WhiteBroadView whiteBroadView, QNRemoteSurfaceView videoView, QNRemoteSurfaceView teachervideoView);

        void bindChatInfoView(LiveChatInfoView liveChatInfoView);

        void showCourseName(String courseName);

        void hideWaiting();

        void showTeacherName(String name);

        void showLiveEnded();

        void showLiveInfo();

        void showLiving();

        /**
         * The t parameter is passed unchanged to showAnswerTip too; its meaning is set by
         * whichever class implements this view.
         */
        void showExerciseCountdown(int t, int countdown);

        void hideExercise();

        void showExercise();

        void showWhiteboard();

        void hideChatInput();

        void hideAdjustBroad();

        void showAnswerTip(int t, int totalNum, String correctAnswer);
    }
}
