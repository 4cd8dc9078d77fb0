/*
 * Drives the on-screen controls of the video player. It inflates the control layout, routes taps
 * on its buttons and seek bar to the inherited player, and redraws its overlays as the player
 * reports numeric codes through setPlayState (play state), setScreenMode (screen mode) and
 * setPlayButton (stalls). Lessons come from the PlayListManager singleton: menu picks, the next
 * button, retry and auto-advance all turn an index into a VideoInfo and pass its URL to
 * player.setUp. playState, controlsVisible and the inherited playerState and isLocked decide which
 * bars and buttons show, and a three-second CountDownTimer hides the bars again after each show. A
 * ContentObserver registered between attach and detach keeps the mute icon in step with the music
 * stream volume.
 */
package com.edu.owlclass.mobile.widget.video;

import android.content.Context;
import android.content.Intent;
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
import com.edu.owlclass.mobile.utils.LogUtil;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.playlist.PlayListManager;
import com.edu.owlclass.mobile.utils.playlist.VideoInfo;
import com.lordara.base.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * 视频播放控制器
 */
public class ActiveVideoPlayerController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ClarityDialog.CoverProvider {
    private static final String LOG_TAG = "TxVideoPlayerController";

    private View centerStartButton;
    private ImageView coverImage;
    private LinearLayout topLayout;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout batteryTimeLayout;
    private ImageView batteryImage;
    private TextView timeText;

    private LinearLayout bottomLayout;
    private ImageView playPauseButton;
    private TextView positionText;
    private TextView durationText;
    private TextView totalDurationText;
    private SeekBar seekBar;
    private ImageView fullScreenButton;
    private TextView clarityText;
    private ImageView muteButton;

    private LinearLayout loadingLayout;
    private TextView loadText;

    private LinearLayout changePositionLayout;
    private TextView changePositionCurrent;
    private ProgressBar changePositionProgress;

    private LinearLayout changeBrightnessLayout;
    private ProgressBar changeBrightnessProgress;

    private LinearLayout changeVolumeLayout;
    private ProgressBar changeVolumeProgress;

    private LinearLayout errorLayout;
    private TextView retryText;

    private LinearLayout completedLayout;
    private TextView replayText;
    private ImageView nextButton;
    private ImageView shareButton;
    private ImageView lockButton;
    private ImageView screenshotButton;

    private ListView menuList;
    private MenuAdapter menuAdapter;

    private TextView lengthText;
    private TextView selectLessonText;

    /**
     * Whether the top and bottom bars were last asked to show; a tap on the controller flips it,
     * and setTopBottomVisible keeps it current even while the lock keeps the bars hidden.
     */
    private boolean controlsVisible;
    /**
     * Created lazily by startHideTimer and reused afterwards; cancelHideTimer only cancels it, so
     * it is never set back to null.
     */
    private CountDownTimer hideTimer;

    /**
     * 清晰度列表
     */
    private List<ClarityItem> clarityList;
    private int clarityIndex;
    private ClarityDialog clarityDialog;

    ShareListener shareListener;
    private boolean pendingRestore;
    private Subscription subscription;
    private Context context;
    /**
     * Last code passed to setPlayState, stored at once, before the posted UI work runs;
     * isPlaying and isPausedState read it.
     */
    private int playState;
    /**
     * Volume held from the last mute by toggleMute so the next press can restore it; zero until
     * the first mute.
     */
    private int savedVolume;
    private View barPadding;
    private View barPadding2;
    /**
     * Registered on attach and unregistered on detach, so the mute icon follows system volume
     * changes only while the view is attached.
     */
    private VolumeObserver volumeObserver;

    /**
     * The context is stored before initViews because initViews inflates the layout with it.
     */
    public ActiveVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new observer is registered on every attach, matching the unregister in
        // onDetachedFromWindow.
        registerVolumeObserver();
    }

    /**
     * Unsubscribing and unregistering come before the superclass call, so no callback reaches this
     * view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        LogUtil.info(LOG_TAG, "onDetachedFromWindow ");
        if(subscription != null) {
            subscription.unsubscribe();
        }
        unregisterVolumeObserver();
        super.onDetachedFromWindow();
    }

    /**
     * Inflates the layout into this view and looks up every child view. Listeners are attached
     * only after all lookups, and initMenu must run here because setScreenMode later changes
     * selectLessonText without a null check.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, this, true);

        centerStartButton = findViewById(R.id.center_start);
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
        totalDurationText = (TextView) findViewById(R.id.tv_duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        clarityText = (TextView) findViewById(R.id.clarity);
        muteButton = findViewById(R.id.imgv_mute);

        lengthText = (android.widget.TextView) findViewById(R.id.length);
        nextButton = findViewById(R.id.imgv_next);

        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadText = (TextView) findViewById(R.id.load_text);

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
        shareButton = findViewById(R.id.imgv_share);
        lockButton = findViewById(R.id.imgv_lock);
        screenshotButton = findViewById(R.id.imgv_screenshot);

        // All these views share the one onClick below, which tells them apart by comparing
        // references.
        screenshotButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        centerStartButton.setOnClickListener(this);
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
        // The controller itself is a click target too: a tap on empty space reaches onClick with v
        // == this and toggles the bars.
        this.setOnClickListener(this);
        // Runs after the views are found because it looks up the padding views itself;
        // updateMuteIcon runs last so the icon matches the volume before the first observer
        // callback.
        updateStatusBarPadding();
        initMenu();
        updateMuteIcon();
    }

    /**
     * Reads the music stream volume once: icon_mute is shown while the stream has volume,
     * icon_volume while it is at zero, the same rule VolumeObserver.onChange uses.
     */
    private void updateMuteIcon() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if(currVolume > 0){
            muteButton.setImageResource(R.drawable.icon_mute);
        }else{
            muteButton.setImageResource(R.drawable.icon_volume);
        }
    }

    /**
     * Sizes the two padding views to the system status bar height on API 21 and above, and hides
     * them on older versions.
     */
    private void updateStatusBarPadding() {
        // Stays -1 when the platform dimension can't be found, and then the layout heights are
        // left as inflated.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        // getIdentifier returns 0 when no such resource exists, so only a positive id is read.
        if(resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        barPadding = findViewById(R.id.v_barpadding);
        barPadding2 = findViewById(R.id.v_barpadding2);
        if(barPadding != null) {
            // Only barPadding is null-checked; barPadding2 is assumed to exist whenever barPadding
            // does.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(statusBarHeight > 0) {
                    barPadding.getLayoutParams().height = statusBarHeight;
                    barPadding2.getLayoutParams().height = statusBarHeight;
                }
                barPadding.setVisibility(View.VISIBLE);
                barPadding2.setVisibility(View.VISIBLE);
            } else {
                barPadding.setVisibility(View.GONE);
                barPadding2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the lesson list. A row tap logs the position and plays that index, and the
     * select-lesson label opens or closes the list.
     */
    private void initMenu() {
        menuList = findViewById(R.id.list_menu);

        menuAdapter = new MenuAdapter();
        menuList.setAdapter(menuAdapter);

        menuList.setDividerHeight(0);
        // The click position is the PlayListManager index, since playLesson passes it straight to
        // getVideo.
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DetailStats.logLessonSelect(position);
                playLesson(position);
            }
        });
        selectLessonText = findViewById(R.id.tv_select_lesson);
        // Each press is logged before toggleMenu, whether it opens or closes the list.
        selectLessonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailStats.logSelectLessonClick();
                toggleMenu();
            }
        });
    }

    /**
     * The lesson list and the control bars replace each other: opening the list hides the bars,
     * and closing it shows them again, which also starts the hide timer.
     */
    private void toggleMenu() {
        if(menuList.getVisibility() == View.VISIBLE) {
            menuList.setVisibility(View.GONE);
            setTopBottomVisible(true);
        } else {
            // The current index is marked and scrolled into view before the list is made visible,
            // so it opens on the lesson being played.
            int index = PlayListManager.getInstance().getCurrentIndex();
            menuAdapter.setSelectedIndex(index);
            menuList.smoothScrollToPosition(index);
            menuList.setVisibility(View.VISIBLE);
            setTopBottomVisible(false);
        }
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public ImageView getCoverImage() {
        return coverImage;
    }

    @Override
    public void setImage(@DrawableRes int resId) {
        coverImage.setImageResource(resId);
    }

    @Override
    public void setLenght(long length) {
        lengthText.setText(ActivityUtils.formatTime(length));
    }

    @Override
    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        super.setNiceVideoPlayer(niceVideoPlayer);
    }

    /**
     * getVideo may return null for an index it can't serve; playVideo logs that and ignores the
     * request.
     */
    public void playLesson(int index) {
        VideoInfo info = PlayListManager.getInstance().getVideo(index);
        playVideo(info);
    }

    /**
     * A null info leaves the player untouched; otherwise the title is set first and the video URL
     * is handed to the player.
     */
    public void playVideo(VideoInfo info) {
        if(info == null) {
            LogUtil.debug(LOG_TAG, "获取播放数据失败");
            return;
        }
        setTitle(info.getVideoTitle());
        // The same URL string is passed as both arguments of setUp.
        player.setUp(info.getVideoUrl(), info.getVideoUrl());
    }

    /**
     * Receives the player's play-state code (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
     * 5 buffering while playing, 6 buffering while paused, 7 completed, -1 error, as the log lines
     * name them) and redraws the overlays for it.
     */
    @Override
    protected void setPlayState(int state) {
        // Stored before posting, so isPlaying answers for the new state even before the UI update
        // below has run.
        playState = state;
        // The redraw is posted to the view's message queue, so it runs on the UI thread whichever
        // thread reported the state.
        post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 0:
                        PlayerLog.log("onPlayStateChanged；STATE_IDLE");
                        break;
                    case 1:
                        PlayerLog.log("onPlayStateChanged；STATE_PREPARING");
                        // Preparing clears every other overlay, including the cover, bars and
                        // length label, leaving only the loading text.
                        coverImage.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        loadText.setText("正在准备...");
                        errorLayout.setVisibility(View.GONE);
                        completedLayout.setVisibility(View.GONE);
                        topLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        centerStartButton.setVisibility(GONE);
                        lengthText.setVisibility(GONE);
                        break;
                    case 2:
                        PlayerLog.log("onPlayStateChanged；STATE_PREPARED");
                        // The position updates start once the source is prepared, not when
                        // playback begins.
                        startUpdateTimer();
                        break;
                    case 3:
                        PlayerLog.log("onPlayStateChanged；STATE_PLAYING");
                        loadingLayout.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        // Each playing report restarts the three-second countdown, so the bars
                        // fade out while video plays.
                        startHideTimer();
                        break;
                    case 4:
                        PlayerLog.log("onPlayStateChanged；STATE_PAUSED");
                        loadingLayout.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        // Paused keeps the bars on screen: the countdown is cancelled and
                        // setTopBottomVisible won't restart it while the player is paused.
                        cancelHideTimer();
                        break;
                    case 5:
                        PlayerLog.log("onPlayStateChanged；STATE_BUFFERING_PLAYING");
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        startHideTimer();
                        // While buffering, the play/pause icon still reflects play (pause icon) or
                        // pause (start icon), and the loading text is shown over the video.
                        showLoading("正在缓冲...");
                        break;
                    case 6:
                        PlayerLog.log("onPlayStateChanged；STATE_BUFFERING_PAUSED");
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        cancelHideTimer();
                        showLoading("正在缓冲...");
                        break;
                    // Error stops position updates, hides both bars, then shows only the top bar
                    // so the back button stays reachable above the retry panel.
                    case -1:
                        PlayerLog.log("onPlayStateChanged；STATE_ERROR");
                        cancelUpdateTimer();
                        setTopBottomVisible(false);
                        topLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                        break;
                    // Completion may auto-advance to the next lesson; see onPlayCompleted.
                    case 7:
                        PlayerLog.log("onPlayStateChanged；STATE_COMPLETED");
                        onPlayCompleted();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shares the loading panel with the preparing state, replacing its text.
     */
    private void showLoading(String message) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadText.setText(message);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * True only for code 3; buffering while playing (5) counts as not playing.
     */
    public boolean isPlaying() {
        return playState == 3;
    }

    /**
     * Stops playback and shows the cover, then plays the next playlist entry if there is one.
     * Otherwise the completed panel is shown, where replay leads to playCurrentVideo.
     */
    private void onPlayCompleted() {
        player.stop();
        cancelUpdateTimer();
        setTopBottomVisible(false);
        coverImage.setVisibility(View.VISIBLE);
        // A negative index ends the list; both checks must pass, so a next index of 2 on a
        // two-item list shows the completed panel only if isValidIndex rejects it.
        int nextIndex = PlayListManager.getInstance().getNextIndex();
        if(nextIndex >= 0 && PlayListManager.getInstance().isValidIndex(nextIndex)) {
            playLesson(nextIndex);
        } else {
            showCompleted();
        }
    }

    private void showCompleted() {
        completedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns every view to its idle look: timers stopped, seek bar at zero, cover and center
     * start button shown, bottom bar and all status panels hidden. controlsVisible is cleared to
     * match the hidden bottom bar.
     */
    @Override
    protected void resetViews() {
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
        muteButton.setVisibility(View.VISIBLE);

        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        completedLayout.setVisibility(GONE);
    }

    @Override
    protected void togglePlay() {
        togglePlayPause();
    }

    /**
     * Handles a stall count from the player: 0 means playback moved again and hides the loading
     * text, 1 and 2 are ignored, and 3 or more is treated as a real stall.
     */
    @Override
    protected void setPlayButton(int progressBlock) {
        LogUtil.debug(LOG_TAG, "onProgressBlock = " + progressBlock);
        if(progressBlock == 0) {
            hideLoading();
        } else if(progressBlock >= 3) {
            if(player.isPlayingState()) {
                player.stop();
            }

            //网络可用时显示缓冲提示，否则进入错误状态
            if(NetworkUtils.isNetworkAvailable(getContext())) {
                showLoading("正在缓冲...");
            } else if(!player.isPaused() && !player.isBuffering()) {
                // Goes through setPlayState so the error layout is drawn by the same code as a
                // player-reported error.
                setPlayState(-1);
            }
        }
    }

    /**
     * Receives the screen-mode code, 10 for normal and 11 for full screen as marked, and 12, which
     * only hides the clarity label. The code is stored in the inherited playerState before the
     * views change.
     */
    @Override
    protected void setScreenMode(int mode) {
        // setTopBottomVisible reads this value to decide whether the lock and screenshot buttons
        // follow the bars.
        playerState = mode;
        switch(mode) {
            case 10: // normal
                nextButton.setVisibility(View.GONE);
                muteButton.setVisibility(View.VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
                fullScreenButton.setVisibility(View.VISIBLE);
                clarityText.setVisibility(View.GONE);
                selectLessonText.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                totalDurationText.setVisibility(View.GONE);
                durationText.setVisibility(View.VISIBLE);
                lockButton.setVisibility(View.GONE);
                screenshotButton.setVisibility(View.GONE);
                if(pendingRestore) {
                    pendingRestore = false;
                }
                menuList.setVisibility(GONE);
                break;
            // Full screen swaps the mute button, the select-lesson label and the short duration
            // label for the total duration, lock and screenshot buttons.
            case 11: // full screen
                muteButton.setVisibility(View.GONE);
                selectLessonText.setVisibility(View.GONE);
                fullScreenButton.setVisibility(View.GONE);
                durationText.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_shrink);
                totalDurationText.setVisibility(View.VISIBLE);
                // The clarity label appears only when there is more than one clarity to choose
                // from; with zero or one, or before a list is set, it keeps its previous
                // visibility.
                if(clarityList != null && clarityList.size() > 1) {
                    clarityText.setVisibility(View.VISIBLE);
                }
                nextButton.setVisibility(View.GONE);
                lockButton.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.VISIBLE);
                break;
            // Only the clarity label changes here; every other view keeps its current state.
            case 12:
                clarityText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One click handler for all child views; the view is matched by reference in a fixed order,
     * and unmatched views are ignored.
     */
    @Override
    public void onClick(View v) {
        if(v == screenshotButton) {
            takeScreenshot();
        } else if(v == muteButton) {
            toggleMute();
        } else if(v == lockButton) {
            toggleLock();
        } else if(v == backButton) {
            MainApplicationLike.getGlobalActivity().finish();
        } else if(v == playPauseButton) {
            togglePlayPause();
        } else if(v == fullScreenButton) {
            if(!(player.isTinyScreen() || player.isNormalScreen())) {
                player.exitFullScreen();
            } else {
                if(player.canEnterFullScreen()) {
                    player.enterFullScreen();
                }
            }
        } else if(v == clarityText) {
            setTopBottomVisible(false);
            clarityDialog.show();
        } else if(v == retryText) {
            playCurrentVideo();
        } else if(v == replayText) {
            // Replay reuses the retry path by clicking retryText, so both restart the current
            // playlist entry from the beginning.
            retryText.performClick();
        } else if(v == shareButton) {
            onShareClick();
        } else if(v == nextButton) {
            playNextLesson();
        } else if(v == this) {
            // A tap on the video surface does nothing while the player is idle, completed or in
            // error, so the overlays of those states stay as they are.
            if(player.isPlaying()
                    || player.isPaused()
                    || player.isPreparing()
                    || player.isBuffering()) {
                // An open lesson list takes priority: the tap closes it, and toggleMenu brings the
                // bars back.
                if(menuList.getVisibility() == View.VISIBLE) {
                    toggleMenu();
                } else {
                    setTopBottomVisible(!controlsVisible);
                }
            }
        }
    }

    /**
     * Playing or preparing pauses. Paused or buffering restarts the current video only when
     * canPlay returns false; any other state does nothing.
     */
    private void togglePlayPause() {
        if(player.isPlaying() || player.isPreparing()) {
            player.pause();
        } else if(player.isPaused() || player.isBuffering()) {
            if(!player.canPlay()) {
                playCurrentVideo();
            }
        }
    }

    /**
     * Plays whatever entry PlayListManager holds as current; when there is none, playVideo logs
     * and returns.
     */
    public void playCurrentVideo() {
        playVideo(PlayListManager.getInstance().getCurrentVideo());
    }

    /**
     * Shows the center start button over hidden bars with position updates stopped.
     */
    public void showIdleState() {
        cancelUpdateTimer();
        setTopBottomVisible(false);
        centerStartButton.setVisibility(VISIBLE);
    }

    /**
     * Does nothing until setShareClickListener has been called; the listener always receives video
     * type 0.
     */
    private void onShareClick() {
        if(shareListener != null) {
            shareListener.onShare(0);
        }
    }

    /**
     * Saves the current frame as a PNG under the shared Pictures folder, adds it to the MediaStore
     * and asks the media scanner to index the file.
     */
    private void takeScreenshot() {
        // From API 23 storage permission is checked at run time; -1 is
        // PackageManager.PERMISSION_DENIED, and in that case the method returns without any
        // message.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int check1 = this.getContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            if(check1 == -1) {
                return;
            }
        }
        // A missing frame or a missing current video both end with the same failure toast and no
        // file.
        final Bitmap bitmap = player.getScreenshot();
        if (bitmap == null) {
            ToastUtils.show("截图失败");
            return;
        }

        VideoInfo currentVideo = PlayListManager.getInstance().getCurrentVideo();
        if(currentVideo == null) {
            ToastUtils.show("截图失败");
            return;
        }

        // The name joins the title and the current position, e.g. title "Intro" at 61500 ms gives
        // Pictures/Intro61500.png, so shots of the same lesson at different positions don't
        // collide.
        final String filePath = Environment.getExternalStorageDirectory().toString()
                + "/Pictures/" + currentVideo.getVideoTitle() + player.getCurrentPosition() + ".png";
        LogUtil.info(LOG_TAG, "截图保存位置：" + filePath);
        final File file = new File(filePath);
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
            os.flush();
            os.close();
            ToastUtils.show("截图成功");
        } catch (Exception e) {
            Log.e(LOG_TAG, "IOException");
            e.printStackTrace();
            ToastUtils.show("截图失败");
            return;
        } finally {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // insertImage copies the saved file into the MediaStore under its file name; if the file
        // can't be found the exception is only printed.
        try {
            MediaStore.Images.Media.insertImage(this.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), (String)null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // The scan broadcast lets gallery apps see the new file at its own path.
        this.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + file.getAbsolutePath())));
    }

    /**
     * Muting saves the current player volume and sets it to zero. Unmuting restores the saved
     * value, e.g. 7 → 0 → 7. If the volume is already zero and nothing was saved, the press
     * changes nothing.
     */
    private void toggleMute() {
        DetailStats.logVolumeToggle();
        int currVolume = player.getVolume();
        if(currVolume > 0) {
            savedVolume = currVolume;
            player.setVolumeValue(0);
            muteButton.setImageResource(R.drawable.icon_volume);
        } else {
            if (savedVolume > 0) {
                player.setVolumeValue(savedVolume);
                muteButton.setImageResource(R.drawable.icon_mute);
            }
        }
    }

    /**
     * In full screen the lock and screenshot buttons follow the bars, but while locked the
     * screenshot button stays hidden even when the bars are asked to show.
     */
    private void setCentryButtonVisible(boolean visible) {
        lockButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        screenshotButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(isLocked) {
            screenshotButton.setVisibility(View.GONE);
        }
    }

    /**
     * Locking hides back, screenshot and both bars and swaps the lock icon; unlocking shows them
     * again. isLocked flips only after the views are updated.
     */
    private void toggleLock() {
        DetailStats.logLockToggle();
        if(isLocked) {
            backButton.setVisibility(View.VISIBLE);
            screenshotButton.setVisibility(View.VISIBLE);
            lockButton.setImageResource(R.mipmap.icon_unlock);
            setControlsLayoutVisible(true);
            isLocked = false;
        } else {
            backButton.setVisibility(View.GONE);
            screenshotButton.setVisibility(View.GONE);
            lockButton.setImageResource(R.mipmap.icon_lock);
            setControlsLayoutVisible(false);
            isLocked = true;
        }
    }

    /**
     * A negative next index means the end of the list; the user sees a toast and false comes back.
     * Otherwise the current video is stopped before the next one is set up.
     */
    private boolean playNextLesson() {
        int nextIndex = PlayListManager.getInstance().getNextIndex();
        if(nextIndex < 0) {
            ToastUtils.show("已经是最后一课了");
            return false;
        }
        DetailStats.logNextLesson(nextIndex);
        player.stop();
        playLesson(nextIndex);
        return true;
    }

    /**
     * Changing clarity rebuilds the player on the chosen URL and seeks back to where it was. index
     * must be valid for clarityList, which must not be null.
     */
    @Override
    public void switchClarity(int index) {
        ClarityItem clarityItem = clarityList.get(index);
        clarityText.setText(clarityItem.title);
        // The position is read before reset, since reset would lose it.
        int currentPosition = player.getCurrentPosition();
        player.reset();
        // The new source is set up with an empty header map.
        player.setUp(clarityItem.url, new HashMap());
        player.restorePosition(currentPosition);
    }

    @Override
    public void onGroupAction() {
        setTopBottomVisible(true);
    }

    /**
     * Central show/hide for the bars: it respects the lock, mirrors the lock and screenshot
     * buttons in full screen, records controlsVisible and arms or cancels the auto-hide timer.
     */
    private void setTopBottomVisible(boolean visible) {
        // While locked the bars stay hidden, but controlsVisible still records the request, so the
        // next tap flips from this value.
        if(!isLocked) {
            setControlsLayoutVisible(visible);
        }
        // 11 is the full-screen code stored by setScreenMode.
        if(playerState == 11) {
            setCentryButtonVisible(visible);
        }
        controlsVisible = visible;
        if(visible) {
            // Paused or buffering playback keeps the bars up with no countdown; any other state
            // starts the three-second hide.
            if(!player.isPaused() && !player.isBuffering()) {
                startHideTimer();
            }
        } else {
            cancelHideTimer();
        }
    }

    private void setControlsLayoutVisible(boolean visible) {
        topLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancelling first restarts the countdown, so every show or seek gives a full three seconds
     * before the bars hide.
     */
    private void startHideTimer() {
        cancelHideTimer();
        if(hideTimer == null) {
            // Interval and total are both 3000 ms, so onTick has nothing to do; only onFinish
            // hides the bars.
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
        if(hideTimer != null) {
            hideTimer.cancel();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeking happens only when the finger is lifted; the bar's 0–100 progress is mapped onto the
     * duration.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(player.isBuffering() || player.isPaused()) {
            player.canPlay();
        }
        // Progress is a percentage of the duration, e.g. 25 of a 200000 ms video seeks to 50000
        // ms.
        int position = (int) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
        startHideTimer();
    }

    /**
     * After the base update, draws the position and buffer on the seek bar and the position and
     * duration texts.
     */
    @Override
    protected void checkPlayPosition() {
        super.checkPlayPosition();
        long duration = player.getDuration();
        // Caps the position at the duration so the bar never passes 100.
        lastPosition = (int) Math.min(lastPosition, duration);
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        // Percentage of the duration, e.g. 30000 of 120000 ms gives 25; a zero duration caps the
        // position to 0, and 0f/0 is NaN, which the int cast turns into 0.
        int progress = (int) (100f * lastPosition / duration);
        seekBar.setProgress(progress);
        positionText.setText(ActivityUtils.formatTime(lastPosition));
        durationText.setText("/" + ActivityUtils.formatTime(duration));
        totalDurationText.setText(ActivityUtils.formatTime(duration));
    }

    /**
     * Shows the drag overlay with the target time and mirrors it on the seek bar and position
     * text.
     */
    @Override
    protected void updateSeekProgress(long duration, int progress) {
        changePositionLayout.setVisibility(View.VISIBLE);
        // progress is a percentage, e.g. 50 of a 60000 ms duration gives 30000 ms.
        long position = (long) (duration * progress / 100f);
        changePositionCurrent.setText(ActivityUtils.formatTime(position));
        changePositionProgress.setProgress(progress);
        seekBar.setProgress(progress);
        positionText.setText(ActivityUtils.formatTime(position));
    }

    @Override
    protected void hideSeekLayout() {
        changePositionLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the volume overlay at the given level; hideVolumeLayout removes it.
     */
    @Override
    protected void setVolumeProgress(int volumeProgress) {
        changeVolumeLayout.setVisibility(VISIBLE);
        changeVolumeProgress.setProgress(volumeProgress);
    }

    @Override
    protected void hideVolumeLayout() {
        changeVolumeLayout.setVisibility(GONE);
    }

    @Override
    protected void setBrightnessProgress(int brightnessProgress) {
        changeBrightnessLayout.setVisibility(VISIBLE);
        changeBrightnessProgress.setProgress(brightnessProgress);
    }

    @Override
    protected void hideBrightnessLayout() {
        changeBrightnessLayout.setVisibility(GONE);
    }

    /**
     * Stops position updates before stopping the player, so no update is scheduled against a
     * stopped player.
     */
    @Override
    public void onPlayerStateReset() {
        cancelUpdateTimer();
        player.stop();
    }

    /**
     * True for paused (4) and buffering-while-paused (6), the two states in which the bars are
     * kept on screen.
     */
    @Override
    public boolean isPausedState() {
        return playState == 4 || playState == 6;
    }

    /**
     * In locked full screen this unlocks and re-enters full screen, returning true; otherwise the
     * base class decides.
     */
    @Override
    public boolean isInPlayingWindow() {
        if(isFullScreen() && isLocked()) {
            toggleLock();
            player.enterFullScreen();
            return true;
        } else {
            return super.isInPlayingWindow();
        }
    }

    /**
     * Ends the subscription, if any, and releases the player's resources.
     */
    @Override
    public void hideControl() {
        if(subscription != null) {
            subscription.unsubscribe();
        }
        player.releaseResources();
    }

    /**
     * Watches all of Settings.System, descendants included. new Handler() binds to the looper of
     * the thread that attaches the view, so onChange runs there.
     */
    private void registerVolumeObserver() {
        volumeObserver = new VolumeObserver(getContext(), new Handler());
        // The last argument true also delivers changes to URIs under CONTENT_URI.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    /**
     * Guarded so a detach without a prior attach doesn't try to unregister a null observer.
     */
    private void unregisterVolumeObserver() {
        if(volumeObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
    }

    public void setCenterStartClickListener(OnClickListener listener) {
        centerStartButton.setOnClickListener(listener);
    }

    /**
     * Inner class so onChange can set the enclosing controller's muteButton directly.
     */
    public class VolumeObserver extends ContentObserver {
        Context appContext;
        public VolumeObserver(Context c, Handler handler) {
            super(handler);
            appContext = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        /**
         * Any change under Settings.System rereads the music stream volume; unrelated settings
         * just redraw the same icon.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            System.out.println("currVolume:" + currVolume);
            // Same rule as updateMuteIcon: icon_mute while the stream has volume, icon_volume at
            // zero.
            if(currVolume > 0){
                muteButton.setImageResource(R.drawable.icon_mute);
            }else{
                muteButton.setImageResource(R.drawable.icon_volume);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the share button into a no-op.
     */
    public void setShareClickListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Receives share button presses; this controller always passes video type 0.
     */
    public interface ShareListener {
        void onShare(int videoType);
    }
}
