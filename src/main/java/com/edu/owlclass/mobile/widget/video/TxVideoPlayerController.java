/*
 * Drives the on-screen controls of a video player view. It inflates the control layout, passes
 * button and seek-bar input to the inherited player, and redraws itself when the player reports a
 * play state or a display mode. Lessons come from the PlayListManager singleton: setPlayData
 * builds the play URL, hands it to the player and, when the lesson has an expiry, schedules a
 * reload one minute before it runs out. Play states arrive through setPlayState and display
 * modes through setScreenMode, and together they decide which layouts are visible. Top and bottom
 * bars auto-hide through one shared three-second CountDownTimer, and the inherited isLocked flag
 * keeps them hidden. A settings observer keeps the mute icon matching the music stream volume
 * while the view is attached.
 */
package com.edu.owlclass.mobile.widget.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OnItemClickListener;
import com.edu.owlclass.mobile.business.detail.DetailStats;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.video.VideoUrlHelper;
import com.edu.owlclass.mobile.utils.LogUtil;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.play.PlayListManager;
import com.edu.owlclass.mobile.utils.play.VideoInfo;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频播放控制器。
 */
public class TxVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ClarityDialog.CoverProvider {
    /**
     * Log tag used by every LogUtil and Log call in this class.
     */
    private static final String TAG2 = "TxVideoPlayerController";
    /** 头部 */
    ShareClickListener shareListener;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout batteryTimeLayout;
    private ImageView batteryImage;
    private TextView timeText;
    /** 头部end */

    /** 中心 */
    private LinearLayout topLayout;
    private ImageView coverImage;
    private View centerStartView;
    /** 中心end */

    /** 底部 */
    private LinearLayout bottomLayout;
    private ImageView playPauseButton;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ImageView fullScreenButton;
    /** 底部end */

    /** 加载中。。。 */
    private LinearLayout loadingLayout;
    private TextView loadingText;
    /** 播放错误 */
    private LinearLayout errorLayout;
    private TextView retryText;
    /** 播放完成 */
    private LinearLayout completedLayout;
    private TextView replayText;
    private ImageView shareButton;
    /** 选集界面 */
    private ListView menuList;
    /** 中心按钮图标 */
    private ImageView lockButton, screenshotButton;
    /** 分辨率 */
    private TextView clarityText;
    private LinearLayout changePositionLayout;
    private TextView changePositionCurrent;
    private ProgressBar changePositionProgress;
    private LinearLayout changeBrightnessLayout;
    private ProgressBar changeBrightnessProgress;
    private LinearLayout changeVolumeLayout;
    private ProgressBar changeVolumeProgress;
    /**
     * Context passed to the constructor; used for inflation and for building the clarity dialog.
     */
    private Context context;
    /**
     * Whether the top and bottom bars count as shown; onClick on the controller flips them to the
     * opposite of this value.
     */
    private boolean controlsVisible;
    /**
     * Created lazily by scheduleHideControls and reused afterwards, so at most one hide countdown
     * exists.
     */
    private CountDownTimer hideTimer;
    /**
     * Clarity options; set only when setVideoList gets more than one entry, otherwise it keeps its
     * previous value, which may be null.
     */
    private List<ClarityItem> videoList;
    /**
     * Index of the default clarity given to setVideoList; setNiceVideoPlayer reads it to pick the
     * URL.
     */
    private int currentIndex;
    /**
     * Clarity picker; it stays null until setVideoList gets at least two items, so clicking
     * clarityText needs that call first.
     */
    private ClarityDialog selectionPopup;
    /**
     * Pending link-refresh subscription from setPlayData; it is cancelled on detach, on
     * hideControl, on a no-network stall, and before a new one is made.
     */
    private Subscription expireSubscription;
    /** 音量监听 */
    private VolumeObserver volumeObserver;
    /**
     * Volume in force before the last mute, so that unmuting can restore it.
     */
    private int savedVolume;
    /**
     * Last play state code passed to setPlayState; isPlayingState and isPausedState read it.
     */
    private int playState;
    /**
     * Player duration cached by checkPlayPosition so onProgressChanged can turn a percentage into
     * a position.
     */
    private int totalDuration;
    private ImageView muteButton;
    private TextView selectLessonText;
    private MenuAdapter menuAdapter;
    private View statusBarPadding1;
    private View statusBarPadding2;
    private ImageView nextButton;
    private TextView lengthText;
    private TextView durationTextView;
    /**
     * Only ever cleared, in the normal-mode branch of setScreenMode; the lock logic uses the
     * inherited isLocked instead.
     */
    private boolean lockedFlag;
    private View noPayLayout;

    /**
     * Views are inflated and bound in the constructor, so every view field is non-null once
     * construction ends.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The volume observer is registered here and unregistered in onDetachedFromWindow, so it only
     * runs while the view is on screen.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerVolumeObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        //释放掉，防止泄露
        LogUtil.info(TAG2, "onDetachedFromWindow ");
        // Cancelling the refresh stops its callback from releasing or reloading the player after
        // the view has gone.
        if (expireSubscription != null)
            expireSubscription.unsubscribe();
        unregisterVolumeObserver();
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout into this view and binds each child. Status-bar padding, menu and mute
     * icon are set up last because they look up views that only exist after inflation.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, this, true);

        centerStartView = findViewById(R.id.center_start);
        coverImage = (ImageView) findViewById(R.id.image);

        topLayout = (LinearLayout) findViewById(R.id.top);
        backButton = (ImageView) findViewById(R.id.imgv_back);
        titleText = (TextView) findViewById(R.id.title);
        batteryTimeLayout = (LinearLayout) findViewById(R.id.battery_time);
        batteryImage = (ImageView) findViewById(R.id.battery);
        timeText = (TextView) findViewById(R.id.time);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        playPauseButton = (ImageView) findViewById(R.id.restart_or_pause);
        positionText = (TextView) findViewById(R.id.position);
        durationText = (TextView) findViewById(R.id.duration);
        durationTextView = (TextView) findViewById(R.id.tv_duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        clarityText = (TextView) findViewById(R.id.clarity);
        muteButton = (ImageView) findViewById(R.id.imgv_mute);
        lengthText = (TextView) findViewById(R.id.length);
        nextButton = (ImageView) findViewById(R.id.imgv_next);

        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.load_text);

        changePositionLayout = (LinearLayout) findViewById(R.id.change_position);
        changePositionCurrent = (TextView) findViewById(R.id.change_position_current);
        changePositionProgress = (ProgressBar) findViewById(R.id.change_position_progress);

        changeBrightnessLayout = (LinearLayout) findViewById(R.id.change_brightness);
        changeBrightnessProgress = (ProgressBar) findViewById(R.id.change_brightness_progress);

        changeVolumeLayout = (LinearLayout) findViewById(R.id.change_volume);
        changeVolumeProgress = (ProgressBar) findViewById(R.id.change_volume_progress);

        errorLayout = (LinearLayout) findViewById(R.id.error);
        retryText = (TextView) findViewById(R.id.retry);

        completedLayout = (LinearLayout) findViewById(R.id.completed);
        replayText = (TextView) findViewById(R.id.replay);
        shareButton = (ImageView) findViewById(R.id.imgv_share);
        lockButton = (ImageView) findViewById(R.id.imgv_lock);
        screenshotButton = (ImageView) findViewById(R.id.imgv_screenshot);

        noPayLayout = findViewById(R.id.layout_no_pay);

        screenshotButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        centerStartView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        clarityText.setOnClickListener(this);
        retryText.setOnClickListener(this);
        replayText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        muteButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The controller itself is clickable, and onClick treats a click on it as "toggle the
        // bars".
        setOnClickListener(this);

        initStatusBarPadding();
        initMenu();
        initMuteIcon();
    }

    /** 初始化静音按钮图标。 */
    private void initMuteIcon() {
        final AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currVolume > 0)
            muteButton.setImageResource(R.drawable.icon_mute);
        else
            muteButton.setImageResource(R.drawable.icon_volume);
    }

    /** 初始化状态栏高度。 */
    private void initStatusBarPadding() {
        // Reads the system status bar height by resource name; it stays -1 when the resource is
        // not found, and then the padding views keep their layout height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        statusBarPadding1 = findViewById(R.id.v_barpadding);
        statusBarPadding2 = findViewById(R.id.v_barpadding2);
        // Only the first padding view is null-checked, so the layout is expected to hold both or
        // neither.
        if (statusBarPadding1 != null) {
            // From Lollipop on, the padding views take the status bar height so content is not
            // drawn under it; older versions hide them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置padding高度为状态栏高度
                if (statusBarHeight > 0) {
                    statusBarPadding1.getLayoutParams().height = statusBarHeight;
                    statusBarPadding2.getLayoutParams().height = statusBarHeight;
                }

                statusBarPadding1.setVisibility(View.VISIBLE);
                statusBarPadding2.setVisibility(View.VISIBLE);
            } else {
                statusBarPadding1.setVisibility(View.GONE);
                statusBarPadding2.setVisibility(View.GONE);
            }
        }
    }

    /** 初始化菜单 */
    private void initMenu() {
        menuList = (ListView) findViewById(R.id.list_menu);
        menuAdapter = new MenuAdapter();
        menuList.setAdapter(menuAdapter);
        menuList.setDividerHeight(0);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The lesson switch is reported with the current index before playLesson changes
                // it.
                PlayListManager manager = PlayListManager.getInstance();
                DetailStats.reportLessonSwitch(manager.getCurrentIndex(), manager.getCourseId());
                DetailStats.reportMenuSelect(position);
                DetailStats.reportPlayLesson(position);

                toggleMenu();
                // A lesson that canPlay rejects makes the player leave full screen before the
                // lesson is loaded.
                if (!PlayListManager.getInstance().canPlay(position))
                    player.exitFullScreen();
                playLesson(position);
            }
        });

        selectLessonText = (TextView) findViewById(R.id.tv_select_lesson);
        selectLessonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailStats.reportSelectLessonClick();
                toggleMenu();
            }
        });
    }

    /**
     * Opening the menu marks and scrolls to the current lesson and hides the bars; closing it
     * brings the bars back, which also restarts the auto-hide countdown.
     */
    private void toggleMenu() {
        if (menuList.getVisibility() == View.VISIBLE) {
            menuList.setVisibility(View.GONE);
            setTopBottomVisible(true);
        } else {
            int position = PlayListManager.getInstance().getCurrentIndex();
            menuAdapter.setSelectedPosition(position);
            menuAdapter.notifyDataSetChanged();

            menuList.smoothScrollToPosition(position);
            menuList.setVisibility(View.VISIBLE);

            setTopBottomVisible(false);
        }
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public ImageView getThumbImageView() {
        return coverImage;
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        coverImage.setImageResource(resId);
    }

    /**
     * Shows the formatted length in the lengthText view.
     */
    @Override
    public void setLenght(long lenght) {
        lengthText.setText(ActivityUtils.formatTime(lenght));
    }

    /**
     * Pairs with setVideoList: whichever of the two runs second calls player.setUp with the chosen
     * clarity URL, so their order does not matter. A list of one or fewer entries never sets
     * anything up here.
     */
    @Override
    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);

        if (videoList != null && videoList.size() > 1) {
            player.setUp(videoList.get(currentIndex).url, new HashMap<String, String>());
        }
    }

    /** 播放选集。 */
    public void playLesson(int index) {
        player.stopPlayTiming();
        setPlayData(PlayListManager.getInstance().getVideo(index));
    }

    /** 设置video播放数据。 */
    public void setPlayData(VideoInfo video) {
        // A null lesson is only logged; the player keeps whatever source it had.
        if (video == null) {
            LogUtil.debug(TAG2, "获取播放数据失败");
            return;
        }
        setTitle(video.getVideoTitle());

        String source = VideoUrlHelper.getPlayUrl(video.getVideoUrl());
        String UUID = AppIdManager.getAppId(MainApplicationLike.getContext());

        // A logged-out user is sent as memberId -1.
        int memberId = (UserManager.getInstance().isLogin()) ? UserManager.getInstance().getUser().getMemberId() : -1;
        source += ("&channel=mobile_yingyongbao&uuid=" + UUID.trim() + "&memberId=" + memberId);

        // Passes both the built source and the raw video URL to the player.
        player.setUpSource(source, video.getVideoUrl());

        int expire = video.getVideoExpireTime();

        // The earlier refresh subscription is cancelled first; only a positive expiry schedules
        // a new one.
        if (expireSubscription != null)
            expireSubscription.unsubscribe();
        if (expire > 0) {
            LogUtil.debug(TAG2, "video.getExpire(): " + expire);

            player.stopPlayTiming();

            //提前一分钟更新视频链接
            expire = expire - 60;
            expireSubscription = Observable.timer(expire, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // A finished video is left alone, so the completed screen is not
                            // replaced by a reload.
                            if (player.isCompleted()) return;
                            LogUtil.debug(TAG2, "播放源过期，重新加载");
                            cancelUpdateTimer();
                            if (player.isPlaying() || player.isPaused() || player.isBufferingPaused() || player.isBufferingPlaying())
                                player.stopPlayTiming();
                            player.release();
                            // isPausedState is true when paused or buffering-paused, so a
                            // paused user is not restarted; the player is released anyway, and
                            // togglePlayPause later reloads through playCurrentLesson when restart
                            // fails.
                            if (!isPausedState()) {
                                playCurrentLesson();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /** 设置切换清晰度数据。 */
    public void setVideoList(List<ClarityItem> list, int defIndex) {
        if (list == null || list.size() <= 1) return;

        this.videoList = list;
        this.currentIndex = defIndex;

        List<String> spinnerData = new ArrayList<>();
        for (ClarityItem item : list) {
            // Each dialog row is the label and description joined by a space, while the button
            // shows only the label.
            spinnerData.add(item.label + " " + item.desc);
        }

        clarityText.setText(list.get(defIndex).label);
        selectionPopup = new ClarityDialog(context);
        selectionPopup.setClarityList(spinnerData, defIndex);
        selectionPopup.setListener(this);

        // If no player is attached yet, setNiceVideoPlayer does this setup later.
        if (player != null)
            player.setUp(list.get(defIndex).url, new HashMap<String, String>());
    }


    /**
     * Stops progress updates and hides the bars before showing the center start view.
     */
    public void showCenterStart() {
        cancelUpdateTimer();
        setTopBottomVisible(false);
        centerStartView.setVisibility(View.VISIBLE);
    }

    /** 播放状态改变。 */
    @Override
    protected void setPlayState(final int state) {
        playState = state;
        post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 0:
                        DebugLog.debug("onPlayStateChanged；STATE_IDLE");
                        break;
                    case 1:
                        DebugLog.debug("onPlayStateChanged；STATE_PREPARING");
                        // Preparing clears every other overlay, including cover, bars, length and
                        // the no-pay view, so only the loading text remains.
                        coverImage.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadingText.setText("正在准备...");
                        errorLayout.setVisibility(View.GONE);
                        completedLayout.setVisibility(View.GONE);
                        topLayout.setVisibility(GONE);
                        bottomLayout.setVisibility(GONE);
                        lengthText.setVisibility(GONE);
                        centerStartView.setVisibility(GONE);
                        noPayLayout.setVisibility(GONE);
                        break;
                    case 2:
                        DebugLog.debug("onPlayStateChanged；STATE_PREPARED");
                        // Progress updates begin once the source is prepared, not when playback
                        // starts.
                        startUpdateTimer();
                        break;
                    case 3:
                        DebugLog.debug("onPlayStateChanged；STATE_PLAYING");
                        loadingLayout.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        // Playing and buffering-playing restart the three-second auto-hide; paused
                        // cancels it so the bars stay.
                        scheduleHideControls();
                        break;
                    case 4:
                        DebugLog.debug("onPlayStateChanged；STATE_PAUSED");
                        loadingLayout.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        cancelHideControls();
                        break;
                    case 5:
                        DebugLog.debug("onPlayStateChanged；STATE_BUFFERING_PLAYING");
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        showLoading("正在缓冲...");
                        scheduleHideControls();
                        break;
                    case 6:
                        DebugLog.debug("onPlayStateChanged；STATE_BUFFERING_PAUSED");
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        showLoading("正在缓冲...");
                        // Buffering-paused also schedules the auto-hide, unlike plain paused.
                        scheduleHideControls();
                        break;
                    case -1:
                        DebugLog.debug("onPlayStateChanged；STATE_ERROR");
                        showError();
                        break;
                    case 7:
                        DebugLog.debug("onPlayStateChanged；STATE_COMPLETED");
                        onPlayCompleted();
                        break;
                }
            }
        });
    }

    /** 显示加载框。 */
    private void showLoading(String message) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText(message);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the bars and their timers, then shows the top bar again so the back button stays
     * usable beside the error view.
     */
    private void showError() {
        cancelUpdateTimer();
        setTopBottomVisible(false);
        topLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * True only for state 3, which the log labels as playing.
     */
    public boolean isPlayingState() {
        return playState == 3;
    }

    /** 播放完成。 */
    private void onPlayCompleted() {
        player.stopPlayTiming();
        cancelUpdateTimer();
        setTopBottomVisible(false);
        coverImage.setVisibility(View.VISIBLE);

        int position = PlayListManager.getInstance().getNextIndex();
        //最后一集显示播放完成界面，否则继续播放下一集。
        if (position >= 0 && PlayListManager.getInstance().canPlay(position)) {
            DetailStats.reportPlayLesson(position);
            playLesson(position);
        } else {
            PlayListManager.getInstance().markCompleted();
            showCompleted();
        }
    }

    private void showCompleted() {
        completedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resetViews() {
        controlsVisible = false;
        cancelUpdateTimer();
        cancelHideControls();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        centerStartView.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);

        bottomLayout.setVisibility(View.GONE);
        fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
        topLayout.setVisibility(View.VISIBLE);
        muteButton.setVisibility(VISIBLE);


        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        completedLayout.setVisibility(View.GONE);
    }

    @Override
    protected void togglePlay() {
        togglePlayPause();
    }

    @Override
    protected void setPlayButton(int block) {
        LogUtil.debug(TAG2, "onProgressBlock = " + block);
        if (block == 0) {
            hideLoading();
        } else if (block >= 3) {
            //卡顿超过两次，弹出无网络提示，重缓冲
            if (player.isPlayTiming()) player.stopPlayTiming();

            // With a network the view just shows buffering. Without one, and unless the user
            // paused, it enters the error state (-1), drops the refresh and releases the player.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                showLoading("正在缓冲...");
            } else if (!player.isPaused() && !player.isBufferingPaused()) {
                setPlayState(-1);
                if (expireSubscription != null)
                    expireSubscription.unsubscribe();
                player.release();
            }
        }
    }

    @Override
    protected void setScreenMode(int playerState) {

        this.playerState = playerState;
        switch (playerState) {
            case 10:
                nextButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
                fullScreenButton.setVisibility(View.VISIBLE);
                clarityText.setVisibility(GONE);
                selectLessonText.setVisibility(View.GONE);
                nextButton.setVisibility(GONE);
                durationTextView.setVisibility(GONE);
                durationText.setVisibility(VISIBLE);

                lockButton.setVisibility(GONE);
                screenshotButton.setVisibility(GONE);

                // Leaving full screen closes the lesson menu and clears lockedFlag, but not the
                // inherited isLocked.
                if (lockedFlag) lockedFlag = false;

                menuList.setVisibility(View.GONE);
                break;
            case 11:
                DetailStats.reportFullScreen();
                muteButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                fullScreenButton.setVisibility(View.GONE);
                fullScreenButton.setImageResource(R.drawable.ic_player_shrink);
                durationTextView.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.GONE);
                // Clarity is offered only when setVideoList accepted a list of two or more, which
                // is also when selectionPopup exists.
                if (videoList != null && videoList.size() > 1)
                    clarityText.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                selectLessonText.setVisibility(VISIBLE);

                lockButton.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.VISIBLE);
                break;
            case 12:
                clarityText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends each click to its action by comparing view identity.
     */
    @Override
    public void onClick(View v) {
        if (v == screenshotButton) {
            takeScreenshot();
        } else if (v == muteButton) {
            toggleMute();
        } else if (v == lockButton) {
            toggleLock();
        } else if (v == backButton) {
            // Back leaves full screen first; only in normal mode does it finish the global
            // activity.
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                MainApplicationLike.getGlobalActivity().finish();
            }
        } else if (v == playPauseButton) {
            togglePlayPause();
        } else if (v == fullScreenButton) {
            if (player.isNormal() || player.isTinyWindow()) {
                player.enterFullScreen();
            } else if (player.isFullScreen()) {
                player.exitFullScreen();
            }
        } else if (v == clarityText) {
            setTopBottomVisible(false);
            selectionPopup.show();
        } else if (v == retryText) {
            DetailStats.reportPlayLesson(PlayListManager.getInstance().getCurrentIndex());
            playCurrentLesson();
        } else if (v == replayText) {
            // Replay runs the retry path through performClick, so both report the lesson and
            // reload the current one.
            retryText.performClick();
        } else if (v == shareButton) {
            onShareClick();
        } else if (v == nextButton) {
            playNextLesson();
        } else if (v == this) {
            // Taps on the controller body count only during playing, paused or buffering states.
            // An open menu is closed first instead of toggling the bars.
            if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                if (menuList.getVisibility() == View.VISIBLE) {
                    toggleMenu();
                } else {
                    setTopBottomVisible(!controlsVisible);
                }
            }
        }
    }

    /**
     * Pausing also stops play timing. When restart returns false, the current lesson is loaded
     * again from the play list.
     */
    private void togglePlayPause() {
        if (player.isPlaying() || player.isBufferingPlaying()) {
            player.stopPlayTiming();
            player.pause();
        } else if (!player.restart()) {
            playCurrentLesson();
        }
    }

    /**
     * Replaces the click handling of the center start view that initViews set to this controller.
     */
    public void setCenterStartClickListener(OnClickListener listener) {
        centerStartView.setOnClickListener(listener);
    }

    public void playCurrentLesson() {
        VideoInfo videoInfo = PlayListManager.getInstance().getCurrentVideo();
        setPlayData(videoInfo);
    }

    /**
     * The share callback always gets type 0 from this class.
     */
    private void onShareClick() {
        if (shareListener != null)
            shareListener.onShare(0);
    }

    /** 截屏 */
    private void takeScreenshot() {
        // From Android M on, a denied storage permission makes the screenshot quietly do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            return;
        }

        Bitmap screenshot = player.getScreenshot();
        if (screenshot == null) {
            ToastUtils.show("截图失败");
            return;
        }
        VideoInfo currentVideo = PlayListManager.getInstance().getCurrentVideo();
        if (currentVideo == null) {
            ToastUtils.show("截图失败");
            return;
        }
        // Saves into a fixed folder under external storage, creating it if needed. The file name
        // is the current play position, so two shots at the same position use the same file.
        String rootPath = Environment.getExternalStorageDirectory().toString() + "/猫头鹰课堂/";
        File rootDir = new File(rootPath);
        if (!rootDir.exists())
            rootDir.mkdir();
        LogUtil.info(TAG2, "截图保存位置：" + rootPath);
        File file = new File(rootPath + player.getCurrentPosition() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // For PNG, Bitmap.compress ignores the quality value of 90.
            screenshot.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            ToastUtils.show("截图成功");
        } catch (Exception e) {
            Log.e(TAG2, "IOException");
            e.printStackTrace();
            try {
                fos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            ToastUtils.show("截图失败");
            return;
        } finally {
            try {
                screenshot.recycle();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // After writing, the file is added to MediaStore and a scan broadcast is sent so the
            // gallery lists it.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    /** 静音切换 */
    private void toggleMute() {
        DetailStats.reportMuteClick();
        int video_current_volume = player.getVolume();
        if (video_current_volume > 0) {
            savedVolume = video_current_volume;
            player.setVolumeValue(0);
            muteButton.setImageResource(R.drawable.icon_volume);
        } else if (savedVolume > 0) {
            player.setVolumeValue(savedVolume);
            muteButton.setImageResource(R.drawable.icon_mute);
        }
    }

    /**
     * Used for the lock and screenshot buttons in full screen; while locked the screenshot button
     * stays hidden even when shown is asked.
     */
    private void setCentryButtonVisible(boolean show) {
        lockButton.setVisibility(show ? VISIBLE : GONE);
        screenshotButton.setVisibility(show ? VISIBLE : GONE);

        if (isLocked)
            screenshotButton.setVisibility(GONE);
    }

    /** 锁定屏幕。 */
    private void toggleLock() {
        DetailStats.reportLockClick();

        if (isLocked) {
            backButton.setVisibility(View.VISIBLE);
            screenshotButton.setVisibility(VISIBLE);
            lockButton.setImageResource(R.mipmap.icon_unlock);
            setTopBottomLayoutVisible(true);
            isLocked = false;
        } else {
            backButton.setVisibility(View.GONE);
            screenshotButton.setVisibility(GONE);
            lockButton.setImageResource(R.mipmap.icon_lock);
            setTopBottomLayoutVisible(false);
            isLocked = true;
        }
    }

    /** 播放下一集。 */
    private boolean playNextLesson() {
        int position = PlayListManager.getInstance().getNextIndex();

        if (position == -1) {
            ToastUtils.show("已经是最后一课了");
            return false;
        }

        // An unplayable next lesson first makes the player leave full screen, as in the menu
        // handler.
        if (!PlayListManager.getInstance().canPlay(position))
            player.exitFullScreen();
        PlayListManager manager = PlayListManager.getInstance();
        DetailStats.reportLessonSwitch(manager.getCurrentIndex(), manager.getCourseId());
        DetailStats.reportPlayLesson(position);
        player.stopPlayTiming();
        playLesson(position);

        return true;
    }

    /** 选择清晰度。 */
    @Override
    public void onItemSelected(int index) {
        ClarityItem item = videoList.get(index);
        clarityText.setText(item.label);

        int position = player.getCurrentPosition();
        player.release();
        player.setUp(item.url, new HashMap<String, String>());
        player.startAt(position);
    }

    /** 显示控制器控件。 */
    @Override
    public void showControls() {
        setTopBottomVisible(true);
    }

    /** 设置顶部、底部、居中控件的显示。 */
    public void setTopBottomVisible(boolean visible) {
        if (!isLocked)
            setTopBottomLayoutVisible(visible);
        if (playerState == 11)
            setCentryButtonVisible(visible);
        controlsVisible = visible;

        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused()) {
                scheduleHideControls();
            }
        } else {
            cancelHideControls();
        }
    }

    private void setTopBottomLayoutVisible(boolean visible) {
        topLayout.setVisibility(visible ? VISIBLE : GONE);
        bottomLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Cancelling first and then starting means every call resets the full 3000 ms. The tick
     * interval equals the total, so only onFinish does work.
     */
    private void scheduleHideControls() {
        cancelHideControls();

        if (hideTimer == null) {
            hideTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        }

        hideTimer.start();

    }

    private void cancelHideControls() {
        if (hideTimer != null)
            hideTimer.cancel();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        lastPosition = (int) ((long) totalDuration * progress / 100L);
        positionText.setText(ActivityUtils.formatTime(lastPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Progress updates and auto-hide stop during a drag so they do not fight the user's thumb.
        cancelUpdateTimer();
        cancelHideControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A paused player is resumed before the seek. The target is the percentage of the
        // duration: duration 200000 at progress 30 seeks to 60000.
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }

        int position = (int) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
        startUpdateTimer();
        scheduleHideControls();
    }

    @Override
    protected void checkPlayPosition() {
        super.checkPlayPosition();

        totalDuration = player.getDuration();
        lastPosition = Math.min(lastPosition, totalDuration);
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * lastPosition / totalDuration);
        seekBar.setProgress(progress);

        positionText.setText(ActivityUtils.formatTime(lastPosition));
        durationText.setText("/" + ActivityUtils.formatTime(totalDuration));
        durationTextView.setText(ActivityUtils.formatTime(totalDuration));
    }

    @Override
    protected void updateSeekProgress(long duration, int curPercentage) {
        changePositionLayout.setVisibility(View.VISIBLE);
        final long newPosition = (long) (curPercentage * duration / 100f);
        changePositionCurrent.setText(ActivityUtils.formatTime(newPosition));
        changePositionProgress.setProgress(curPercentage);
        seekBar.setProgress(curPercentage);
        positionText.setText(ActivityUtils.formatTime(newPosition));
    }

    @Override
    protected void hideSeekLayout() {
        changePositionLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setVolumeProgress(int newVolumeProgress) {
        changeVolumeLayout.setVisibility(View.VISIBLE);
        changeVolumeProgress.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideVolumeLayout() {
        changeVolumeLayout.setVisibility(View.GONE);
    }

    @Override
    protected void setBrightnessProgress(int newBrightnessProgress) {
        changeBrightnessLayout.setVisibility(View.VISIBLE);
        changeBrightnessProgress.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideBrightnessLayout() {
        changeBrightnessLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerStateReset() {
        cancelUpdateTimer();
        player.stopPlayTiming();
    }

    @Override
    public boolean isPausedState() {
        return playState == 4 || playState == 6;
    }

    @Override
    public boolean isInPlayingWindow() {
        if (isFullScreen() && isLocked()) {
            toggleLock();
            player.exitFullScreen();
            return true;
        } else
            return super.isInPlayingWindow();
    }

    @Override
    public void hideControl() {
        if (expireSubscription != null)
            expireSubscription.unsubscribe();
        player.destroy();
    }

    /**
     * Watches system settings; any change, whatever its cause, rereads the music stream volume and
     * resets the mute icon with the same rule as initMuteIcon.
     */
    public class VolumeObserver extends ContentObserver {
        Context context;

        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager mAudioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            System.out.println("currVolume:" + currVolume);
            if (currVolume > 0)
                muteButton.setImageResource(R.drawable.icon_mute);
            else
                muteButton.setImageResource(R.drawable.icon_volume);
        }

    }

    /**
     * The observer is made once and reused. It watches Settings.System with descendants, so
     * changes from outside the app also update the icon.
     */
    private void registerVolumeObserver() {
        if (volumeObserver == null)
            volumeObserver = new VolumeObserver(getContext(), new Handler());
        getContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver);
    }

    private void unregisterVolumeObserver() {
        if (volumeObserver != null)
            getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    /**
     * Replaces the center start button with the no-pay view; the preparing state hides the no-pay
     * view again.
     */
    public void showNoPayLayout() {
        centerStartView.setVisibility(GONE);
        noPayLayout.setVisibility(VISIBLE);
    }

    /**
     * Registers the listener that onShareClick calls; with none set, share clicks do nothing.
     */
    public void setShareClickListener(ShareClickListener listener) {
        this.shareListener = listener;
    }


    /**
     * Callback for the share button; this class always passes 0 as type.
     */
    public interface ShareClickListener {
        void onShare(int type);
    }
}
