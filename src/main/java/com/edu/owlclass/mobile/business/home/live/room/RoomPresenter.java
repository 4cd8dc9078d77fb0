/*
 * Runs a live classroom room by requesting a live token, joining a whiteboard room with it and,
 * once that join completes, joining an RTC room, while relaying whiteboard chat, answer and
 * global-state events to the view. The joins need a certain order: bindVideoViews creates both
 * managers, a token response fills liveTkResp, and then joinWhiteboard (called by the response
 * handler or by the view) starts the chain. liveTkResp, tokenRequest and the join flags are shared
 * between the request callbacks and the listeners. Exercises are fetched and answers posted over
 * HTTP, and fetched exercises and chat messages go to the chat info view, which bindChatInfoView
 * must supply first.
 */
package com.edu.owlclass.mobile.business.home.live.room;

import android.content.Context;
import android.text.TextUtils;

import com.edu.owlclass.mobile.business.home.live.room.rtc.RtcManager;
import com.edu.owlclass.mobile.business.home.live.room.view.LiveChatInfoView;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.Answer;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.BroadManager;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.GlobalState;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.Message;
import com.edu.owlclass.mobile.data.api.ExercisePost;
import com.edu.owlclass.mobile.data.api.ExerciseReq;
import com.edu.owlclass.mobile.data.api.ExerciseResp;
import com.edu.owlclass.mobile.data.api.LiveTKReq;
import com.edu.owlclass.mobile.data.api.LiveTKResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.herewhite.sdk.WhiteBroadView;
import com.lordara.base.debug.logger.Logger;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

/**
 * @describe Room 直播间
 */
public class RoomPresenter implements RoomContract.Presenter {
    /**
     * Request types for requestLiveToken; the LiveTKResp callback picks its handling branch
     * from this value.
     */
    public static final int TYPE_QR = 1;                   //聊天室地址
    public static final int TYPE_STATUS = 2;               //聊天室状态

    /**
     * Set once in the constructor, which also calls attachView so the view holds this presenter.
     */
    RoomContract.View view;

    RtcManager rtcManager;
    BroadManager whiteboardManager;

    /**
     * Holds the value returned by execute while a token request is pending, and is cleared in both
     * callbacks; a non-empty value makes requestLiveToken ignore new calls.
     */
    String tokenRequest;
    /**
     * Set true only in onRoomJoined and never cleared, so a completed whiteboard join is never
     * repeated.
     */
    boolean whiteboardJoined;
    /**
     * Set before the whiteboard join starts, so joinRoom is called at most once per presenter.
     */
    boolean whiteboardJoinStarted;
    /**
     * Set before the RTC join and never reset, so the RTC join runs at most once per presenter.
     */
    boolean rtcJoinStarted;

    /**
     * Replaced by every successful token response, TYPE_STATUS ones included, so joinWhiteboard
     * and joinRtcRoom read the white and rtc sections of the latest response.
     */
    LiveTKResp liveTkResp;
    LiveChatInfoView chatInfoView;
    /**
     * Read back inside the response callback; because only one request can be pending, it still
     * matches the request that produced the response.
     */
    int requestType;

    public RoomPresenter(RoomContract.View view) {
        this.view = view;
        this.view.attachView(this);
    }

    @Override
    public void showLiving() {
    }

    @Override
    public void showLiveEnded() {
    }

    @Override
    public void sendChatMessage(String message) {
        // Before bindVideoViews runs, the message is dropped silently.
        if (whiteboardManager != null) {
            whiteboardManager.sendMessage(message);
        }
    }

    @Override
    public void zoomIn() {
        // There is no null check here, so bindVideoViews must have run before this is called.
        whiteboardManager.zoomIn();
    }

    @Override
    public void hideExercise() {
    }

    @Override
    public void zoomOut() {
        // Needs bindVideoViews to have run first, as in zoomIn.
        whiteboardManager.zoomOut();
    }

    /**
     * 获取答题信息
     *
     * @param chapterId 章节id
     */
    @Override
    public void loadExercises(int chapterId) {
        // The response is cast to ExerciseResp and handed to chatInfoView, so bindChatInfoView
        // must have been called before the response arrives.
        new ExerciseReq(chapterId).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String s, Object response) {
                ExerciseResp exerciseResp = (ExerciseResp) response;
                if (Logger.isEnabled()) {
                    logInfo("loadAnswerInfos result = " + exerciseResp.toString());
                }
                chatInfoView.setExerciseInfo(exerciseResp);
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                // A failed fetch is only logged and leaves the chat view unchanged.
                if (Logger.isEnabled()) {
                    logInfo("loadAnswerInfos s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                }
            }
        }, ExerciseResp.class);
    }

    @Override
    public void showTeacherName(String message) {
        // Unlike sendChatMessage, this does not check whiteboardManager, so bindVideoViews must
        // come first.
        whiteboardManager.sendMessage(message);
    }

    //提交答案
    @Override
    public void submitAnswer(int chapterId, int exerciseId, String option) {
        if (Logger.isEnabled()) {
            logInfo("onSubmitExercise cid = " + chapterId + " ; option = " + option);
        }
        // The answer goes to the whiteboard room only when it is bound, while the HTTP post below
        // is sent either way; neither waits for the other, and the post's result is only logged.
        if (whiteboardManager != null) {
            whiteboardManager.sendAnswer(exerciseId, option);
        }
        //设置提交答案info
        new ExercisePost(chapterId, exerciseId, option).execute(new RequestEncoder() {

            @Override
            public void onHttpSuccess(String s, Object response) {
                ExerciseResp exerciseResp = (ExerciseResp) response;
                if (Logger.isEnabled()) {
                    logInfo("onSubmitExercise result = " + exerciseResp.toString());
                }
            }

            @Override
            public void onHttpError(String s, int i, HttpError httpError) {
                if (Logger.isEnabled()) {
                    logInfo("onSubmitExercise s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                }
            }
        }, ExerciseResp.class);

    }

    @Override
    public void subscribeIfReady() {
        // Before bindVideoViews or after release this does nothing.
        if (rtcManager != null) {
            rtcManager.subscribeIfReady();
        }
    }

    @Override
    public void unsubscribeIfReady() {
        if (rtcManager != null) {
            rtcManager.unsubscribeIfReady();
        }
    }

    @Override
    public void requestLiveToken(int cid, int type) {
        // Runs only when the user is logged in and no token request is pending. A call made while
        // a request is in flight is ignored; without a login the view is destroyed.
        if (UserManager.getInstance().isLogin() && TextUtils.isEmpty(tokenRequest)) {
            this.requestType = type;
            int uid = UserManager.getInstance().getMemberId();
            // execute's return value is kept as the pending marker checked in the condition above.
            tokenRequest = new LiveTKReq(uid, cid, requestType).execute(new RequestEncoder() {
                @Override
                public void onHttpSuccess(String s, Object response) {
                    // Cleared first, so view callbacks below may start a new request.
                    tokenRequest = null;
                    RoomPresenter.this.liveTkResp = (LiveTKResp) response;
                    logInfo(RoomPresenter.this.liveTkResp.toString());
                    if (requestType == TYPE_QR) {
                        // The countdown receives the raw timeStamp from the response.
                        view.showWaitCountdown(RoomPresenter.this.liveTkResp.timeStamp);
                        // The whiteboard join starts here only when timeStamp is -1. Otherwise it
                        // waits for an explicit joinWhiteboard call.
                        if (RoomPresenter.this.liveTkResp.timeStamp == -1) {
                            joinWhiteboard();
                        }
                        view.setChatRoomQr(RoomPresenter.this.liveTkResp.chatRoomQr);
                    } else if (requestType == TYPE_STATUS) {
                        // A TYPE_STATUS response only updates the mute state and starts no joins.
                        view.setMuted(RoomPresenter.this.liveTkResp.chatRoomStatus);
                    }
                }

                @Override
                public void onHttpError(String s, int i, HttpError httpError) {
                    // Cleared on failure too, so a later call can retry.
                    tokenRequest = null;
                    logInfo("s = " + s + " ; i = " + i + " ; httpError = " + httpError.getMessage());
                }
            }, LiveTKResp.class);
        } else if (!UserManager.getInstance().isLogin()) {
            view.destroy();
        }
    }

    @Override
    public void joinWhiteboard() {
        // Returns without effect before any token response or when the response has no white
        // section.
        if (liveTkResp == null || liveTkResp.white == null) {
            return;
        }
        // whiteboardJoined becomes true only after the join completes, so whiteboardJoinStarted
        // keeps calls made while a join is pending from calling joinRoom again.
        if (whiteboardManager != null && !whiteboardJoined && !whiteboardJoinStarted) {
            whiteboardJoinStarted = true;
            whiteboardManager.joinRoom(liveTkResp.white.uuid, liveTkResp.white.roomToken, createWhiteboardListener());
        }
    }

    private void joinRtcRoom() {
        // liveTkResp is read without a null check; this runs only from onRoomJoined, which follows
        // a joinWhiteboard call that required liveTkResp to be non-null.
        if (liveTkResp.rtc == null) return;
        if (rtcManager != null && !rtcJoinStarted) {
            rtcJoinStarted = true;
            rtcManager.joinRoom(liveTkResp.rtc.roomToken, liveTkResp.rtc.userId, liveTkResp.rtc.tutorIdList, createRtcListener());
        }
    }


    @Override
    public void bindVideoViews(Context context, WhiteBroadView wbView, QNRemoteSurfaceView userRenderView,
                               QNRemoteSurfaceView otherRenderSurfaceView) {
        // Until this runs, the join, chat, answer and zoom paths have no manager to work with.
        whiteboardManager = new BroadManager(wbView, context);
        rtcManager = new RtcManager(context, userRenderView, otherRenderSurfaceView);
    }

    @Override
    public void bindChatInfoView(LiveChatInfoView liveChatInfoView) {
        this.chatInfoView = liveChatInfoView;
    }

    private RtcManager.RtcListener createRtcListener() {
        return new RtcManager.RtcListener() {

            @Override
            public void onRtcReady() {
                // RtcManager may fire this once per subscribed remote user, so onRtcReady can run
                // several times.
                view.onRtcReady();
            }

            @Override
            public void onRtcError() {
                // RtcManager raises onRtcError only for error code 20107; other RTC errors never
                // reach the view.
                view.showLiveOver();
            }

        };
    }

    private BroadManager.BroadListener createWhiteboardListener() {
        return new BroadManager.BroadListener() {

            @Override
            public void onRoomJoined() {
                // The flag is set before the view is told and before the RTC join starts, so the
                // RTC room is entered only after the whiteboard room.
                whiteboardJoined = true;
                view.onWhiteboardJoined();
                joinRtcRoom();
            }

            @Override
            public void onMessage(Message msg) {
                if (Logger.isEnabled()) {
                    logInfo("\u804a\u5929\u4fe1\u606f: " + msg);
                }
                if (msg != null) {
                    // chatInfoView must be bound, since it both creates and displays the message;
                    // messageId takes the message's avatar field as it stands.
                    LiveChatInfoView.ChatMessage chatMessage = chatInfoView.createChatMessage();
                    chatMessage.isSelf = msg.isCurrUser();
                    chatMessage.messageId = msg.avatar;
                    chatMessage.name = msg.name;
                    chatMessage.content = msg.optAtContent();
                    chatInfoView.addChatMessage(chatMessage);
                }
            }

            @Override
            public void onAnswer(Answer msg) {
                if (Logger.isEnabled()) {
                    logInfo("\u76f4\u64ad\u95ee\u7b54: " + msg + " ; liveChatInfoView = " + chatInfoView);
                }
                // Null answers are dropped; the view decides how to present the rest.
                if (msg != null) {
                    //提交答案
                    view.onAnswerMessage(msg);
                }
            }

            @Override
            public void onGlobalStateChanged(GlobalState msg) {
                if (Logger.isEnabled()) {
                    logInfo("\u76f4\u64ad\u72b6\u6001\u6539\u53d8: " + msg);
                }
                if (msg != null) {
                    view.updateGlobalState(msg);
                }
            }
        };
    }

    @Override
    public void release() {
        if (rtcManager != null) {
            // Nulling rtcManager makes subscribeIfReady, unsubscribeIfReady and joinRtcRoom no-ops
            // afterwards.
            rtcManager.release();
            rtcManager = null;
        }
        if (whiteboardManager != null) {
            whiteboardManager.release();
        }
    }

    /**
     * All presenter logs use the tag RoomPresenter.
     */
    private void logInfo(String msg) {
        LogUtils.logInfo("RoomPresenter", msg);
    }

}
