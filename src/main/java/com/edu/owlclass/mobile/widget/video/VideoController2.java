/*
 * Draws and drives the control overlay of a lesson video player: it inflates the overlay, sends
 * every button click and seek drag to the inherited player, and redraws the overlay each time the
 * player reports a new state, buffering level or progress tick. Lessons come from the
 * VideoContentManager singleton, which holds the current index. The lesson menu, the next button
 * and the automatic advance on completion all go through selectEpisode and then playVideo, which
 * signs the URL and arms a timer that reloads the stream shortly before it expires. The top and
 * bottom bars hide themselves after three seconds through one reused CountDownTimer, and the
 * locked flag keeps them from changing. Attaching and detaching the view pairs up the
 * system-settings volume observer and the expiry subscription.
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
import android.provider.Settings;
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
import com.edu.owlclass.mobile.business.detail.StatsReporter;
import com.edu.owlclass.mobile.data.net.TokenHelper;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoItem;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 播放器控制器
 */

public class VideoController2 extends NiceVideoPlayerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ClarityDialog.ClarityCallback {

    private static final String TAG = "TxVideoPlayerController";
    private Context context;

    private ImageView coverImage;
    private View centerStartButton;

    private LinearLayout topLayout;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView;

    private ImageView nextButton;
    private TextView clarityView;
    private LinearLayout batteryTimeLayout;
    private ImageView batteryView;
    private TextView timeView;

    private LinearLayout bottomLayout;
    private ImageView playPauseButton;
    private TextView positionView;
    private TextView durationView;
    private TextView totalDurationView;
    private SeekBar seekBar;
    private TextView lengthView;
    private ImageView screenshotButton;
    private ImageView lockButton;
    private ImageView fullScreenButton;
    private ImageView muteButton;

    private LinearLayout loadingLayout;
    private TextView loadingText;

    private LinearLayout seekProgressLayout;
    private TextView seekCurrentText;
    private ProgressBar seekProgressBar;

    private LinearLayout brightnessLayout;
    private ProgressBar brightnessBar;

    private LinearLayout volumeLayout;
    private ProgressBar volumeBar;

    private LinearLayout errorLayout;
    private TextView retryText;

    private LinearLayout completedLayout;
    private TextView replayText;
    private View statusBarPadding;
    private View statusBarPadding2;

    /**
     * Set only by setClarityOptions, and only with two or more entries, so it is either null or
     * holds at least two options; clarityIndex is the index chosen at that time.
     */
    private List<ClarityItem> clarityOptions;
    private int clarityIndex;
    private ClarityDialog clarityDialog;

    /**
     * Last non-zero volume seen before toggleMute muted playback; it stays 0 until the first mute,
     * and while it is 0 unmuting does nothing.
     */
    private int savedVolume;

    /**
     * Whatever setTopBottomVisible was last asked to show; a tap on the overlay background flips
     * it.
     */
    private boolean controlsVisible;
    /**
     * Raw state code last passed to setPlayState. It is stored before the posted UI work
     * runs, so isPlaying and isPaused see a new state before the views change.
     */
    private int playState;
    /**
     * Cached by updateProgress from player.getDuration() and read by onProgressChanged; it is 0
     * until the first progress tick.
     */
    private int duration;
    /**
     * Pending stream-expiry reload timer from playVideo; it is cancelled on detach, on release, on
     * a new lesson and when buffering fails while offline.
     */
    private Subscription playSubscription;
    /**
     * Created lazily once by startHideTimer and reused after that; cancelHideTimer ignores it
     * while it is still null.
     */
    private CountDownTimer hideTimer;

    /**
     * Created on the first attach and kept, so detach and reattach register the same instance
     * again.
     */
    private VolumeObserver volumeObserver;
    private boolean screenAdjusted;
    private View payLayout;

    public VideoController2(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Volume changes are watched only while the overlay is on screen; the observer updates
     * muteButton, which exists only after inflation.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerVolumeObserver();
    }

    /**
     * Cancels the expiry timer so a reload cannot fire for a detached overlay, then unregisters
     * the volume observer before the superclass detaches.
     */
    @Override
    protected void onDetachedFromWindow() {
        LogUtils.logError(TAG, "onDetachedFromWindow ");
        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }
        unregisterVolumeObserver();
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout into this view and caches every child. adjustStatusBarPadding, initMenu
     * and updateMuteIcon run last because they look up or change inflated views.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, this, true);

        centerStartButton = findViewById(R.id.center_start);
        coverImage = findViewById(R.id.image);

        topLayout = findViewById(R.id.top);
        backButton = findViewById(R.id.imgv_back);
        titleView = findViewById(R.id.title);

        batteryTimeLayout = findViewById(R.id.battery_time);
        batteryView = findViewById(R.id.battery);
        timeView = findViewById(R.id.time);

        bottomLayout = findViewById(R.id.bottom);
        playPauseButton = findViewById(R.id.restart_or_pause);
        positionView = findViewById(R.id.position);
        durationView = findViewById(R.id.duration);
        totalDurationView = findViewById(R.id.tv_duration);
        seekBar = findViewById(R.id.seek);
        fullScreenButton = findViewById(R.id.full_screen);
        clarityView = findViewById(R.id.clarity);
        muteButton = findViewById(R.id.imgv_mute);
        lengthView = findViewById(R.id.length);
        nextButton = findViewById(R.id.imgv_next);

        loadingLayout = findViewById(R.id.loading);
        loadingText = findViewById(R.id.load_text);

        seekProgressLayout = findViewById(R.id.change_position);
        seekCurrentText = findViewById(R.id.change_position_current);
        seekProgressBar = findViewById(R.id.change_position_progress);

        brightnessLayout = findViewById(R.id.change_brightness);
        brightnessBar = findViewById(R.id.change_brightness_progress);

        volumeLayout = findViewById(R.id.change_volume);
        volumeBar = findViewById(R.id.change_volume_progress);

        errorLayout = findViewById(R.id.error);
        retryText = findViewById(R.id.retry);

        completedLayout = findViewById(R.id.completed);
        replayText = findViewById(R.id.replay);

        shareButton = findViewById(R.id.imgv_share);
        lockButton = findViewById(R.id.imgv_lock);
        screenshotButton = findViewById(R.id.imgv_screenshot);
        payLayout = findViewById(R.id.layout_no_pay);

        screenshotButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);

        centerStartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        clarityView.setOnClickListener(this);
        retryText.setOnClickListener(this);
        replayText.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        muteButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The controller itself listens for clicks, so a tap on empty overlay space reaches
        // onClick with v == this.
        setOnClickListener(this);

        adjustStatusBarPadding();
        initMenu();
        updateMuteIcon();
    }

    /**
     * Reads the STREAM_MUSIC volume: icon_mute is shown while sound is on and icon_volume while it
     * is at 0. toggleMute and VolumeObserver use the same mapping.
     */
    private void updateMuteIcon() {
        AudioManager reduce = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currVolume = reduce.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currVolume > 0) {
            muteButton.setImageResource(R.drawable.icon_mute);
        } else {
            muteButton.setImageResource(R.drawable.icon_volume);
        }
    }

    /**
     * 动态修改顶部padding
     */
    private void adjustStatusBarPadding() {
        // Height comes from the platform dimen status_bar_height. It stays -1 when that dimen is
        // missing; the padding views then keep their layout height but are still shown on Lollipop
        // and later.
        int height = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }


        statusBarPadding = findViewById(R.id.v_barpadding);
        statusBarPadding2 = findViewById(R.id.v_barpadding2);

        // Without the first padding view in the layout nothing changes; the second view is
        // expected whenever the first is present.
        if (statusBarPadding == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (height > 0) {
                statusBarPadding.getLayoutParams().height = height;
                statusBarPadding2.getLayoutParams().height = height;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                statusBarPadding.setVisibility(VISIBLE);
                statusBarPadding2.setVisibility(VISIBLE);
            }
        } else {
            statusBarPadding.setVisibility(GONE);
            statusBarPadding2.setVisibility(GONE);
        }

    }

    /**
     * 选课列表
     */
    private ListView menuList;
    /**
     * Lists the lessons; the current lesson is marked through setSelectedIndex each time the menu
     * opens.
     */
    private LessonMenuAdapter menuAdapter;
    private TextView selectLessonView;

    /**
     * Wires the lesson menu and the button that opens it. Both paths report statistics before they
     * change what is shown.
     */
    private void initMenu() {
        menuList = findViewById(R.id.list_menu);
        menuAdapter = new LessonMenuAdapter();
        menuList.setAdapter(menuAdapter);
        menuList.setDividerHeight(0);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                VideoContentManager manager = VideoContentManager.getInstance();


                // Reports leaving the lesson that is still current, using the manager's index and
                // elapsed seconds. It must run before selectEpisode moves the current index to the
                // clicked position.
                StatsReporter.reportPlayExit(manager.getCurrentIndex(), manager.getElapsedSeconds());

                StatsReporter.reportLessonClick(position);

                StatsReporter.reportPlayStart(position);

                // The menu is open because an item was clicked, so this closes it and brings the
                // bars back, which also starts the auto-hide countdown.
                toggleMenu();

                if (!VideoContentManager.getInstance().canPlay(position)) {
                    player.exitFullScreen();
                }

                selectEpisode(position);
            }
        });

        selectLessonView = (TextView) findViewById(R.id.tv_select_lesson);
        selectLessonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsReporter.reportEpisodeClick();

                toggleMenu();
            }
        });

    }

    /**
     * Opening the menu hides the bars and cancels their hide timer; closing it shows the bars
     * again and restarts the three-second countdown.
     */
    private void toggleMenu() {
        if (menuList.getVisibility() == VISIBLE) {
            menuList.setVisibility(GONE);
            setTopBottomVisible(true);
        } else {
            int currentIndex = VideoContentManager.getInstance().getCurrentIndex();
            // Before the menu is shown, the lesson that is now current is marked and scrolled into
            // view, so it reflects any switch made since the menu was last open.
            menuAdapter.setSelectedIndex(currentIndex);
            menuAdapter.notifyDataSetChanged();
            menuList.smoothScrollToPosition(currentIndex);
            menuList.setVisibility(VISIBLE);
            setTopBottomVisible(false);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public ImageView getThumbImageView() {
        return coverImage;
    }

    @Override
    public void setImage(int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public void setLenght(long length) {
        lengthView.setText(PlayerUtils.formatTime(length));
    }

    /**
     * If setClarityOptions ran before a player was attached, the stored quality is loaded here.
     * That way the two calls work in either order.
     */
    @Override
    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
        // 给播放器配置视频链接地址
        if (clarityOptions != null && clarityOptions.size() > 1) {
            player.setUpWithHeaders(clarityOptions.get(clarityIndex).quality, new HashMap<>());
        }
    }


    /**
     * 切换Episode
     *
     * @param index menu下标
     */
    public void selectEpisode(int index) {
        // The item that VideoContentManager.play returns for this menu index goes to playVideo,
        // which only logs and returns if the item is null.
        player.stopPlayTiming();
        VideoItem item = VideoContentManager.getInstance().play(index);
        playVideo(item);
    }

    /**
     * Builds the playback URL for one lesson, hands it to the player and, when the item has an
     * expiry, schedules a reload before the signed link runs out.
     */
    public void playVideo(VideoItem item) {
        if (item == null) {
            LogUtils.logInfo(TAG, "获取播放数据失败");
            return;
        }

        setTitle(item.getVideoTitle());
        String videoUrl = item.getVideoUrl();
        // 签名过的url
        String signed = TokenHelper.signUrl(videoUrl);
        String appId = AppIdManager.getAppId(MainApplicationLike.getContext());
        // -1 stands for a logged-out user; a logged-in user sends the member id from UserManager.
        int memberId = -1;
        if (UserManager.getInstance().isLogin()) {
            memberId = UserManager.getInstance().getUser().getMemberId();
        }
        // Query parameters are appended to the signed URL: a fixed channel, the trimmed app id and
        // the member id. A logged-out user with app id " abc " gets "&uuid=abc&memberId=-1".
        String signedUrl = signed + "&channel=mobile_xiaomi&uuid=" + appId.trim() + "&memberId=" + memberId;


        // The player gets the signed URL for playback and the raw URL as a second argument.
        player.setUp(signedUrl, videoUrl);

        // Expiry is counted in seconds, as the TimeUnit.SECONDS timer below shows; 0 or less arms
        // no timer.
        int videoExpireTime = item.getVideoExpireTime();
        // Cancelling the old timer first means switching lessons never leaves two reload
        // timers running.
        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }
        if (videoExpireTime > 0) {
            LogUtils.logInfo(TAG, "video.getExpire(): " + videoExpireTime);

            player.stopPlayTiming();
            // Fires 60 seconds before expiry, so 3600 gives a reload after 3540 s. The result is
            // observed on the main thread because the callback changes views and the player.
            playSubscription = Observable.timer(videoExpireTime - 60, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Finished playback is left as it is; only a session that is still
                            // active gets reloaded.
                            if (player.isCompleted()) {
                                return;
                            }
                            LogUtils.logInfo(TAG, "播放源过期，重新加载");

                            cancelUpdateTimer();
                            if (player.isPlaying() || player.isPaused() || player.isBufferingPaused() || player.isBufferingPlaying()) {
                                player.stopPlayTiming();
                            }
                            // The player is always reset; playback restarts only when not paused
                            // (states 4 or 6), so a paused user stays paused until they act.
                            player.release();
                            if (!isPaused()) {
                                playCurrent();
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

    /**
     * 设置播放器工具栏中你的清晰度控件
     */
    public void setClarityOptions(List<ClarityItem> list, int index) {
        // Lists of fewer than two entries are ignored and leave any earlier options and dialog in
        // place.
        if (list != null && list.size() > 1) {
            clarityOptions = list;
            clarityIndex = index;

            List<String> strings = new ArrayList<>();
            for (ClarityItem clarity : list) {
                // Dialog rows show "url title" for each option, while clarityView shows only the
                // url field of the chosen one.
                strings.add(clarity.url + " " + clarity.title);
            }
            clarityView.setText(list.get(index).url);
            clarityDialog = new ClarityDialog(context);
            clarityDialog.setClarities(strings, index);
            clarityDialog.setCallback(this);

            // The player may not be attached yet; setNiceVideoPlayer then loads this choice once
            // it is.
            if (player != null) {
                player.setUpWithHeaders(list.get(index).quality, new HashMap<>());
            }
        }
    }

    /**
     * 显示准备播放画面
     */
    public void showStartState() {
        // Stops progress updates, hides the bars and leaves only the center start button, as
        // before any playback.
        cancelUpdateTimer();
        setTopBottomVisible(false);
        centerStartButton.setVisibility(VISIBLE);
    }

    @Override
    protected void setPlayState(final int state) {
        // The state is stored at once and the UI work is posted to the view's queue, where it runs
        // on the UI thread whichever thread reported the state.
        playState = state;
        post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    // State codes match the names written to the log: 1 preparing, 2 prepared, 3
                    // playing, 4 paused, 5 and 6 buffering while playing or paused, -1 error, 7
                    // completed, 0 idle.
                    case 1:
                        PlayerLog.info("onPlayStateChanged；STATE_PREPARING");
                        coverImage.setVisibility(GONE);
                        loadingLayout.setVisibility(VISIBLE);
                        loadingText.setText("正在准备...");
                        errorLayout.setVisibility(GONE);
                        completedLayout.setVisibility(GONE);
                        topLayout.setVisibility(GONE);
                        bottomLayout.setVisibility(GONE);
                        lengthView.setVisibility(View.GONE);
                        centerStartButton.setVisibility(View.GONE);
                        // Preparing also hides the pay layout that showPayLayout may have shown.
                        payLayout.setVisibility(GONE);
                        break;
                    case 2:
                        PlayerLog.info("onPlayStateChanged；STATE_PREPARED");
                        // Progress ticks start only once the player is prepared, so updateProgress
                        // never runs before a duration is known.
                        startUpdateTimer();
                        break;
                    case 3:
                        PlayerLog.info("onPlayStateChanged；STATE_PLAYING");
                        loadingLayout.setVisibility(GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        // Playing starts the auto-hide countdown; the paused case below cancels it
                        // so the controls stay up.
                        startHideTimer();
                        break;
                    case 4:
                        PlayerLog.info("onPlayStateChanged；STATE_PAUSED");
                        loadingLayout.setVisibility(GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        cancelHideTimer();
                        break;
                    case 5:
                        PlayerLog.info("onPlayStateChanged；STATE_BUFFERING_PLAYING");
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        showLoading("正在缓冲...");
                        startHideTimer();
                        break;
                    case 6:
                        PlayerLog.info("onPlayStateChanged；STATE_BUFFERING_PAUSED");
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        showLoading("正在缓冲...");
                        startHideTimer();
                        break;
                    case -1:
                        PlayerLog.info("onPlayStateChanged；STATE_ERROR");
                        // showError cancels the hide timer through setTopBottomVisible(false),
                        // then shows the top bar with the error layout so the user can go back or
                        // retry.
                        showError();
                        break;
                    case 7:
                        PlayerLog.info("onPlayStateChanged；STATE_COMPLETED");
                        // Completion either moves on to the next playable lesson or shows the
                        // completed layout.
                        onCompletion();
                        break;
                    case 0:
                        PlayerLog.info("onPlayStateChanged；STATE_IDLE");
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 显示加载loading
     */
    private void showLoading(String text) {
        loadingLayout.setVisibility(VISIBLE);
        loadingText.setText(text);
    }

    /**
     * 隐藏加载loading
     */
    private void hideLoading() {
        loadingLayout.setVisibility(GONE);
    }

    /**
     * 显示播放错误布局
     */
    private void showError() {
        cancelUpdateTimer();
        setTopBottomVisible(false);
        topLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(VISIBLE);
    }

    /**
     * True only for code 3; the buffering-while-playing state 5 does not count.
     */
    public boolean isPlaying() {
        return playState == 3;
    }

    /**
     * 播放完成
     */
    private void onCompletion() {
        // Progress ticks stop and the cover comes back before any decision about the next lesson.
        player.stopPlayTiming();
        cancelUpdateTimer();
        setTopBottomVisible(false);
        coverImage.setVisibility(VISIBLE);

        // A next index of 0 or more that canPlay accepts is started at once and reported.
        // Otherwise the manager is marked ended and the completed layout with its replay button is
        // shown.
        int nextIndex = VideoContentManager.getInstance().getNextIndex();

        if (nextIndex >= 0 && VideoContentManager.getInstance().canPlay(nextIndex)) {
            StatsReporter.reportPlayStart(nextIndex);
            selectEpisode(nextIndex);
        } else {
            VideoContentManager.getInstance().markEnded();
            showCompleted();
        }
    }

    private void showCompleted() {
        completedLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void resetViews() {
        // Returns every overlay part to its first look: timers stopped, seek bar at 0, cover and
        // center start shown, bottom bar and all status layouts hidden.
        controlsVisible = false;
        cancelUpdateTimer();
        cancelHideTimer();

        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        centerStartButton.setVisibility(VISIBLE);
        coverImage.setVisibility(VISIBLE);

        bottomLayout.setVisibility(GONE);
        fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);

        topLayout.setVisibility(VISIBLE);
        muteButton.setVisibility(VISIBLE);

        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        completedLayout.setVisibility(GONE);
    }

    @Override
    protected void togglePlay() {
        togglePlayback();
    }

    /**
     * Reacts to the buffering percentage the player reports while data loads.
     */
    @Override
    protected void setPlayButton(int percent) {
        LogUtils.logInfo(TAG, "onProgressBlock = " + percent);
        // 0 means buffering is over and the spinner goes; 1 and 2 are ignored as too small to
        // show; 3 and above go on to the checks below.
        if (percent == 0) {
            hideLoading();
            return;
        } else if (percent < 3) {
            return;
        }

        if (player.isPlayTiming()) {
            player.stopPlayTiming();
        }

        // On a live network only the spinner appears. Offline, outside tiny window and not already
        // in error, the overlay switches to the error state, cancels the expiry reload and resets
        // the player; the error layout appears once the posted state change runs.
        if (NetworkUtils.isConnected(getContext())) {
            showLoading("正在缓冲...");
        } else if (!player.isPaused() && !player.isBufferingPaused()) {
            setPlayState(-1);
            if (playSubscription != null) {
                playSubscription.unsubscribe();
            }
            player.release();
        }
    }

    /**
     * The mode is kept in playerState, which setTopBottomVisible reads. Modes 10 and 11 swap which
     * buttons the bars carry, and 12 only hides clarity.
     */
    @Override
    protected void setScreenMode(int screenMode) {
        playerState = screenMode;
        switch (screenMode) {
            case 10: {
                nextButton.setVisibility(GONE);
                muteButton.setVisibility(VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
                fullScreenButton.setVisibility(View.VISIBLE);
                clarityView.setVisibility(View.GONE);
                selectLessonView.setVisibility(GONE);
                nextButton.setVisibility(GONE);
                totalDurationView.setVisibility(GONE);
                durationView.setVisibility(VISIBLE);
                lockButton.setVisibility(View.GONE);
                screenshotButton.setVisibility(View.GONE);
                if (screenAdjusted) {
                    screenAdjusted = false;
                }
                // Mode 10 also closes the lesson menu, since its opener is hidden in this mode.
                menuList.setVisibility(GONE);
                break;
            }
            case 11:
                StatsReporter.reportPlayExposure();
                muteButton.setVisibility(GONE);
                nextButton.setVisibility(VISIBLE);

                fullScreenButton.setVisibility(View.GONE);
                fullScreenButton.setImageResource(R.drawable.ic_player_shrink);
                totalDurationView.setVisibility(VISIBLE);
                durationView.setVisibility(GONE);
                // Clarity appears only with two or more options, which also ensures clarityDialog
                // exists when clarityView is clicked.
                if (clarityOptions != null && clarityOptions.size() > 1) {
                    clarityView.setVisibility(VISIBLE);
                }
                nextButton.setVisibility(View.VISIBLE);
                selectLessonView.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.VISIBLE);
                break;
            case 12:
                clarityView.setVisibility(GONE);
                break;
        }
    }

    /**
     * Sends each click to its action by comparing the clicked view with the cached children; v ==
     * this is a tap on the overlay background.
     */
    @Override
    public void onClick(View v) {
        if (v == screenshotButton) {
            takeScreenshot();
        } else if (v == muteButton) {
            toggleMute();
        } else if (v == lockButton) {//上锁
            toggleLock();
        } else if (v == backButton) {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                MainApplicationLike.getGlobalActivity().finish();
            }
        } else if (v == playPauseButton) {
            togglePlayback();
        } else if (v == fullScreenButton) {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else if (player.isNormalScreen()) {
                player.enterFullScreen();
            }
        } else if (v == clarityView) {
            setTopBottomVisible(false);
            clarityDialog.show();
        } else if (v == retryText) {
            // Retry reports a fresh play start for the current index and then reloads the lesson
            // from the start with a newly signed URL.
            StatsReporter.reportPlayStart(VideoContentManager.getInstance().getCurrentIndex());
            playCurrent();
        } else if (v == replayText) {
            // Replay goes through retry, so both run the same reporting and reload.
            retryText.performClick();
        } else if (v == shareButton) {
            shareVideo();
        } else if (v == nextButton) {
            playNextLesson();
        } else if (v == this) {
            // Background taps count only while playing, in tiny window, paused or in error. An
            // open menu is closed first and the bars are left as they are.
            if (player.isPlaying() || player.isPaused() || player.isBufferingPlaying() || player.isBufferingPaused()) {
                if (menuList.getVisibility() == VISIBLE) {
                    toggleMenu();

                    return;
                }
                setTopBottomVisible(!controlsVisible);
            }
        }
    }

    /**
     * Playing pauses. Otherwise the player continues where it can (paused, completed, error);
     * when there is nothing to continue, the current lesson is loaded through playCurrent.
     */
    private void togglePlayback() {
        if (player.isPlaying() || player.isBufferingPlaying()) {
            player.stopPlayTiming();
            player.pause();
        } else if (player.restart()) {
        } else {
            playCurrent();
        }
    }

    /**
     * Replaces the listener that initViews set, so clicks on this button no longer reach onClick.
     */
    /**
     * The screen goes to the background: a playing lesson pauses where it is.
     */
    public void pause() {
        if (player.isPlaying() || player.isBufferingPlaying()) {
            player.stopPlayTiming();
            player.pause();
        }
    }

    /**
     * The screen is hidden: as pause, and the progress ticks stop until resume.
     */
    public void stop() {
        pause();
        cancelUpdateTimer();
    }

    /**
     * The screen is back: a paused lesson continues; when there is nothing to continue, the
     * current lesson is loaded again. A lesson that plays is left alone.
     */
    public void resume() {
        if (player.isPlaying() || player.isBufferingPlaying()) {
            return;
        }
        if (player.restart()) {
            startUpdateTimer();
        } else {
            playCurrent();
        }
    }

    public void setCenterStartClickListener(OnClickListener l) {
        centerStartButton.setOnClickListener(l);
    }

    public void playCurrent() {
        playVideo(VideoContentManager.getInstance().getCurrentVideo());
    }

    /**
     * Always passes 0 as the position; without a registered listener the share button does
     * nothing.
     */
    private void shareVideo() {
        if (shareListener != null) {
            shareListener.onShare(0);
        }
    }

    /**
     * 截图
     */
    private void takeScreenshot() {
        // On Android 6.0 and later, a refused storage permission makes the screenshot return
        // silently with no toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result == PackageManager.PERMISSION_DENIED) {
                return;
            }
        }
        Bitmap bitmap = player.getScreenshot();
        if (bitmap == null) {
            ToastUtils.show("截图失败");
            return;
        }
        VideoItem video = VideoContentManager.getInstance().getCurrentVideo();
        if (video == null) {
            ToastUtils.show("截图失败");
            return;
        }
        // The folder sits under the external storage root; mkdir creates only this last level.
        String path = Environment.getExternalStorageDirectory().toString() + "/猫头鹰课堂/";
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        LogUtils.logError(TAG, "截图保存位置：" + path);
        // The file is named after the current playback position, so two shots at the same position
        // write the same file.
        File imageFile = new File(path + player.getCurrentPosition() + ".png");
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 90 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            ToastUtils.show("截图成功");
        } catch (Exception e) {
            Log.e(TAG, "IOException");
            e.printStackTrace();
            try {
                fos.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            ToastUtils.show("截图失败");
            return;
        } finally {
            try {
                // The bitmap is recycled once written and is not used again.
                bitmap.recycle();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Inserting into MediaStore and broadcasting a media scan both let gallery apps list
            // the saved file.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                    imageFile.getAbsolutePath(), imageFile.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + imageFile.getAbsolutePath())));
    }

    /**
     * Example: at volume 7 a click stores 7 and sets 0; the next click restores 7. If volume is
     * already 0 and nothing was stored, the click only reports.
     */
    private void toggleMute() {
        StatsReporter.reportMuteClick();
        int currVolume = player.getVolume();
        if (currVolume > 0) {
            savedVolume = currVolume;
            player.setVolumeValue(0);
            muteButton.setImageResource(R.drawable.icon_volume);
        } else if (savedVolume > 0) {
            player.setVolumeValue(savedVolume);
            muteButton.setImageResource(R.drawable.icon_mute);
        }
    }

    /**
     * Lock and screenshot buttons follow the bars, but while locked the screenshot stays hidden;
     * the lock button still shows so the user can unlock.
     */
    private void setCentryButtonVisible(boolean visible) {
        lockButton.setVisibility(visible ? VISIBLE : GONE);
        screenshotButton.setVisibility(visible ? VISIBLE : GONE);
        //保持上锁后，截图按钮一直不可见
        if (isLocked) {
            screenshotButton.setVisibility(GONE);
        }

    }

    /**
     * Calls setControlsVisible directly because setTopBottomVisible leaves the bars alone while
     * locked. Locking hides back and screenshot so only the lock button stays usable.
     */
    private void toggleLock() {
        StatsReporter.reportLockClick();
        if (isLocked) {
            backButton.setVisibility(View.VISIBLE);
            screenshotButton.setVisibility(View.VISIBLE);
            lockButton.setImageResource(R.mipmap.icon_unlock);
            setControlsVisible(true);
            isLocked = false;
        } else {
            backButton.setVisibility(View.GONE);
            screenshotButton.setVisibility(View.GONE);
            lockButton.setImageResource(R.mipmap.icon_lock);
            setControlsVisible(false);
            isLocked = true;
        }
    }

    private boolean playNextLesson() {
        // -1 means there is no next lesson: a toast appears and false is returned without touching
        // playback.
        int nextIndex = VideoContentManager.getInstance().getNextIndex();
        if (nextIndex == -1) {
            ToastUtils.show("已经是最后一课了");
            return false;
        }
        if (!VideoContentManager.getInstance().canPlay(nextIndex)) {
            player.exitFullScreen();
        }
        VideoContentManager manager = VideoContentManager.getInstance();
        // The exit report uses the lesson still current, so it must come before selectEpisode
        // switches it.
        StatsReporter.reportPlayExit(manager.getCurrentIndex(), manager.getElapsedSeconds());

        StatsReporter.reportPlayStart(nextIndex);
        player.stopPlayTiming();
        selectEpisode(nextIndex);
        return true;
    }

    /**
     * Switches quality in place. The current position is read before reset, then the new quality's
     * URL is loaded and started from that position, so playback resumes where it was.
     */
    @Override
    public void onClaritySelected(int position) {
        ClarityItem clarity = clarityOptions.get(position);
        clarityView.setText(clarity.url);
        int currentPosition = player.getCurrentPosition();
        player.release();
        player.setUpWithHeaders(clarity.quality, new HashMap<>());
        player.start(currentPosition);
    }

    /**
     * Brings back the bars that were hidden when the clarity dialog opened.
     */
    @Override
    public void onCancel() {
        setTopBottomVisible(true);
    }

    /**
     * While locked the bars keep their state; only the mode-11 center buttons, controlsVisible and
     * the timer follow. Showing starts the three-second hide unless in tiny window or error;
     * hiding cancels it.
     */
    public void setTopBottomVisible(boolean visible) {
        if (!isLocked) {
            setControlsVisible(visible);
        }

        if (playerState == 11) {
            setCentryButtonVisible(visible);
        }
        controlsVisible = visible;
        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused()) {
                startHideTimer();
            }
        } else {
            cancelHideTimer();
        }
    }

    /**
     * Switches the top and bottom bars with no lock check, timer or state flag; callers handle
     * those.
     */
    private void setControlsVisible(boolean visible) {
        topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A single 3000 ms countdown with no useful ticks. Cancelling first restarts the full three
     * seconds on each call, and onFinish hides the bars through setTopBottomVisible, which cancels
     * the timer again.
     */
    private void startHideTimer() {
        cancelHideTimer();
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

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the 0–100 bar to time using the cached duration: duration 120000 at progress 25
        // gives 30000.
        lastPosition = (int) (duration * progress / 100L);
        positionView.setText(PlayerUtils.formatTime(lastPosition));
    }

    /**
     * Progress ticks and auto-hide stop during a drag so neither moves the thumb nor hides the bar
     * under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelUpdateTimer();
        cancelHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }

        // The seek target uses the player's own duration, not the cached one: 120000 at progress
        // 40 gives 48000. Ticks and the hide timer then start again.
        int newPosition = (int) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(newPosition);
        startUpdateTimer();
        startHideTimer();
    }

    @Override
    protected void checkPlayPosition() {
        // Runs on each progress tick and refreshes the cached duration; position is clamped so it
        // never passes the end.
        super.checkPlayPosition();
        duration = player.getDuration();
        lastPosition = Math.min(lastPosition, duration);
        int bufferedPercent = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferedPercent);
        // Example: position 30000 of 120000 gives 25. When duration and position are both 0, the
        // float 0/0 is NaN and the cast gives 0.
        int progress = (int) (100f * lastPosition / duration);
        seekBar.setProgress(progress);
        positionView.setText(PlayerUtils.formatTime(lastPosition));
        durationView.setText("/" + PlayerUtils.formatTime(duration));
        totalDurationView.setText(PlayerUtils.formatTime(duration));
    }

    @Override
    protected void updateSeekProgress(long totalDuration, int newPositionProgress) {
        seekProgressLayout.setVisibility(View.VISIBLE);
        // Used while dragging on the video: total 120000 at progress 50 shows 60000 in the popup,
        // the seek bar and the position text.
        long newPosition = (long) (totalDuration * newPositionProgress / 100f);
        seekCurrentText.setText(PlayerUtils.formatTime(newPosition));
        seekProgressBar.setProgress(newPositionProgress);
        seekBar.setProgress(newPositionProgress);
        positionView.setText(PlayerUtils.formatTime(newPosition));
    }

    @Override
    protected void hideSeekLayout() {
        seekProgressLayout.setVisibility(GONE);
    }

    @Override
    protected void setVolumeProgress(int newVolumeProgress) {
        volumeLayout.setVisibility(View.VISIBLE);
        volumeBar.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideVolumeLayout() {
        volumeLayout.setVisibility(GONE);
    }

    @Override
    protected void setBrightnessProgress(int newBrightnessProgress) {
        brightnessLayout.setVisibility(View.VISIBLE);
        brightnessBar.setProgress(newBrightnessProgress);
    }

    @Override
    protected void hideBrightnessLayout() {
        brightnessLayout.setVisibility(GONE);
    }

    @Override
    public void onPlayerStateReset() {
        cancelUpdateTimer();
        player.stopPlayTiming();
    }

    @Override
    public boolean isPausedState() {
        return isPaused();
    }

    public boolean isPaused() {
        // Both pause codes count: 4 for paused and 6 for buffering while paused.
        return playState == 4 || playState == 6;
    }

    @Override
    public boolean isInPlayingWindow() {
        // In full screen with the lock on, back first unlocks and consumes the press instead of
        // leaving the screen.
        if (isFullScreen() && isLocked()) {
            toggleLock();
            player.exitFullScreen();
            return true;
        }
        return super.isInPlayingWindow();
    }

    @Override
    public void hideControl() {
        // Cancels the expiry reload so it cannot restart a released player, then leaves full
        // screen and releases the player.
        if (playSubscription != null) {
            playSubscription.unsubscribe();
        }
        player.destroy();
    }

    private void registerVolumeObserver() {
        // Watches all of Settings.System, descendants included, so any system setting change makes
        // the observer re-read the music volume.
        if (volumeObserver == null) {
            volumeObserver = new VolumeObserver(getContext(), new Handler());
        }
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

    }

    private void unregisterVolumeObserver() {
        // Nothing to unregister if the view was never attached; the instance is kept for the next
        // attach.
        if (volumeObserver == null) {
            return;
        }
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    /**
     * Keeps the mute icon in line with volume changes made outside this overlay, such as hardware
     * keys.
     */
    public class VolumeObserver extends ContentObserver {

        Context context;

        public VolumeObserver(Context context, Handler handler) {
            super(handler);
            this.context = context;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Reads the STREAM_MUSIC volume on each change and applies the same icon mapping as
            // updateMuteIcon.
            super.onChange(selfChange);
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            int currVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            System.out.println("currVolume:" + currVolume);
            if (currVolume > 0) {
                muteButton.setImageResource(R.drawable.icon_mute);
            } else {
                muteButton.setImageResource(R.drawable.icon_volume);
            }
        }
    }

    public void showPayLayout() {
        // The pay layout takes the place of the start button; the preparing state hides it again.
        centerStartButton.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Receives share clicks; it stays null until setShareClickListener is called.
     */
    private ShareClickListener shareListener;
    public void setShareClickListener(ShareClickListener l) {
        this.shareListener = l;
    }
    public interface ShareClickListener {
        void onShare(int position);
    }
}
