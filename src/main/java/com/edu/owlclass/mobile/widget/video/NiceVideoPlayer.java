package com.edu.owlclass.mobile.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * The video view of the course, ad and play-back screens. It plays through Android's MediaPlayer
 * onto a NiceTextureView and lays its NiceVideoPlayerController on top. Every change of the play
 * state (STATE_*) reaches the controller through setPlayState, every change of the screen mode
 * (MODE_*) through setScreenMode; release resets the controller through resetViews, and
 * releasing the media reaches it through onPlayerStateReset.
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;

    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private FrameLayout container;
    private NiceTextureView textureView;
    private NiceVideoPlayerController controller;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private String url;
    private Map<String, String> headers;
    private int bufferPercentage;
    private boolean autoPlay;
    /** Where playback starts once prepared; 0 starts at the beginning. */
    private int startPosition;
    /** When the current stretch of playing began; 0 while play timing is stopped. */
    private long playTimingStart;

    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(NiceVideoPlayerController controller) {
        container.removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        controller.resetViews();
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** With auto play on, playback begins as soon as the source is prepared. */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Plays url from its start, releasing whatever played before. The second address (the
     * unsigned one, or the title) is the controller's to show; the player needs only url.
     */
    public void setUp(String url, String title) {
        if (currentState != STATE_IDLE) {
            releasePlayer();
        }
        setUp(url, (Map<String, String>) null);
        start();
    }

    public void setUpWithHeaders(String url, Map<String, String> headers) {
        setUp(url, headers);
    }

    /** Creates the audio manager and the MediaPlayer, once. */
    public void initPlayer() {
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    public void preparePlayer() {
        initPlayer();
    }

    /** From idle, opens the source set by setUp; in any other state it does nothing. */
    public void start() {
        if (currentState != STATE_IDLE) {
            return;
        }
        initPlayer();
        if (textureView == null) {
            textureView = new NiceTextureView(getContext());
            textureView.setSurfaceTextureListener(this);
        }
        container.removeView(textureView);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (surfaceTexture != null) {
            openMediaPlayer();
        }
    }

    /** Like start, then jumps to position (ms) once prepared. */
    public void start(int position) {
        startPosition = position;
        start();
    }

    private void openMediaPlayer() {
        container.setKeepScreenOn(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        try {
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url), headers);
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            PlayerLog.error("open media failed", e);
            setState(STATE_ERROR);
        }
    }

    /**
     * Continues a paused, prepared, completed or failed playback; false when there is nothing to
     * continue (idle or preparing) or it is already playing.
     */
    public boolean restart() {
        switch (currentState) {
            case STATE_PREPARED:
            case STATE_PAUSED:
                mediaPlayer.start();
                setState(STATE_PLAYING);
                return true;
            case STATE_BUFFERING_PAUSED:
                mediaPlayer.start();
                setState(STATE_BUFFERING_PLAYING);
                return true;
            case STATE_COMPLETED:
            case STATE_ERROR:
                mediaPlayer.reset();
                openMediaPlayer();
                return true;
            default:
                return false;
        }
    }

    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    /** Stops what is playing and keeps the position, so a restart continues there. */
    public void stopPlayback() {
        stopPlayTiming();
        pause();
    }

    public void suspendPlayback() {
        stopPlayback();
    }

    public void pausePlayback() {
        stopPlayback();
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void stopPlayTiming() {
        playTimingStart = 0;
    }

    public boolean isPlayTiming() {
        return playTimingStart > 0;
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean isPreparing() {
        return currentState == STATE_PREPARING;
    }

    public boolean isPrepared() {
        return currentState == STATE_PREPARED;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isError() {
        return currentState == STATE_ERROR;
    }

    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    public boolean isNormalScreen() {
        return currentMode == MODE_NORMAL;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    public boolean isTinyWindow() {
        return currentMode == MODE_TINY_WINDOW;
    }

    public int getDuration() {
        return mediaPlayer != null && isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    private boolean isInPlaybackState() {
        return currentState != STATE_IDLE && currentState != STATE_PREPARING && currentState != STATE_ERROR;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public int getMaxVolume() {
        initPlayer();
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getVolume() {
        initPlayer();
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeValue(int volume) {
        initPlayer();
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /** The frame on screen, or null before any video has been shown. */
    public Bitmap getScreenshot() {
        return textureView == null ? null : textureView.getBitmap();
    }

    /**
     * Moves the video into the activity's content view in landscape, without status bar.
     */
    public void enterFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (currentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_FULL_SCREEN);
    }

    /** Puts the video back into this view in portrait; false when it was not in full screen. */
    public boolean exitFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (currentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMode(MODE_NORMAL);
        return true;
    }

    /** The player never opens a tiny window, so there is none to leave. */
    public boolean exitTinyWindow() {
        return false;
    }

    /** Releases the MediaPlayer and its surface; the player is idle afterwards. */
    public void releasePlayer() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        container.setKeepScreenOn(false);
        stopPlayTiming();
        bufferPercentage = 0;
        currentState = STATE_IDLE;
        if (controller != null) {
            controller.onPlayerStateReset();
        }
    }

    public void resetPlayer() {
        releasePlayer();
    }

    /** Releases the media and puts the controller back to its first look. */
    public void release() {
        releasePlayer();
        if (controller != null) {
            controller.resetViews();
        }
    }

    /** Leaves full screen and releases everything; used when the screen goes away. */
    public void destroy() {
        exitFullScreen();
        release();
    }

    private void setState(int state) {
        currentState = state;
        if (state == STATE_PLAYING || state == STATE_BUFFERING_PLAYING) {
            if (playTimingStart == 0) {
                playTimingStart = System.currentTimeMillis();
            }
        }
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    private void setMode(int mode) {
        currentMode = mode;
        if (controller != null) {
            controller.setScreenMode(mode);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            if (currentState == STATE_IDLE && mediaPlayer != null && url != null) {
                openMediaPlayer();
            }
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Kept so that the video survives the move into and out of full screen.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(STATE_PREPARED);
        if (autoPlay) {
            mp.start();
            setState(STATE_PLAYING);
        }
        if (startPosition > 0) {
            mp.seekTo(startPosition);
            startPosition = 0;
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayTiming();
        container.setKeepScreenOn(false);
        setState(STATE_COMPLETED);
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayTiming();
        setState(STATE_ERROR);
        if (errorListener != null) {
            errorListener.onError(mp, what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            setState(STATE_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setState(currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED
                    ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (currentState == STATE_BUFFERING_PLAYING) {
                setState(STATE_PLAYING);
            } else if (currentState == STATE_BUFFERING_PAUSED) {
                setState(STATE_PAUSED);
            }
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercentage = percent;
    }
}
