/*
 * Base overlay for a video player that turns touches into seek, brightness and volume gestures and
 * polls the play position once a second to notice stalls. The player must be set with
 * setNiceVideoPlayer before touches or polling begin. onTouch picks a gesture mode on the first
 * large move, the GestureDetector's onScroll applies that mode while the finger moves, and the up
 * event commits or hides it. All three share the down point and mode flags held in fields.
 * Subclasses draw the overlays and buttons through the abstract hooks.
 */
package com.edu.owlclass.mobile.widget.video;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.edu.owlclass.mobile.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public abstract class NiceVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    private static final String TAG = "NiceVideoPlayerController";

    /**
     * Must be set before any touch or timer tick, since onTouch and checkPlayPosition both
     * dereference it without a null check.
     */
    protected NiceVideoPlayer player;
    private Context context;

    protected boolean isLocked = false;

    private Timer updateTimer;
    private TimerTask updateTimerTask;
    /**
     * Position seen at the previous poll; zero keeps the first tick from counting as a stall.
     */
    protected int lastPosition;

    private float downX;
    private float downY;
    private boolean isSeeking;
    private long seekStartPosition;
    private int seekNewPosition;
    private boolean isAdjustingVolume;
    private boolean isAdjustingBrightness;
    private float startBrightness;
    private int startVolume;
    /**
     * Minus one means not yet read from the player; onScroll fetches it lazily in that case.
     */
    private int maxVolume = -1;
    private static final int SCROLL_THRESHOLD = 20;

    private GestureDetector gestureDetector;

    protected int playerState;

    /**
     * Count of consecutive one-second polls with an unchanged position, passed to setPlayButton.
     */
    private int stuckCount = 0;

    protected int duration;

    public NiceVideoPlayerController(Context context) {
        super(context);
        this.context = context;
        this.setOnTouchListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    protected void startUpdateTimer() {
        // Cancelling first keeps a single timer running; a cancelled Timer or TimerTask cannot be
        // scheduled again, which is why fresh instances are created.
        cancelUpdateTimer();
        if (updateTimer == null) {
            updateTimer = new Timer();
        }
        if (updateTimerTask == null) {
            updateTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The Timer runs on its own thread, so the check is posted to this view's UI
                    // thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            checkPlayPosition();
                        }
                    });
                }
            };
        }
        // The first check runs at once, then every 1000 ms.
        updateTimer.schedule(updateTimerTask, 0, 1000);
    }

    public void cancelUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
        if (updateTimerTask != null) {
            updateTimerTask.cancel();
            updateTimerTask = null;
        }
    }

    protected void checkPlayPosition(){
        int currentPosition = player.getCurrentPosition();
        // Example: polls of 5000, 5000, 5000 raise stuckCount to 1 then 2; a later 6000 resets it
        // to 0 and calls setPlayButton(0) once.
        if(lastPosition != 0 && lastPosition == currentPosition){
            stuckCount ++;
            setPlayButton(stuckCount);
        }else if(lastPosition != currentPosition && stuckCount > 0){
            stuckCount = 0;
            setPlayButton(stuckCount);
        }
        lastPosition = currentPosition;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures are handled only during playback and while unlocked; otherwise any open overlay
        // is hidden and the event is left unconsumed.
        if (player.isIdle() || player.isError() || player.isPreparing()
                || player.isPrepared() || player.isCompleted() || isLocked) {
            hideSeekLayout();
            hideBrightnessLayout();
            hideVolumeLayout();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isSeeking = false;
                isAdjustingVolume = false;
                isAdjustingBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // The mode is picked once per gesture, on the first move of at least 20 pixels;
                // horizontal wins when both axes pass the threshold.
                if (!isSeeking && !isAdjustingVolume && !isAdjustingBrightness) {
                    if (absDeltaX >= SCROLL_THRESHOLD) {
                        // Polling stops during a seek and restarts on release.
                        cancelUpdateTimer();
                        isSeeking = true;
                        seekStartPosition = player.getCurrentPosition();
                        seekNewPosition = (int) seekStartPosition;
                        duration = player.getDuration();
                        // Example: a start position of 30000 in a duration of 120000 shows 25
                        // percent.
                        int percentage = (int) (seekStartPosition * 100f / duration);
                        updateSeekProgress(duration, percentage);
                    }else if (absDeltaY >= SCROLL_THRESHOLD) {
                        if (downX < getWidth() * 0.5f) {
                            // 左侧，调节亮度
                            isAdjustingBrightness = true;
                            // A negative window brightness means no override is set, so it and any
                            // value below 0.1 start from 0.1.
                            startBrightness = PlayerUtils.scanForActivity(context).getWindow().getAttributes().screenBrightness;
                        if (startBrightness < 0.1f) startBrightness = 0.1f;
                            setBrightnessProgress((int) (startBrightness * 100) - 10);
                        }else {
                            // 右侧，调节声音
                            isAdjustingVolume = true;
                            startVolume = player.getVolume();
                            maxVolume = player.getMaxVolume();
                            setVolumeProgress((int) (startVolume * 100f / maxVolume));
                        }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isSeeking) {
                    // Commits the seek: playback resumes, jumps to the last position computed in
                    // onScroll, and polling restarts.
                    player.restart();
                    player.seekTo(seekNewPosition);
                    hideSeekLayout();
                    startUpdateTimer();
                    return true;
                }
            if (isAdjustingBrightness) {
                hideBrightnessLayout();
                return true;
            }
            if (isAdjustingVolume) {
                    hideVolumeLayout();
                    return true;
            }
            break;
            default:break;
        }
        // Down events and moves reach the detector here, which needs the down event to track the
        // gesture and then calls onScroll and onDoubleTap.
        return gestureDetector.onTouchEvent(event);
    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // Offsets are measured from the stored down point, not summed from distanceX and
            // distanceY.
            float deltaX = moveEvent.getX() - downX;
            float deltaY = moveEvent.getY() - downY;
            if (isSeeking) {
                // 前进或后退, 改变当前播放的位置
                long position = (long) (seekStartPosition + deltaX * duration / getWidth());
                seekNewPosition = (int) Math.max(0, Math.min(duration, position));
                int percentage = (int) (seekNewPosition * 100f / duration);
                updateSeekProgress(duration, percentage);
            }
            if (isAdjustingBrightness) {
                // 调节亮度
                deltaY = -deltaY;
                // A swipe over a third of the height covers the full range; the value is clamped
                // to 0.1..1 and shown as 0..90 after subtracting 10.
                float brightness = startBrightness + deltaY * 3 / getHeight();
                if (brightness < 0.1f) brightness = 0.1f;
                if (brightness > 1f) brightness = 1f;
                setBrightnessProgress((int) (brightness * 100) - 10);
                WindowManager.LayoutParams attributes = PlayerUtils.scanForActivity(context).getWindow().getAttributes();
                attributes.screenBrightness = brightness;
                // The new brightness applies to this activity's window.
                PlayerUtils.scanForActivity(context).getWindow().setAttributes(attributes);
            }
            if (isAdjustingVolume) {
                // 调节音量
                float volumeDeltaY = -deltaY;
                if (maxVolume < 0) {
                    maxVolume = player.getMaxVolume();
                }
                // Example: max 15, height 1500 and a 100 pixel upward move give 100*15*3/1500 = 3
                // steps above startVolume, then clamped to 0..max.
                int volume = (int) (volumeDeltaY * maxVolume * 3 / getHeight()) + startVolume;
                volume = Math.max(0, Math.min(maxVolume, volume));
                int percentage = (int) (volume * 100f / maxVolume);
                setVolumeProgress(percentage);
                player.setVolumeValue(volume);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            LogUtils.logDebug(TAG,"onDoubleTap");
            togglePlay();
            return true;
        }
    };

    protected abstract void setPlayState(int playState);

    protected abstract void resetViews();

    protected abstract void setScreenMode(int mode);

    public abstract void onPlayerStateReset();

    public abstract void hideControl();

    public abstract boolean isPausedState();

    /**
     * Overlay hooks the gesture code calls with a percentage, or with a duration and percentage
     * while seeking.
     */
    protected abstract void updateSeekProgress(long total, int percentage);
    protected abstract void setVolumeProgress(int p);
    protected abstract void setBrightnessProgress(int p);

    protected abstract void hideSeekLayout();
    protected abstract void hideVolumeLayout();
    protected abstract void hideBrightnessLayout();

    protected abstract void togglePlay();

    /**
     * Receives stuckCount from checkPlayPosition, and zero once playback moves again.
     */
    protected abstract void setPlayButton(int count);

    public  abstract  void setLenght(long time);
    public abstract void setImage(@DrawableRes int resId);
    public abstract void setTitle(String title);

    public abstract ImageView getThumbImageView();

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return playerState == 11;
    }

    /**
     * 是否是锁定状态
     */
    public boolean isLocked() {
        return isLocked;
    }

    /**
     * 仅在全屏或小窗模式下交由播放器处理
     */
    public boolean isInPlayingWindow() {
        // Exits full-screen or tiny-window mode if the player is in one and returns that call's
        // result; returns false when neither applies or no player is set.
        if (player != null) {
            if (player.isFullScreen()) {
                return player.exitFullScreen();
            }else if (player.isTinyWindow()) {
                return player.exitTinyWindow();
            }
        }
        return false;
    }
}
