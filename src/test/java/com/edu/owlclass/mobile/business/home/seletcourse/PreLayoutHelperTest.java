package com.edu.owlclass.mobile.business.home.seletcourse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreLayoutHelperTest {

    private final PreLayoutHelper helper = PreLayoutHelper.getInstance();

    private void tap(int... positions) {
        for (int position : positions) {
            helper.recordPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @After
    public void tearDown() {
        pause();
        helper.reset();
    }

    @Test
    public void theTabSequenceTappedInOneBurstTurnsOnPreReleaseMode() {
        tap(0, 2, 2, 0, 2, 0, 2);
        pause();
        assertFalse("a burst one tap short", helper.isEnabled());

        tap(0, 2, 2, 0);
        pause();
        tap(2, 0, 2, 2);
        pause();
        assertFalse("the sequence split by a pause", helper.isEnabled());

        tap(0, 2, 2, 0, 2, 0, 2, 2);
        assertFalse("judged only once the taps stop", helper.isEnabled());
        pause();
        assertTrue(helper.isEnabled());
    }
}
