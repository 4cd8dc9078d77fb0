package com.edu.owlclass.mobile.business.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationNoticeActivityTest {

    /** The button a user reads: the view whose whole text is the given word. */
    public static View buttonWithText(AuthorizationNoticeActivity consent, String word) {
        ArrayList<View> found = new ArrayList<>();
        consent.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (word.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no button reads " + word);
    }

    @Test
    public void decliningClosesTheAppWithoutStoringConsent() {
        AuthorizationNoticeActivity.clearAgreed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent notice = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthorizationNoticeActivity.class.getName(), notice.getComponent().getClassName());
        AuthorizationNoticeActivity consent = Robolectric.buildActivity(AuthorizationNoticeActivity.class, notice).setup().get();

        View decline = buttonWithText(consent, "不同意");
        assertEquals(R.id.cancel_btn, decline.getId());
        decline.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // half a second later the process ends: every screen is closed and nothing was agreed
        assertTrue(splash.isFinishing());
        assertTrue(consent.isFinishing());
        assertFalse(AuthorizationNoticeActivity.isAgreed());
    }
}
