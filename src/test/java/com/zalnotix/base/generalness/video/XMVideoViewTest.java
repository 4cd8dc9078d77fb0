package com.zalnotix.base.generalness.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import com.lordara.base.app.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The live course's preview player: plays a path once prepared; a path it cannot open goes to the error listener. */
@RunWith(RobolectricTestRunner.class)
public class XMVideoViewTest {

    @Test
    public void startedPathPlaysOncePreparedAndABadOneReportsAnError() {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        XMVideoView video = new XMVideoView(activity);
        activity.setContentView(video);
        final List<Integer> errors = new ArrayList<>();
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                errors.add(extra);
                return true;
            }
        });

        String url = "http://127.0.0.1/preview.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 500));
        video.setVideoPath(url);
        video.start();   // before it is prepared: playback starts when preparing ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, video.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(video.getCurrentPosition() >= 900);

        video.setVideoPath("http://127.0.0.1/missing.mp4");   // no such media
        assertEquals(1, errors.size());
        assertEquals(MediaPlayer.MEDIA_ERROR_IO, (int) errors.get(0));
    }
}
