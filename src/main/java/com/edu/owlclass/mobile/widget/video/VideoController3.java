/*
 * Contract for controlling a video player. It covers loading a source by url, with a title or
 * request headers, and reporting its state. It also covers switching between normal, full-screen
 * and tiny-window modes, playback control and seeking, and volume, mute and brightness. It exposes
 * position, duration, buffering, network speed and screenshot queries.
 */
package com.edu.owlclass.mobile.widget.video;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * 播放器控制接口
 */
public interface VideoController3 {

    void setUp(String url, String title);

    void setUpWithHeaders(String url, Map<String, String> headers);

    void setScreenMode(int screenMode);

    boolean isPreparing();

    boolean isIdle();

    boolean isBuffering();

    boolean isError();

    boolean isCompleted();

    boolean isPaused();

    boolean isLocked();

    boolean isTinyWindow();

    boolean isWifiConnected();

    void restart();

    void release();

    boolean isPlayerReady();

    //---------------------------control player----------------------------
    void enterFullScreen();

    boolean isLandscape();

    void exitFullScreen();

    void reset();

    boolean isFullScreen();

    boolean isNormalScreen();

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    int getMaxVolume();

    Bitmap getScreenshot();

    long getTcpSpeed();

    int getVolume();

    boolean isMuted();

    boolean isPlaying();

    boolean isSoundOn();

    void pause();

    void seekTo(int i);

    float scaleBrightness(float v);

    void setMuted(boolean muted);

    void setVolumeValue(int value);

    void start();
}
