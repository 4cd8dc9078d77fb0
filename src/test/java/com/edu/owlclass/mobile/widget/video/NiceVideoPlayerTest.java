package com.edu.owlclass.mobile.widget.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NiceVideoPlayerTest {

    private static final String URL = "http://localhost/lesson1.mp4";

    /** Records what the player tells its controller. */
    static class RecordingController extends NiceVideoPlayerController {
        final List<Integer> states = new ArrayList<>();
        final List<Integer> modes = new ArrayList<>();
        int resets;

        RecordingController(Activity activity) {
            super(activity);
        }

        @Override protected void setPlayState(int state) { states.add(state); }
        @Override protected void resetViews() { resets++; }
        @Override protected void setScreenMode(int mode) { modes.add(mode); }
        @Override public void onPlayerStateReset() { }
        @Override public void hideControl() { }
        @Override public boolean isPausedState() { return false; }
        @Override protected void updateSeekProgress(long total, int percentage) { }
        @Override protected void setVolumeProgress(int p) { }
        @Override protected void setBrightnessProgress(int p) { }
        @Override protected void hideSeekLayout() { }
        @Override protected void hideVolumeLayout() { }
        @Override protected void hideBrightnessLayout() { }
        @Override protected void togglePlay() { }
        @Override protected void setPlayButton(int count) { }
        @Override public void setLenght(long time) { }
        @Override public void setImage(int resId) { }
        @Override public void setTitle(String title) { }
        @Override public ImageView getThumbImageView() { return null; }
    }

    private Activity activity;
    private NiceVideoPlayer player;
    private RecordingController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        player = new NiceVideoPlayer(activity);
        activity.setContentView(player);
        controller = new RecordingController(activity);
        player.setController(controller);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.getApplicationContext(), Uri.parse(URL), null),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private void openAndPrepare() {
        player.setAutoPlay(true);
        player.setUp(URL, "lesson 1");
        player.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void playStatesReachTheController() {
        assertEquals(1, controller.resets);
        openAndPrepare();
        assertTrue(player.isPlaying());
        assertEquals(60000, player.getDuration());

        player.pause();
        assertTrue(player.isPaused());
        assertTrue(player.restart());
        assertTrue(player.isPlaying());
        assertEquals(Arrays.asList(1, 2, 3, 4, 3), controller.states);

        player.release();
        assertTrue(player.isIdle());
        assertFalse(player.restart());
        assertEquals(2, controller.resets);
    }

    @Test
    public void fullScreenMovesTheVideoAndTellsTheController() {
        openAndPrepare();
        player.enterFullScreen();
        assertTrue(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(player.exitFullScreen());
        assertFalse(player.exitFullScreen());
        assertTrue(player.isNormalScreen());
        assertEquals(Arrays.asList(11, 10), controller.modes);
        assertFalse(controller.isInPlayingWindow());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aShortSideSwipeKeepsThePlace() {
        openAndPrepare();
        player.seekTo(30000);
        ShadowLooper.idleMainLooper();

        // 22 px sideways passes the 20 px seek threshold but not the 24 px touch slop (8dp at 3x).
        controller.onTouch(controller, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        controller.onTouch(controller, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 122, 100, 0));
        controller.onTouch(controller, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 122, 100, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(30000, player.getCurrentPosition());
    }
}
