/*
 * Loops a bundled raw audio resource with MediaPlayer. start creates and plays it, and stop stops
 * and releases it.
 */
package com.lordara.base.daemon_service.api;

import android.content.Context;
import android.media.MediaPlayer;

import com.lordara.base.R;

/**
 * 后台播放无声音频.
 */
public class SilentAudioPlayer {

    private MediaPlayer player;

    void start(Context context) {
        player = MediaPlayer.create(context, R.raw.daemon_silent_music);
        player.setLooping(true);
        player.start();
    }

    void stop() {
        // Null when start never ran.
        if (player != null) {
            player.stop();
            player.release();
        }
    }

}
