/*
 * Drives the touch control overlay drawn on top of a video player. It inflates the controller
 * layout and routes every button, the seek bar and the clarity dialog back into itself. It
 * repaints overlays as the base controller reports play-state codes, screen modes, gesture
 * previews and progress ticks. Lessons come from the VideoContentManager singleton, and picking,
 * retrying, replaying or auto-advancing a lesson all end in playVideo, which hands the item's URL
 * to player.setUp. Showing and hiding the top and bottom bars goes through setTopBottomVisible,
 * which respects the lock flag, keeps controlsVisible in step and arms a three-second auto-hide
 * timer. A content observer registered on attach and removed on detach keeps the mute icon in line
 * with the system music volume.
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
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoItem;
import com.lordara.base.util.NetworkUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;

/**
 * Implements the click, seek-bar and clarity-dialog callbacks itself, so a single onClick serves
 * every button and tells them apart by comparing the clicked view with each field.
 */
public class VideoController extends NiceVideoPlayerController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ClarityDialog.ClarityCallback {

    private static final String TAG = "TxVideoPlayerController";
    private Context context;

    // 顶部栏
    private LinearLayout topBar;
    private ImageView backButton;
    private TextView titleText;
    private LinearLayout batteryTimeLayout;
    private ImageView batteryIcon;
    private TextView timeText;

    // 底部栏
    private LinearLayout bottomBar;
    private ImageView playPauseButton;
    private TextView positionText, durationText, durationLabel;
    private SeekBar seekBar;
    private ImageView fullScreenButton;
    private LinearLayout loadingLayout;
    private TextView loadingText;

    // 中间栏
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

    //非全屏
    private View centerStartView;
    private ImageView coverImage;
    private TextView lengthText;


    private TextView selectLessonText;
    private ClarityDialog clarityDialog;
    /**
     * Read by setScreenMode, which shows the clarity label only when this holds more than one
     * item, and indexed by onClaritySelected with the dialog's position.
     */
    private List<ClarityItem> lessons;
    /**
     * Records whether the bars were last shown through setTopBottomVisible. A tap on the
     * background flips it, and reset clears it.
     */
    private boolean controlsVisible;
    /**
     * Created on first use in startHideTimer and then reused, so at most one auto-hide countdown
     * exists per controller.
     */
    private CountDownTimer hideTimer;

    //全屏
    private TextView clarityText;
    private ImageView lockButton;
    private ImageView screenshotButton;
    private ImageView nextButton;

    private ImageView muteButton;
    /**
     * Holds the last non-zero volume captured when muting, so unmuting can restore it. It is zero
     * until the first mute, so unmuting before any mute does nothing.
     */
    private int savedVolume;

    private ImageView shareButton;

    /**
     * Last code passed to setPlayState. Going by its log strings: 0 idle, 1 preparing, 2 prepared,
     * 3 playing, 4 paused, 5 buffering while playing, 6 buffering while paused, 7 completed and -1
     * error.
     */
    private int playState;
    private boolean resumeOnReturn;
    private View statusBarPadding;
    private View statusBarPadding2;

    /**
     * The context is stored before initViews runs because the inflater in initViews reads it.
     */
    public VideoController(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is registered on every attach, so the mute icon tracks volume changes made
        // outside the app while this view is on screen.
        registerVolumeObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtils.logError(TAG, "onDetachedFromWindow ");
        // Any pending subscription is dropped before detaching, so it cannot call back into a view
        // that has left the window.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Matching removal for the observer registered in onAttachedToWindow.
        unregisterVolumeObserver();
        super.onDetachedFromWindow();
    }

    private void initViews() {
        // Inflates with attachToRoot set to true, so the layout becomes this controller's child
        // and the findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, this, true);
        centerStartView = findViewById(R.id.center_start);
        coverImage = (ImageView) findViewById(R.id.image);

        topBar = (LinearLayout) findViewById(R.id.top);
        backButton = (ImageView) findViewById(R.id.imgv_back);
        titleText = (TextView) findViewById(R.id.title);
        batteryTimeLayout = (LinearLayout) findViewById(R.id.battery_time);
        batteryIcon = (ImageView) findViewById(R.id.battery);
        timeText = (TextView) findViewById(R.id.time);

        bottomBar = (LinearLayout) findViewById(R.id.bottom);
        playPauseButton = (ImageView) findViewById(R.id.restart_or_pause);
        positionText = (TextView) findViewById(R.id.position);
        durationText = (TextView) findViewById(R.id.duration);
        durationLabel= (TextView) findViewById(R.id.tv_duration);
        seekBar = (SeekBar) findViewById(R.id.seek);
        fullScreenButton = (ImageView) findViewById(R.id.full_screen);
        clarityText = (TextView) findViewById(R.id.clarity);
        muteButton = (ImageView)findViewById(R.id.imgv_mute);
        lengthText = (TextView) findViewById(R.id.length);
        nextButton = (ImageView)findViewById(R.id.imgv_next);

        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.load_text);

        seekProgressLayout = (LinearLayout) findViewById(R.id.change_position);
        seekCurrentText = (TextView) findViewById(R.id.change_position_current);
        seekProgressBar = (ProgressBar) findViewById(R.id.change_position_progress);
        brightnessLayout = (LinearLayout) findViewById(R.id.change_brightness);
        brightnessBar = (ProgressBar) findViewById(R.id.change_brightness_progress);
        volumeLayout = (LinearLayout) findViewById(R.id.change_volume);
        volumeBar = (ProgressBar) findViewById(R.id.change_volume_progress);
        errorLayout = (LinearLayout) findViewById(R.id.error);
        retryText = (TextView) findViewById(R.id.retry);
        completedLayout = (LinearLayout) findViewById(R.id.completed);
        replayText = (TextView) findViewById(R.id.replay);

        shareButton = (ImageView) findViewById(R.id.imgv_share);
        lockButton = (ImageView)findViewById(R.id.imgv_lock);
        screenshotButton = (ImageView)findViewById(R.id.imgv_screenshot);
        // Every control listed here shares this class's onClick, which picks the action by view
        // identity.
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
        // Taps on the controller's own background also reach onClick, where the branch for this
        // view toggles the bars or closes the lesson list.
        this.setOnClickListener(this);

        // initLessonMenu must run here, because setScreenMode and onClick later use lessonList and
        // selectLessonText without null checks.
        setStatusBarPadding();
        initLessonMenu();
        updateMuteIcon();
    }

    /**
     * Chooses the icon from the STREAM_MUSIC level. Any level above zero shows icon_mute and zero
     * shows icon_volume, the same rule used by toggleMute and VolumeObserver.onChange.
     */
    private void updateMuteIcon() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audio.getStreamVolume( AudioManager.STREAM_MUSIC );
        if (currVolume > 0) {
            muteButton.setImageResource(R.drawable.icon_mute);
        } else {
            muteButton.setImageResource(R.drawable.icon_volume);
        }
    }

    /**
     * Looks up the platform dimen status_bar_height and sizes both spacer views to it on Lollipop
     * and later, hiding them on older releases. If the dimen is not found, the height stays -1 and
     * the spacers keep their layout height but are still shown.
     */
    private void setStatusBarPadding() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        statusBarPadding = findViewById(R.id.v_barpadding);
        statusBarPadding2 = findViewById(R.id.v_barpadding2);
        // Only the first spacer is checked. When it is present, the second is used without a
        // check.
        if (null == statusBarPadding)
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusBarHeight > 0) {
                statusBarPadding.getLayoutParams().height = statusBarHeight;
                statusBarPadding2.getLayoutParams().height = statusBarHeight;
            }
            statusBarPadding.setVisibility(VISIBLE);
            statusBarPadding2.setVisibility(VISIBLE);
        } else {
            statusBarPadding.setVisibility(GONE);
            statusBarPadding2.setVisibility(GONE);
        }
    }

    private ListView lessonList;
    private LessonMenuAdapter lessonAdapter;
    /**
     * Tapping a list item reports the index and plays that lesson. The select-lesson text reports
     * a click and toggles the list.
     */
    private void initLessonMenu() {
        lessonList = (ListView) findViewById(R.id.list_menu);
        lessonAdapter = new LessonMenuAdapter();
        lessonList.setAdapter(lessonAdapter);
        lessonList.setDividerHeight(0);
        lessonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StatsReporter.reportLessonClick(position);
                playLesson(position);
            }
        });

        selectLessonText = (TextView) findViewById(R.id.tv_select_lesson);
        selectLessonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsReporter.reportEpisodeClick();
                toggleLessonMenu();
            }
        });
    }

    /**
     * Opening the list highlights and scrolls to the manager's current index, then hides the bars.
     * Closing it shows the bars again, which also restarts the auto-hide countdown unless playback
     * is paused.
     */
    private void toggleLessonMenu() {
        if (lessonList.getVisibility() == VISIBLE) {
            lessonList.setVisibility(GONE);
            setTopBottomVisible(true);
        } else {
            int index = VideoContentManager.getInstance().getCurrentIndex();
            lessonAdapter.setSelectedIndex(index);
            lessonList.smoothScrollToPosition(index);
            lessonList.setVisibility(VISIBLE);

            setTopBottomVisible(false);
        }
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public ImageView getThumbImageView() {
        // Returns the cover image view so callers can load a thumbnail into it directly.
        return coverImage;
    }

    @Override
    public void setImage(int resourceId) {
        coverImage.setImageResource(resourceId);
    }

    @Override
    public void setLenght(long time) {
        // Shows the formatted total length on the cover screen. That label is hidden again when
        // preparing starts.
        lengthText.setText(PlayerUtils.formatTime(time));
    }

    @Override
    public void setNiceVideoPlayer(NiceVideoPlayer nicePlayer) {
        super.setNiceVideoPlayer(nicePlayer);
    }

    /**
     * Asks the manager to switch to the given index and plays the item it returns. playVideo
     * ignores a null result.
     */
    public void playLesson(int index) {
        playVideo(VideoContentManager.getInstance().play(index));
    }

    /**
     * A null item returns before any change, leaving the title and the player as they were.
     * Otherwise it sets the title and calls player.setUp with the URL as both arguments.
     */
    public void playVideo(VideoItem item) {
        if (null == item) {
            LogUtils.logInfo(TAG, "");
            return;
        }

        setTitle(item.getVideoTitle());
        player.setUp(item.getVideoUrl(), item.getVideoUrl());
    }

    /**
     * Stores the code at once, so isPlayingState and isPaused see it immediately. The view changes
     * run in a Runnable posted to this view, so a caller on another thread never touches views
     * directly, and posted updates run in call order.
     */
    @Override
    protected void setPlayState(int playState) {
        this.playState = playState;
        final int ps = playState;
        this.post(new Runnable() {
            @Override
            public void run() {
                switch (ps) {
                    case 0:
                        PlayerLog.info("onPlayStateChanged；STATE_IDLE");
                        break;
                    case 1:
                        PlayerLog.info("onPlayStateChanged；STATE_PREPARING");
                        // Preparing clears every other overlay (cover, error, completed, both
                        // bars, center start and length) and leaves only the loading layout with
                        // empty text.
                        coverImage.setVisibility(GONE);
                        loadingLayout.setVisibility(VISIBLE);
                        loadingText.setText("");
                        errorLayout.setVisibility(GONE);
                        completedLayout.setVisibility(GONE);
                        topBar.setVisibility(GONE);
                        bottomBar.setVisibility(GONE);
                        centerStartView.setVisibility(GONE);
                        lengthText.setVisibility(GONE);
                        break;
                    case 2:
                        PlayerLog.info("onPlayStateChanged；STATE_PREPARED");
                        // Prepared starts the periodic progress ticks that drive
                        // checkPlayPosition.
                        startUpdateTimer();
                        break;
                    case 3:
                        PlayerLog.info("onPlayStateChanged；STATE_PLAYING");
                        loadingLayout.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        // Playing restarts the three-second countdown, so shown controls fade out
                        // again.
                        startHideTimer();
                        break;
                    case 4:
                        PlayerLog.info("onPlayStateChanged；STATE_PAUSED");
                        loadingLayout.setVisibility(View.GONE);
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        // Pausing cancels the countdown, so the controls stay on screen while
                        // paused.
                        cancelHideTimer();
                        break;
                    case 5:
                        PlayerLog.info("onPlayStateChanged；STATE_BUFFERING_PLAYING");
                        playPauseButton.setImageResource(R.drawable.ic_player_pause);
                        startHideTimer();
                        showLoading("");
                        break;
                    case 6:
                        PlayerLog.info("onPlayStateChanged；STATE_BUFFERING_PAUSED");
                        playPauseButton.setImageResource(R.drawable.ic_player_start);
                        // Unlike a plain pause, buffering while paused still arms the auto-hide
                        // countdown.
                        startHideTimer();
                        showLoading("");
                        break;
                    case -1:
                        PlayerLog.info("onPlayStateChanged；STATE_ERROR");
                        cancelUpdateTimer();
                        // Error stops the ticks and hides both bars, then brings back only the top
                        // bar, so the back button stays reachable beside the retry layout.
                        setTopBottomVisible(false);
                        topBar.setVisibility(VISIBLE);
                        errorLayout.setVisibility(VISIBLE);
                        break;
                    case 7:
                        PlayerLog.info("onPlayStateChanged；STATE_COMPLETED");
                        onCompleted();
                        break;
                }
            }
        });
    }

    private void showLoading(String text) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingText.setText(text);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * True only for code 3. Buffering while playing (5) counts as not playing here.
     */
    public boolean isPlayingState() {
        return playState == 3;
    }

    /**
     * Stops play timing and ticks, hides the bars and shows the cover. It auto-advances when the
     * manager reports a next index of 0 or more that canPlay accepts, and otherwise shows the
     * replay layout. For example, a next index of -1 leads to showReplay.
     */
    private void onCompleted() {
        player.stopPlayTiming();
        cancelUpdateTimer();
        setTopBottomVisible(false);
        coverImage.setVisibility(VISIBLE);
        int nextIndex = VideoContentManager.getInstance().getNextIndex();
        if (nextIndex >= 0 && VideoContentManager.getInstance().canPlay(nextIndex)) {
            playLesson(nextIndex);
        } else {
            showReplay();
        }
    }

    private void showReplay() {
        completedLayout.setVisibility(VISIBLE);
    }

    private Subscription subscription;

    @Override
    protected void resetViews() {
        reset();
    }

    /**
     * Returns the overlay to its before-play look: progress at zero, center start and cover
     * visible, top bar visible, bottom bar and all status layouts hidden. The timers are cancelled
     * first, so a pending hide cannot fire after the reset.
     */
    public void reset() {
        controlsVisible = false;
        cancelUpdateTimer();
        cancelHideTimer();
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        centerStartView.setVisibility(VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(GONE);
        fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
        topBar.setVisibility(VISIBLE);
        muteButton.setVisibility(VISIBLE);

        loadingLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        completedLayout.setVisibility(GONE);
    }

    @Override
    protected void togglePlay() {
        togglePlayPause();
    }

    /**
     * The log labels times as onProgressBlock. A value of 0 clears the loading layout, and 1 or 2
     * are ignored. From 3 up, play timing stops, then loading shows if the network is connected.
     * If offline, the error state is set unless playback is paused. For example, times 4 while
     * offline and playing goes to setPlayState(-1) and the error layout.
     */
    @Override
    protected void setPlayButton(final int times) {
        LogUtils.logInfo(TAG, "onProgressBlock = " + times);
        if (times == 0) {
            hideLoading();
            return;
        } else if (times < 3) {
            return;
        }
        if (player.isPlayTiming()) {
            player.stopPlayTiming();
        }

        if (NetworkUtils.isConnected(getContext())) {
            showLoading("");
        } else {
            if (!player.isPaused()
                    && !player.isBufferingPaused()) {
                setPlayState(-1);
            }
        }
    }

    /**
     * Stores the mode in playerState, which setTopBottomVisible checks for 11. Mode 10 restores
     * the enlarge icon, the mute and duration text, and hides the lock, screenshot and lesson
     * list. Mode 11 swaps in the duration label and lock and screenshot buttons. Mode 12 only
     * hides the clarity label.
     */
    @Override
    protected void setScreenMode(int mode) {
        this.playerState = mode;
        switch (mode) {
            case 10:
                nextButton.setVisibility(GONE);
                muteButton.setVisibility(VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_enlarge);
                fullScreenButton.setVisibility(VISIBLE);
                clarityText.setVisibility(GONE);
                selectLessonText.setVisibility(GONE);
                nextButton.setVisibility(GONE);
                durationLabel.setVisibility(GONE);
                durationText.setVisibility(VISIBLE);
                lockButton.setVisibility(GONE);
                screenshotButton.setVisibility(GONE);

                if (resumeOnReturn) {
                    resumeOnReturn = false;
                }
                lessonList.setVisibility(GONE);
                break;
            case 11:
                muteButton.setVisibility(GONE);
                selectLessonText.setVisibility(GONE);
                fullScreenButton.setVisibility(GONE);
                durationText.setVisibility(GONE);
                nextButton.setVisibility(VISIBLE);
                fullScreenButton.setImageResource(R.drawable.ic_player_shrink);
                durationLabel.setVisibility(VISIBLE);
                // The clarity label appears only when there is more than one clarity item to
                // choose from.
                if (lessons != null && lessons.size() > 1) {
                    clarityText.setVisibility(VISIBLE);
                }
                nextButton.setVisibility(GONE);
                lockButton.setVisibility(VISIBLE);
                screenshotButton.setVisibility(VISIBLE);
                break;
            case 12:
                clarityText.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == screenshotButton) {
            screenshot();
        } else if (v == muteButton) {
            toggleMute();
        } else if (v == lockButton) {
            toggleLock();
        } else if (v == backButton) {
            MainApplicationLike.getGlobalActivity().finish();
        } else if (v == playPauseButton) {
            togglePlayPause();
        } else if (v == fullScreenButton) {
            // Exits when in full screen, and enters only from normal screen, so in any other mode
            // the click does nothing.
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                if (player.isNormalScreen()) {
                    player.enterFullScreen();
                }
            }
        } else if (v == clarityText) {
            // The bars are hidden while the dialog is open. onCancel shows them again.
            setTopBottomVisible(false);
            clarityDialog.show();
        } else if (v == retryText) {
            playCurrentLesson();
        } else if (v == replayText) {
            // Replay simulates a click on retry, so both reload the current lesson through one
            // path.
            retryText.performClick();
        } else if (v == shareButton) {
            share();
        } else if (v == nextButton) {
            playNextLesson();
        } else if (v == this) {
            // Background taps act only while a video is playing, paused or buffering. An open
            // lesson list is closed first instead of the bars being toggled.
            if (player.isPlaying()
                    || player.isPaused()
                    || player.isBufferingPlaying()
                    || player.isBufferingPaused()) {
                if (lessonList.getVisibility() == VISIBLE) {
                    toggleLessonMenu();
                } else {
                    setTopBottomVisible(!controlsVisible);
                }
            }
        }
    }

    /**
     * Playing or buffering while playing pauses. Either paused state tries restart, and if that
     * returns false the current lesson is reloaded. Idle, error and completed states do nothing.
     */
    private void togglePlayPause() {
        if (player.isPlaying() || player.isBufferingPlaying()) {
            player.pause();
        } else if ((player.isPaused() || player.isBufferingPaused()) && !player.restart()) {
            playCurrentLesson();
        }
    }

    public void playCurrentLesson() {
        playVideo(VideoContentManager.getInstance().getCurrentVideo());
    }

    /**
     * Stops ticks, hides the bars and brings back the center start view.
     */
    public void showIdle() {
        cancelUpdateTimer();
        setTopBottomVisible(false);
        centerStartView.setVisibility(VISIBLE);
    }

    /**
     * Receives share taps. share passes type 0 and does nothing while this is unset.
     */
    ShareClickListener shareListener;
    public interface ShareClickListener {
        void onShare(int type);
    }

    private void share() {
        if (null != shareListener) {
            shareListener.onShare(0);
        }
    }

    /**
     * On API 23 and later it returns silently without write-storage permission. The file name is
     * the title followed by the current position. For example, title L1 at 12000 gives
     * Pictures/L112000.png under external storage. PNG is lossless, so the quality value 90 has no
     * effect.
     */
    private void screenshot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED)) {
            return;
        }
        final Bitmap bitmap = player.getScreenshot();
        if (bitmap == null) {
            ToastUtils.show("");
            return;
        }
        final VideoItem videoItem = VideoContentManager.getInstance().getCurrentVideo();
        if (videoItem == null) {
            ToastUtils.show("");
            return;
        }
        String url = Environment.getExternalStorageDirectory().toString()
                +"/Pictures/"+videoItem.getVideoTitle() + player.getCurrentPosition()+".png";
        LogUtils.logError(TAG, "" + url);
        final File file = new File(url);
        OutputStream outStream = null;

        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);

            outStream.flush();
            outStream.close();

            ToastUtils.show("");
        } catch (Exception e) {
            Log.e(TAG, "IOException");
            e.printStackTrace();
            ToastUtils.show("");
            return;
        } finally {
            try {
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Adds the saved file to the media store. A missing file is only logged, and the scan
            // broadcast below still goes out.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
    }

    /**
     * With volume 7, a click saves 7, sets 0 and shows icon_volume, and the next click restores 7.
     * At volume 0 with nothing saved, the icon and volume stay unchanged.
     */
    private void toggleMute() {
        StatsReporter.reportMuteClick();
        int oldVolume = player.getVolume();
        if (oldVolume > 0) {
            savedVolume = oldVolume;
            player.setVolumeValue(0);
            muteButton.setImageResource(R.drawable.icon_volume);
        } else if (savedVolume > 0) {
            player.setVolumeValue(savedVolume);
            muteButton.setImageResource(R.drawable.icon_mute);
        }
    }

    /**
     * The lock and screenshot buttons follow the bars, but screenshot stays hidden while locked,
     * so only the lock button remains.
     */
    private void setCentryButtonVisible(boolean visible) {
        lockButton.setVisibility(visible ? VISIBLE : GONE);
        screenshotButton.setVisibility(visible ? VISIBLE : GONE);
        if (isLocked) {
            screenshotButton.setVisibility(GONE);
        }
    }

    /**
     * Flips isLocked. Locking hides back, screenshot and both bars, and unlocking shows them.
     * While locked, setTopBottomVisible leaves the bars alone.
     */
    private void toggleLock() {
        StatsReporter.reportLockClick();
        if (isLocked) {
            backButton.setVisibility(VISIBLE);
            screenshotButton.setVisibility(VISIBLE);
            lockButton.setImageResource(R.mipmap.icon_unlock);
            setTopBottomViews(true);
            isLocked = false;
        } else {
            backButton.setVisibility(GONE);
            screenshotButton.setVisibility(GONE);
            lockButton.setImageResource(R.mipmap.icon_lock);
            setTopBottomViews(false);
            isLocked = true;
        }
    }

    /**
     * A negative next index shows a toast and returns false. Otherwise it reports the start, stops
     * play timing for the old lesson and plays the next one. onClick ignores the return value.
     */
    private boolean playNextLesson() {
        int nextIndex = VideoContentManager.getInstance().getNextIndex();
        if (nextIndex < 0) {
            ToastUtils.show("\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u8bfe\u4e86");
            return false;
        }
        StatsReporter.reportPlayStart(nextIndex);
        player.stopPlayTiming();
        playLesson(nextIndex);
        return true;
    }

    /**
     * Saves the current position, releases the player, sets it up with the item's quality field
     * and an empty header map, and then starts at the saved position, so playback resumes at the
     * same point. The label shows the item's url field.
     */
    @Override
    public void onClaritySelected(int position) {
        ClarityItem clarityItem = lessons.get(position);
        clarityText.setText(clarityItem.url);
        int currentPosition = player.getCurrentPosition();
        player.release();
        player.setUpWithHeaders(clarityItem.quality, new HashMap<String, String>());
        player.start(currentPosition);
    }

    @Override
    public void onCancel() {
        setTopBottomVisible(true);
    }

    /**
     * Bars change only when unlocked. In mode 11 the lock and screenshot buttons follow even when
     * locked, which keeps the lock button reachable for unlocking. Showing arms the countdown
     * unless paused, and hiding cancels it.
     */
    private void setTopBottomVisible(boolean visible) {
        if (!isLocked)
            setTopBottomViews(visible);
        if (playerState == 11)
            setCentryButtonVisible(visible);

        controlsVisible = visible;
        if (visible) {
            if (!player.isPaused() && !player.isBufferingPaused())
                startHideTimer();
        } else {
            cancelHideTimer();
        }
    }

    private void setTopBottomViews(boolean visible) {
            topBar.setVisibility(visible ? VISIBLE : GONE);
            bottomBar.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Cancels any running countdown and restarts the single instance, so repeated calls push the
     * hide back rather than stacking timers. Because the interval equals the 3000 ms duration,
     * onTick does nothing useful and onFinish does the hiding.
     */
    private void startHideTimer() {
        cancelHideTimer();
        if (hideTimer == null)
            hideTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    setTopBottomVisible(false);
                }
            };
        hideTimer.start();
    }

    private void cancelHideTimer() {
        if (hideTimer != null)
            hideTimer.cancel();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The seek is applied only when the finger lifts. A paused player is restarted first. For a
     * 200000 ms duration at progress 25, the target is 50000 ms, computed in float and truncated
     * to int.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player.isBufferingPaused() || player.isPaused()) {
            player.restart();
        }
        int position = (int) (player.getDuration() * seekBar.getProgress() / 100f);
        player.seekTo(position);
        startHideTimer();
    }

    /**
     * After the base class updates lastPosition, it is clamped to the duration. For 30000 of
     * 120000 ms the bar reads 25. With duration and position both 0, 0/0 in float is NaN, which
     * casts to 0. Buffer percentage fills the secondary track.
     */
    @Override
    protected void checkPlayPosition() {
        super.checkPlayPosition();
        long duration = player.getDuration();
        lastPosition = (int) Math.min(lastPosition, duration);
        int bufferPercentage = player.getBufferPercentage();
        seekBar.setSecondaryProgress(bufferPercentage);
        int progress = (int) (100f * lastPosition / duration);
        seekBar.setProgress(progress);
        positionText.setText(PlayerUtils.formatTime(lastPosition));
        durationText.setText("/" + PlayerUtils.formatTime(duration));
        durationLabel.setText(PlayerUtils.formatTime(duration));
    }

    /**
     * Gesture preview only: for a 200000 ms duration at 40, it shows 80000 ms on the overlay, the
     * seek bar and the position text, without seeking.
     */
    @Override
    protected void updateSeekProgress(long duration, int progress) {
        seekProgressLayout.setVisibility(VISIBLE);
        long newPosition = (long) (duration * progress / 100f);
        seekCurrentText.setText(PlayerUtils.formatTime(newPosition));

        seekProgressBar.setProgress(progress);
        seekBar.setProgress(progress);
        positionText.setText(PlayerUtils.formatTime(newPosition));
    }

    @Override
    protected void hideSeekLayout() {
        seekProgressLayout.setVisibility(GONE);
    }

    @Override
    protected void setVolumeProgress(int newVolumeProgress) {
        // Shows the volume overlay with the level passed in. hideVolumeLayout removes it.
        volumeLayout.setVisibility(VISIBLE);
        volumeBar.setProgress(newVolumeProgress);
    }

    @Override
    protected void hideVolumeLayout() {
        volumeLayout.setVisibility(GONE);
    }

    @Override
    protected void setBrightnessProgress(int brightnessPercent) {
        // Shows the brightness overlay with the percentage passed in. hideBrightnessLayout removes
        // it.
        brightnessLayout.setVisibility(VISIBLE);
        brightnessBar.setProgress(brightnessPercent);
    }

    @Override
    protected void hideBrightnessLayout() {
        brightnessLayout.setVisibility(GONE);
    }

    @Override
    public void onPlayerStateReset() {
        release();
    }

    /**
     * Stops ticks and play timing only. The player itself is not released here.
     */
    public void release() {
        cancelUpdateTimer();
        player.stopPlayTiming();
    }

    @Override
    public boolean isPausedState() {
        return isPaused();
    }

    /**
     * Counts both paused codes, 4 and 6, so buffering while paused is treated as paused.
     */
    public boolean isPaused() {
        return playState == 4
                || playState == 6;
    }

    @Override
    public boolean isInPlayingWindow() {
        // When full screen and locked, it unlocks, leaves full screen and returns true, instead of
        // deferring to the base class.
        if (isFullScreen() && isLocked()) {
            toggleLock();
            player.exitFullScreen();
            return true;
        }
        return super.isInPlayingWindow();
    }

    @Override
    public void hideControl() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Drops any pending subscription, then destroys the player.
        player.destroy();
    }

    private VolumeObserver volumeObserver;
    /**
     * Watches all of Settings.System including descendants. A new observer is made on each attach,
     * and every change rereads the music stream volume.
     */
    private void registerVolumeObserver() {
        volumeObserver = new VolumeObserver(getContext(), new Handler());
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true,
                volumeObserver);
    }

    private void unregisterVolumeObserver() {
        // Guards against detach happening before any attach.
        if (volumeObserver == null) {
            return;
        }
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    // 内部类：观察系统音量变化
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
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Same icon rule as updateMuteIcon: a level above zero shows icon_mute, and zero shows
            // icon_volume.
            int currVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            System.out.println("currVolume:" + currVolume);
            if (currVolume > 0) {
                muteButton.setImageResource(R.drawable.icon_mute);
            } else {
                muteButton.setImageResource(R.drawable.icon_volume);
            }
        }
    }


    /**
     * The screen goes to the background: a playing lesson pauses where it is.
     */
    public void pause() {
        // Only the playing states act, so calling this again while paused changes nothing.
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
        // Ticks are cancelled here. resume restarts them only when restart succeeds.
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
        // On success the ticks restart here. Otherwise the lesson is reloaded, and the ticks start
        // when it reaches the prepared code 2.
        if (player.restart()) {
            startUpdateTimer();
        } else {
            playCurrentLesson();
        }
    }

    /**
     * Replaces this controller as the center start view's listener, so onClick no longer receives
     * taps on it.
     */
    public void setCenterStartClickListener(OnClickListener l) {
        centerStartView.setOnClickListener(l);
    }

    public void setShareClickListener(ShareClickListener l) {
        shareListener = l;
    }
}
