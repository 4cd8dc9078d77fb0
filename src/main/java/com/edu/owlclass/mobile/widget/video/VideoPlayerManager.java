package com.edu.owlclass.mobile.widget.video;

/**
 * Keeps the one player that is current on screen: binding another player releases the previous
 * one.
 */
public class VideoPlayerManager {

    private static VideoPlayerManager instance;

    private NiceVideoPlayer currentPlayer;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void setCurrentPlayer(NiceVideoPlayer player) {
        if (currentPlayer != player) {
            releasePlayer();
            currentPlayer = player;
        }
    }

    public void bindPlayer(NiceVideoPlayer player) {
        setCurrentPlayer(player);
    }

    public void releasePlayer() {
        if (currentPlayer != null) {
            currentPlayer.release();
            currentPlayer = null;
        }
    }
}
