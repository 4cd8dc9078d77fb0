/*
 * Runs a live class screen. It first shows the chapter's waiting details, then switches to a live
 * layout with a whiteboard, teacher and tutor video, a chat panel and a timed multiple-choice
 * exercise panel. A RoomPresenter built in onCreate registers itself through attachView. The
 * activity hands it the video and chat views and forwards user actions to it, and the presenter
 * answers through the RoomContract.View methods. Exercise state is kept in view tags: each option
 * holds its letter, the item container holds the exercise id and correct answer, and a select tag
 * marks the chosen option. EventBus pushes for this chapter drive live start, end and reinit.
 */
package com.edu.owlclass.mobile.business.home.live.room;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.home.live.room.view.LiveChatInfoView;
import com.edu.owlclass.mobile.business.home.live.room.view.MarqueTextView;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.Answer;
import com.edu.owlclass.mobile.business.home.live.room.whiteboard.GlobalState;
import com.edu.owlclass.mobile.data.api.ExerciseResp;
import com.edu.owlclass.mobile.data.api.GlobalParamsRespUncheck;
import com.edu.owlclass.mobile.data.bean.RoomInfo;
import com.edu.owlclass.mobile.data.events.LiveStatePushEvent;
import com.edu.owlclass.mobile.data.globalparams.GlobalParamsManager;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.TimeUtils;
import com.herewhite.sdk.WhiteBroadView;
import com.lordara.base.debug.logger.Logger;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends OwlBaseActivity implements RoomContract.View {

    @BindView(R.id.join_white_mask)
    RelativeLayout joinWhiteMask; //加入白板遮罩层
    @BindView(R.id.live_info_layout)
    LinearLayout liveInfoLayout;
    @BindView(R.id.live_course_name)
    TextView liveWaitCourseName; //课程名
    @BindView(R.id.live_chapter_desc)
    TextView liveWaitChapterDesc; //当前章节描述
    @BindView(R.id.live_chapter_name)
    TextView liveWaitChapterName; //当前章节主题
    @BindView(R.id.live_tea_img)
    de.hdodenhof.circleimageview.CircleImageView teacherImg; //老师头像
    @BindView(R.id.live_tea_title)
    TextView teacherTip; //老师职称
    @BindView(R.id.live_tea_name)
    TextView teacherName; //老师实际名称
    @BindView(R.id.live_date)
    TextView liveWaitDate; //直播日期
    @BindView(R.id.live_wait_countdown)
    TextView liveWaitCountdown; //直播等待页面的倒计时
    @BindView(R.id.live_wait_tip)
    TextView liveWaitTip;

    @BindView(R.id.live_icon)
    ImageView liveLogoView; // 录播 / 直播 标题
    @BindView(R.id.remote_videoview_mask)
    ImageView remoteVideoViewMask; // 老师视频 遮罩
    @BindView(R.id.overLayout)
    RelativeLayout overLayout; // 直播已结束 遮罩

    @BindView(R.id.live_chat_info)
    LiveChatInfoView liveChatInfoView;

    @BindView(R.id.remote_videoview)
    QNRemoteSurfaceView remoteVideoView;
    @BindView(R.id.tutor_videoview)
    QNRemoteSurfaceView tutorVideoView;
    @BindView(R.id.whiteboardview)
    WhiteBroadView mWhiteBroadView;
    @BindView(R.id.live_liveing_layout)
    LinearLayout liveingLayout;
    //---- Toolbar
    @BindView(R.id.iv_narr)
    ImageView narrBtn;
    @BindView(R.id.iv_ampl)
    ImageView amplBtn;
    @BindView(R.id.fullscreen_back_iv)
    ImageView backBtn;
    @BindView(R.id.fullscreen_iv)
    ImageView fullScreenBtn;
    /**
     * Its children are shown and hidden together by onAdjustBroadClick. The R.id.obj tag holds a
     * String while they are shown and null while they are hidden.
     */
    @BindView(R.id.adjustBroadLayout)
    RelativeLayout adjustBroadLayout;
    //---- Exercise
    @BindView(R.id.exercise_hide_btn)
    View exerciseHideBtn;
    @BindView(R.id.exerciseLayout)
    LinearLayout exerciseLayout;
    @BindView(R.id.exerciseNarrLayout)
    LinearLayout exerciseNarrLayout;
    /**
     * Holds one option TextView per item of the current exercise. Its R.id.tv_index tag holds the
     * exercise id and its R.id.obj tag holds the correct option letter.
     */
    @BindView(R.id.exerciseItemLayout)
    LinearLayout exerciseItemLayout;
    @BindView(R.id.exercise_commit)
    View exerciseCommit;
    @BindView(R.id.exercise_countdown)
    TextView exerciseCountdown;
    @BindView(R.id.answerTipLayout)
    RelativeLayout answerTipLayout;
    @BindView(R.id.answer_tip)
    TextView answerTip;
    //---- Chat input
    @BindView(R.id.liveChatMsgLayout)
    RelativeLayout liveChatmsgLayout;
    @BindView(R.id.liveChatBackView)
    TextView liveChatmsgBack;
    @BindView(R.id.liveChatEdit)
    EditText liveChatmsgEdit;
    @BindView(R.id.liveChatSendView)
    TextView liveChatmsgSend;
    /**
     * Shown while the latest GlobalState says the whiteboard is not visible, covering the board.
     */
    @BindView(R.id.globalStateWhiteboard)
    RelativeLayout globalStateWhitebroad;
    /**
     * Toggled by the full-screen button; hiding it gives the board and video the space.
     */
    @BindView(R.id.right_layout)
    View mRightLayout;


    /**
     * Read from the "RoomInfo" intent extra; when it is absent the activity finishes before any
     * presenter exists.
     */
    RoomInfo roomInfo;

    /**
     * Set only through attachView, so it stays null when onCreate finishes early; the lifecycle
     * methods check for that.
     */
    RoomContract.Presenter presenter;

    /**
     * Created on the main thread in onCreate, so every Runnable posted to it touches views on that
     * thread; it stays null if room info is missing.
     */
    Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        // Registering before the room check keeps the unregister in onDestroy matched even when
        // the activity finishes right away.
        EventBus.getDefault().register(this);
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("RoomInfo");

        if (fillRoomInfo()) {
            handler = new Handler();
            // the presenter attaches itself through attachView
            new RoomPresenter(this);
            presenter.bindVideoViews(this, mWhiteBroadView, remoteVideoView, tutorVideoView);
            presenter.bindChatInfoView(liveChatInfoView);
            // The same token request is repeated when the wait countdown reaches zero and when an
            // init push arrives.
            presenter.requestLiveToken(roomInfo.chapterId, RoomPresenter.TYPE_QR);

            // The listeners are bound only after attachView has run, because several of them call
            // the presenter.
            bindToolbarViews();
            bindExerciseViews();
            bindChatViews();
            checkFastReplies();
        } else {
            finish();
        }
    }

    private void checkFastReplies() {
        // When the global reply list is empty, a fetch is started but the chat view is not filled
        // here, so replies reach it only if they were already loaded at creation.
        GlobalParamsRespUncheck params = GlobalParamsManager.getInstance().getParams();
        if (params.getReplyArr().isEmpty()) {
            GlobalParamsManager.getInstance().fetch();
            if (Logger.isEnabled()) {
                logMessage("全局信息无快捷回复消息! 当前尝试刷新 !");
            }
        } else {
            liveChatInfoView.setFastReplyDatas(params.getReplyArr());
        }
    }

    private void logMessage(String msg) {
        Logger.info("RoomActivity", msg);
    }

    private void bindChatViews() {
        // Starts hidden; the chat view's onChatInput callback is what shows it.
        liveChatmsgLayout.setVisibility(View.GONE);
        liveChatmsgBack.setOnClickListener(this::onChatBackClick);
        liveChatmsgSend.setOnClickListener(this::onChatSendClick);
        liveChatmsgLayout.setOnClickListener(this::onChatLayoutClick);
    }

    /**
     * Closes the input overlay, drops any typed text and hides the soft keyboard; send and a tap
     * on the overlay reuse it through callOnClick.
     */
    private void onChatBackClick(View view) {
        liveChatmsgLayout.setVisibility(View.GONE);
        liveChatmsgEdit.setText("");
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (null != inputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(liveChatmsgEdit.getWindowToken(), 0);
        }
    }

    /**
     * Empty text is not sent, but the overlay still closes either way.
     */
    private void onChatSendClick(View view) {
        String text = liveChatmsgEdit.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            presenter.sendChatMessage(text);
        }
        liveChatmsgBack.callOnClick();
    }

    private void onChatLayoutClick(View view) {
        liveChatmsgBack.callOnClick();
    }

    private void bindExerciseViews() {
        exerciseHideBtn.setOnClickListener(this::onExerciseHideClick);
        exerciseNarrLayout.setOnClickListener(this::onExerciseNarrClick);
        exerciseLayout.setOnClickListener(RoomActivity::onNoopClick);
    }

    private void onExerciseHideClick(View view) {
        exerciseLayout.setVisibility(View.GONE);
        exerciseNarrLayout.setVisibility(View.VISIBLE);
        Logger.info("onExerciseAction", "exerciseHideClick exerciseNarrLayout VISIBLE !");
    }

    private void onExerciseNarrClick(View view) {
        exerciseNarrLayout.setVisibility(View.GONE);
        exerciseLayout.setVisibility(View.VISIBLE);
        Logger.info("onExerciseAction", "exerciseNarrClick exerciseNarrLayout GONE !");
    }

    // swallows clicks so they do not reach the views below the exercise panel
    private static void onNoopClick(View view) {
    }

    private void onNarrClick(View view) {
        presenter.zoomOut();
    }

    private void bindToolbarViews() {
        narrBtn.setOnClickListener(this::onNarrClick);
        amplBtn.setOnClickListener(this::onAmplClick);
        backBtn.setOnClickListener(this::onBackClick);
        fullScreenBtn.setOnClickListener(this::onFullScreenClick);
        adjustBroadLayout.setOnClickListener(this::onAdjustBroadClick);
    }

    private void onAmplClick(View view) {
        presenter.zoomIn();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFullScreenClick(View view) {
        // Flips the right panel, then picks the icon from the new state: GONE (full screen) shows
        // non_full_screen, VISIBLE shows ic_player_enlarge.
        mRightLayout.setVisibility(mRightLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        fullScreenBtn.setImageDrawable(mRightLayout.getVisibility() == View.GONE ?
                getResources().getDrawable(R.drawable.non_full_screen) :
                getResources().getDrawable(R.drawable.ic_player_enlarge));

    }

    /**
     * The String tag on R.id.obj serves as the shown flag: with it, the children are hidden and
     * the tag cleared; without it, they are shown and the tag set.
     */
    private void onAdjustBroadClick(View view) {
        if (adjustBroadLayout.getTag(R.id.obj) instanceof String) {
            adjustBroadLayout.setTag(R.id.obj, null);
            for (int index = 0; index < adjustBroadLayout.getChildCount(); index++) {
                adjustBroadLayout.getChildAt(index).setVisibility(View.GONE);
            }
        } else {
            adjustBroadLayout.setTag(R.id.obj, "visible");
            for (int index = 0; index < adjustBroadLayout.getChildCount(); index++) {
                adjustBroadLayout.getChildAt(index).setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupWindow() {
        // Keeps the screen on and hides the status bar for the whole live session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this::onSystemUiVisibilityChanged);
    }

    /**
     * A visibility of 0 means the system bars came back. Any pending hide is removed, so repeated
     * changes restart the 1500 ms delay instead of stacking hides.
     */
    private void onSystemUiVisibilityChanged(int visibility) {
        if (visibility == 0) {
            handler.removeCallbacks(hideUiRunnable);
            handler.postDelayed(hideUiRunnable, 1500);
        }
    }

    private Runnable hideUiRunnable = () -> hideSystemUi();

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Returns false only when no RoomInfo was passed. The teacher photo is loaded through Glide
     * with a default avatar placeholder, and only when its URL is non-empty.
     */
    private boolean fillRoomInfo() {
        if (null != roomInfo) {
            liveWaitCourseName.setText(roomInfo.courseName);
            liveWaitChapterDesc.setText(roomInfo.chapterDesc);
            liveWaitChapterName.setText(roomInfo.chapter);
            if (!TextUtils.isEmpty(roomInfo.teacherPhoto)) {
                RequestOptions requestOptions =
                        new RequestOptions()
                                .placeholder(R.mipmap.icon_avatar_default);
                Glide.with(getApplicationContext())
                        .load(roomInfo.teacherPhoto)
                        .apply(requestOptions)
                        .into(teacherImg);
            }
            teacherTip.setText(roomInfo.teacherTitle);
            teacherName.setText(roomInfo.teacherName);
            liveWaitDate.setText(roomInfo.chapterOpen);

            return true;
        }
        return false;
    }

    //直播开始 加入白板
    @Override
    public void onWhiteboardJoined() {
        // Swaps the waiting info for the live layout and removes the mask that covered the board
        // while joining.
        liveInfoLayout.setVisibility(View.GONE);
        liveingLayout.setVisibility(View.VISIBLE);
        setupChatInfoView();
        joinWhiteMask.setVisibility(View.GONE);
        // The chapter id selects the exercises to load.
        presenter.loadExercises(roomInfo.chapterId);
    }

    /**
     * Each call appends the same greeting message to the chat list and replaces the callback.
     */
    public void setupChatInfoView() {
        LiveChatInfoView.ChatMessage chatMessage = liveChatInfoView.createChatMessage();
        chatMessage.name = "星辰客服";
        chatMessage.content = "通过以下输入框，与老师进行互动提问";
        chatMessage.isSelf = false;
        liveChatInfoView.addChatMessage(chatMessage);
        liveChatInfoView.setCallBack(new LiveChatInfoView.ChatCallback() {
            @Override
            public void onChatInput(String lastText) {
                // When the board controls are shown, a click on their layout hides them first so
                // they do not sit over the input overlay.
                if (adjustBroadLayout.getTag(R.id.obj) instanceof String) {
                    adjustBroadLayout.callOnClick();
                }
                liveChatmsgLayout.setVisibility(View.VISIBLE);
                liveChatmsgEdit.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (null != inputMethodManager) {
                    // Focus is requested before showSoftInput so the keyboard attaches to the chat
                    // edit field.
                    inputMethodManager.showSoftInput(liveChatmsgEdit, 0);
                }

            }

            @Override
            public void onFastReplySelected(String replyText) {
                // 快捷消息
                presenter.sendChatMessage(replyText);
            }
        });
    }

    @Override
    public void setChatRoomQr(String chatRoomQr) {
    }

    @Override
    public void setMuted(boolean isMuted) {
    }

    /**
     * Only a wait between 1 and 1800 seconds shows the countdown. For example, 0 or 3600 leaves it
     * hidden and sets the tip text instead.
     */
    @Override
    public void showWaitCountdown(int seconds) {
        liveWaitCountdown.setVisibility(View.GONE);
        if (seconds > 0 && seconds <= 1800) {
            liveWaitCountdown.setVisibility(View.VISIBLE);
            showCountdown(seconds);
        } else {
            liveWaitTip.setText(Html.fromHtml("马上要上课啦,<br />你准备好了吗?"));
        }
    }

    private int countdownSeconds;
    /**
     * Each tick subtracts one second and goes back through showCountdown, which decides whether to
     * post the next tick.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds -= 1;
            RoomActivity.this.showCountdown(countdownSeconds);
        }
    };

    /**
     * Pending ticks are removed before each post, so only one chain runs. For example, 2 shows 2,
     * a second later 1, and a second after that reaches 0, hides the countdown and asks for the
     * live token again.
     */
    private void showCountdown(int remainSecond) {
        countdownSeconds = remainSecond;
        if (countdownSeconds <= 0) {
            liveWaitCountdown.setVisibility(View.GONE);
            presenter.requestLiveToken(roomInfo.chapterId, RoomPresenter.TYPE_QR);
        } else {
            liveWaitCountdown.setText(TimeUtils.formatSeconds(countdownSeconds));
            handler.removeCallbacks(countdownRunnable);
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    private void hideRemoteVideoMask() {
        remoteVideoViewMask.setVisibility(View.GONE);
    }

    @Override
    public void onRtcReady() {
        // Posted so the mask is hidden on the main thread.
        handler.post(() -> hideRemoteVideoMask());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void showLiveOver() {
        handler.post(() -> showLiveOverLayout());
    }

    private void showLiveOverLayout() {
        // Shows the ended mask over the waiting info and hides the live layout; onDestroy may call
        // release again afterwards.
        overLayout.setVisibility(View.VISIBLE);

        liveInfoLayout.setVisibility(View.VISIBLE);
        liveingLayout.setVisibility(View.GONE);

        // The over layout can be shown through showLiveOver, so the presenter is checked for null
        // here.
        if (presenter != null)
            presenter.release();
    }

    @Override
    public void attachView(RoomContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateGlobalState(GlobalState state) {
        // Updates that arrive while the activity is going away, or that carry no state, are
        // dropped.
        if (isDestroyed() || isFinishing())
            return;
        if (state == null)
            return;
        handler.post(() -> applyGlobalState(state));
    }

    private void applyGlobalState(GlobalState state) {
        // The boolean fields map inversely onto covers: whiteVisible true hides the board cover
        // and videoVisible true hides the teacher video mask.
        liveChatInfoView.setBannedChat(state.isBanned());
        liveChatInfoView.setCloseChat(state.chatVisible);
        globalStateWhitebroad.setVisibility(state.whiteVisible ? View.GONE : View.VISIBLE);
        remoteVideoViewMask.setVisibility(state.videoVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnswerMessage(Answer answer) {
        if (null != answer) {
            handler.post(() -> handleAnswer(answer));
        }
    }

    /**
     * A "start" message is always handled. The other types act only while the full or collapsed
     * exercise panel is shown: "end" reveals and locks, "stop" hides both panels, and "submit"
     * applies only to the logged-in user's own answer.
     */
    private void handleAnswer(Answer answer) {
        if ("start".equals(answer.type)) {
            startExercise(answer);
        } else if (isExercisePanelShown()) {
            if ("end".equals(answer.type)) {
                showExerciseResult();
                disableExerciseButtons();
            } else if ("stop".equals(answer.type)) {
                exerciseLayout.setVisibility(View.GONE);
                exerciseNarrLayout.setVisibility(View.GONE);
            } else if ("submit".equals(answer.type)) {
                if (isCurrentUserAnswer(answer.username)) {
                    if (Logger.isEnabled()) {
                        logMessage("submit ! answer = " + answer);
                    }
                    // The select mark moves to the option the server reports. For example, a
                    // submit with answer "B" marks the option tagged "B", so the reveal colors
                    // that one as the user's pick.
                    View view = findSelectedView();
                    if (null != view) {
                        view.setTag(R.id.tv_select, null);
                    }
                    view = findAnswerView(answer.answer);
                    if (null != view) {
                        view.setTag(R.id.tv_select, "true");
                    }
                    showExerciseResult();
                    disableExerciseButtons();
                }
            }
        }
    }

    /**
     * Matches the option whose R.id.obj tag equals the letter; a null or empty letter returns
     * null.
     */
    private View findAnswerView(String answer) {
        View result;
        for (int index = 0; index < exerciseItemLayout.getChildCount(); index++) {
            result = exerciseItemLayout.getChildAt(index);
            if (!TextUtils.isEmpty(answer)) {
                if (answer.equals((String) result.getTag(R.id.obj))) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Removes every option and commit listener so the answer cannot change after the reveal, and
     * switches commit to its committed background.
     */
    private void disableExerciseButtons() {
        for (int index = 0; index < exerciseItemLayout.getChildCount(); index++) {
            exerciseItemLayout.getChildAt(index).setOnClickListener(null);
        }
        exerciseCommit.setOnClickListener(null);
        exerciseCommit.setBackgroundResource(R.drawable.bg_live_commited);
    }

    /**
     * True only for a logged-in user whose user name equals the non-empty name in the message.
     */
    private boolean isCurrentUserAnswer(String userName) {
        if (!TextUtils.isEmpty(userName) &&
                UserManager.getInstance().isLogin() &&
                userName.equals(UserManager.getInstance().getUser().getUserName())) {
            return true;
        }

        return false;
    }

    /**
     * Returns the selected letter, or "" when nothing is picked. The picked option gets the right
     * or wrong background, and the other options get right for the correct letter and normal
     * otherwise. For example, with correct "A" and pick "C": C is wrong, A is right, and B and D
     * stay normal.
     */
    private String showExerciseResult() {
        View view = findSelectedView();
        String selectedAnswer = (null != view) ?
                (String) view.getTag(R.id.obj) : "";
        String answer = (String) exerciseItemLayout.getTag(R.id.obj);
        if (!TextUtils.isEmpty(answer)) {
            View childView;
            for (int index = 0; index < exerciseItemLayout.getChildCount(); index++) {
                childView = exerciseItemLayout.getChildAt(index);
                String tag = (String) (childView.getTag(R.id.obj));
                if (childView.equals(view)) {
                    int resId = answer.equals(tag)
                            ? R.drawable.bg_live_right
                            : R.drawable.bg_live_wrong;
                    childView.setBackgroundResource(resId);
                    ((TextView) childView).setTextColor(Color.parseColor("#F7F7F7"));
                } else {
                    int resId = answer.equals(tag)
                            ? R.drawable.bg_live_right
                            : R.drawable.bg_live_nor;
                    childView.setBackgroundResource(resId);
                    ((TextView) childView).setTextColor(answer.equals(tag) ? Color.parseColor("#F7F7F7") : Color.parseColor("#2A2A2A"));
                }
            }
        }

        // Stops the exercise countdown so a reveal from a message or a commit does not run a
        // second time at zero.
        handler.removeCallbacks(exerciseCountdownRunnable);

        answerTip.setText(
                Html.fromHtml("正确答案: <font color = '#4AB06C'>" + answer + "</font>"));
        answerTipLayout.setVisibility(View.VISIBLE);

        // 初始化计时层
        exerciseCountdown.setText("答题已结束");
        exerciseCommit.setVisibility(View.GONE);
        exerciseCountdown.setVisibility(View.GONE);
        // The caller decides from this value whether anything is submitted.
        return selectedAnswer;
    }

    /**
     * Returns the first option whose R.id.tv_select tag is a String; onExerciseItemClick keeps at
     * most one such tag.
     */
    private View findSelectedView() {
        View view;
        for (int index = 0; index < exerciseItemLayout.getChildCount(); index++) {
            view = exerciseItemLayout.getChildAt(index);
            if (view.getTag(R.id.tv_select) instanceof String) {
                return view;
            }
        }
        return null;
    }

    /**
     * True when either the full exercise panel or its collapsed form is visible.
     */
    private boolean isExercisePanelShown() {
        if (null == exerciseLayout || exerciseLayout.getVisibility() != View.VISIBLE) {
            if (null == exerciseNarrLayout || exerciseNarrLayout.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * A value of -1 means no exercise has started, and the runnable does nothing.
     */
    private int exerciseSeconds = -1;
    private Runnable exerciseCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            // For a time of 3, the text shows 3 at start. The ticks at 1, 2 and 3 s show 3, 2 and
            // 1 while counting down to 0, and the tick at 4 s reveals and locks the answer.
            if (exerciseSeconds < 0) {
                return;
            }
            if (exerciseSeconds > 0) {
                exerciseCountdown.setText("答题时间: " + exerciseSeconds + "s");
                exerciseSeconds -= 1;
                handler.postDelayed(RoomActivity.this.exerciseCountdownRunnable, 1000);
            } else if (exerciseSeconds == 0) {
                showExerciseResult();
                disableExerciseButtons();
            }
        }
    };

    private void startExercise(Answer answer) {
        // The exercise is looked up among those the chat view loaded; for an unknown id nothing is
        // shown.
        ExerciseResp.Exercise exercise = liveChatInfoView.findExerciseById(answer.id);
        if (null != exercise) {
            exerciseItemLayout.removeAllViews();
            exerciseItemLayout.setTag(R.id.tv_index, exercise.id);
            exerciseItemLayout.setTag(R.id.obj, exercise.answer);
            // Commit starts without a listener, so it cannot be pressed before an option is
            // picked.
            exerciseCommit.setOnClickListener(null);
            exerciseCommit.setBackgroundResource(R.drawable.bg_live_commit);
            for (ExerciseResp.Exercise.Item item : exercise.items) {
                View v = createItemView(item);
                v.setOnClickListener(itemClickListener);
                exerciseItemLayout.addView(v);
            }
            exerciseLayout.setVisibility(View.VISIBLE);
            exerciseSeconds = exercise.time;
            exerciseCountdown.setText("答题时间: " + exerciseSeconds + "s");
            exerciseCommit.setVisibility(View.VISIBLE);
            exerciseCountdown.setVisibility(View.VISIBLE);
            answerTipLayout.setVisibility(View.GONE);
            handler.removeCallbacks(exerciseCountdownRunnable);
            handler.postDelayed(exerciseCountdownRunnable, 1000);
        }
        // Selecting the options a second later lets the marquee scroll on long option texts; this
        // post runs even when the exercise was not found.
        handler.postDelayed(() -> selectAllItems(), 1000);
    }

    private View.OnClickListener itemClickListener = v -> onExerciseItemClick(v);

    private void selectAllItems() {
        for (int index = 0; index < exerciseItemLayout.getChildCount(); index++) {
            exerciseItemLayout.getChildAt(index).setSelected(true);
        }
    }

    /**
     * The first pick arms commit. Every option is then reset and only the clicked one is marked
     * and highlighted. The cast holds because each child comes from createItemView.
     */
    private void onExerciseItemClick(View v) {
        if (!exerciseCommit.hasOnClickListeners()) {
            exerciseCommit.setOnClickListener(commitClickListener);
            exerciseCommit.setBackgroundResource(R.drawable.bg_live_commit);
        }
        TextView tv = null;
        int resId = R.drawable.bg_live_nor;
        for (int index = 0; index < exerciseItemLayout.getChildCount(); index++) {
            tv = (TextView) exerciseItemLayout.getChildAt(index);
            tv.setBackgroundResource(resId);
            tv.setTag(R.id.tv_select, null);
            tv.setTextColor(Color.parseColor("#2A2A2A"));
        }
        if (null != v) {
            resId = R.drawable.bg_live_seled;
            v.setBackgroundResource(resId);
            v.setTag(R.id.tv_select, "true");
            ((TextView) v).setTextColor(Color.parseColor("#F7F7F7"));
        }
    }

    /**
     * Reveals the result first. The answer is submitted only when a letter was picked, with the
     * exercise id taken from the container's tag, and the buttons are then locked either way.
     */
    private View.OnClickListener commitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String selectedAnswer = showExerciseResult();
            if (!TextUtils.isEmpty(selectedAnswer)) {
                int id = (int) exerciseItemLayout.getTag(R.id.tv_index);
                presenter.submitAnswer(roomInfo.chapterId, id, selectedAnswer);
            }
            disableExerciseButtons();
        }
    };

    /**
     * Builds a four-option exercise with id 100, answer "A" and a 10 second limit.
     */
    private ExerciseResp.Exercise createTestExercise() {
        ExerciseResp.Exercise e = new ExerciseResp.Exercise();
        e.id = 100;
        e.answer = "A";
        e.stem = "测试答题";
        e.items = new ArrayList<>();
        ExerciseResp.Exercise.Item item = new ExerciseResp.Exercise.Item();
        item.option = "A";
        item.optionCont = "东汉末年，山河动荡";
        e.items.add(item);
        item = new ExerciseResp.Exercise.Item();
        item.option = "B";
        item.optionCont = "东汉末年，山河动荡东汉末年，山河动荡东汉末年，山河动荡东汉末年，山河动荡";
        e.items.add(item);
        item = new ExerciseResp.Exercise.Item();
        item.option = "C";
        item.optionCont = "东汉末年，山河动荡";
        e.items.add(item);
        item = new ExerciseResp.Exercise.Item();
        item.option = "D";
        item.optionCont = "东汉末年，山河动荡";
        e.items.add(item);
        e.time = 10;

        return e;
    }

    /**
     * The text is the letter, a period, a space and the option text. Past 13 characters it becomes
     * a single-line marquee that repeats without end; for example, a 12-character option gives 15.
     * The R.id.obj tag keeps the letter for answer matching.
     */
    private View createItemView(ExerciseResp.Exercise.Item item) {
        MarqueTextView textView = new MarqueTextView(this);
        String cont = item.option + ". " + item.optionCont;
        textView.setText(cont);
        textView.setClickable(true);
        if (cont.length() > 13) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSingleLine();
            textView.setMarqueeRepeatLimit(-1);
            textView.setFocusableInTouchMode(true);
            textView.canScrollHorizontally(0);
        }
        textView.setPadding(DensityUtils.dpToPx(10.0F), 0, DensityUtils.dpToPx(10.0F), 0);
        textView.setTextColor(Color.parseColor("#2A2A2A"));
        int resId = R.drawable.bg_live_nor;
        textView.setBackgroundResource(resId);
        //字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //对齐方式
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        //标签参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(240.0F),
                DensityUtils.dpToPx(40.0F));
        //居中
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtils.dpToPx(12.0F);
        textView.setLayoutParams(layoutParams);
        textView.setTag(R.id.obj, item.option);
        return textView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != presenter) {
            // The presenter is told when the screen becomes visible and decides itself whether it
            // is ready to subscribe; onStop makes the matching unsubscribe call.
            presenter.subscribeIfReady();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != presenter) {
            presenter.unsubscribeIfReady();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register in onCreate.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.release();
        }
        if (handler != null) {
            // Clears every pending countdown, hide and post callback so none runs against
            // destroyed views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected String getPageName() {
        return "直播页";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatePushEvent(LiveStatePushEvent event) {
        // Delivered on the main thread. Pushes for other chapters are ignored. An end push shows
        // the ended layout, a start push joins the whiteboard, an init push requests the token
        // again, and a chat push calls setMuted(true).
        LogUtils.logInfo("RoomActivity", "收到直播推送消息 Push = " + event.livePush.toString() + " ; RoomInfo = " + roomInfo.toString());
        if (event.livePush.cid == roomInfo.chapterId) {
            if (event.livePush.isLiveOver()) {
                showLiveOver();
            } else if (event.livePush.isLiveStart()) {
                presenter.joinWhiteboard();
            } else if (event.livePush.isLiveInit()) {
                presenter.requestLiveToken(roomInfo.chapterId, RoomPresenter.TYPE_QR);
            } else if (event.livePush.isLiveChat()) {
                setMuted(true);
            }
        }
    }
}
