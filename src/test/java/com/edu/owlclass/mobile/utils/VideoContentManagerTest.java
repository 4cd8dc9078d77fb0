package com.edu.owlclass.mobile.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoContentManagerTest {

    private boolean purchased;
    private int blocked;

    @After
    public void release() {
        VideoContentManager.release();
    }

    /** The detail screen's gate: lesson 0 is free, lesson 1 needs the course bought. */
    @Test
    public void lockedLessonIsNotPlayedUntilBought() {
        VideoItem free = item(10), locked = item(11);
        VideoContentManager manager = VideoContentManager.getInstance();
        manager.setVideos(Arrays.asList(free, locked)).setListener(new VideoContentManager.Listener() {
            @Override
            public boolean isPlayable(int position) {
                return position == 0 || purchased;
            }

            @Override
            public void onBlocked() {
                blocked++;
            }
        });

        assertSame(free, manager.play(0));
        assertFalse(manager.canPlay(manager.getNextIndex()));
        assertNull(manager.play(1));
        assertEquals(1, blocked);
        assertEquals(0, manager.getCurrentIndex());
        // Back from the buy screen unpaid: the waiting lesson stays locked.
        assertFalse(manager.consumePendingIndex());

        assertNull(manager.play(1));
        purchased = true;
        assertTrue(manager.consumePendingIndex());
        assertSame(locked, manager.getCurrentVideo());
        assertSame(locked, manager.play(1));
        assertEquals(-1, manager.getNextIndex());
        assertEquals(2, blocked);
    }

    private static VideoItem item(final int id) {
        return new VideoItem() {
            @Override
            public String getVideoUrl() {
                return "http://localhost/v" + id;
            }

            @Override
            public String getVideoTitle() {
                return "lesson " + id;
            }

            @Override
            public int getVideoExpireTime() {
                return 0;
            }

            @Override
            public int getVideoId() {
                return id;
            }
        };
    }
}
