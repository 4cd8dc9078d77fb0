package com.lordara.base.keypattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyPatternManagerTest {

    private static class RecordingPattern extends KeyPattern {
        final List<Activity> matches = new ArrayList<>();

        RecordingPattern() {
            super("2580");
        }

        @Override
        public void onMatch(Activity activity) {
            matches.add(activity);
        }
    }

    /** Keys released on the screen: BaseActivity.onKeyUp hands each one to the manager. */
    private static void type(Activity activity, int... keyCodes) {
        for (int keyCode : keyCodes) {
            activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    @Test
    public void typedDigitsRunTheirPatternOnTheActivity() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        RecordingPattern pattern = new RecordingPattern();
        KeyPatternManager.getInstance().register(pattern);
        try {
            // leading digits are ignored; the sequence only has to end with the pattern
            type(activity, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_0);
            assertEquals(1, pattern.matches.size());
            assertSame(activity, pattern.matches.get(0));

            // a non-digit key starts the sequence over
            type(activity, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_0);
            assertEquals(1, pattern.matches.size());

            // the sequence dispatched by name, as the about page and the debug dialog do
            KeyPatternManager.getInstance().dispatchPattern(activity, "2580");
            assertEquals(2, pattern.matches.size());
        } finally {
            KeyPatternManager.getInstance().unregister(pattern);
        }
    }
}
