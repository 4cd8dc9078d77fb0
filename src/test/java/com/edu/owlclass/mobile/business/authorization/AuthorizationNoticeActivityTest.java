package com.edu.owlclass.mobile.business.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationNoticeActivityTest {

    @Test
    public void decliningClosesTheAppWithoutStoringConsent() {
        AuthorizationNoticeActivity.clearAgreed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent notice = shadowOf(splash).getNextStartedActivity();
        assertEquals(AuthorizationNoticeActivity.class.getName(), notice.getComponent().getClassName());
        AuthorizationNoticeActivity consent = Robolectric.buildActivity(AuthorizationNoticeActivity.class, notice).setup().get();

        consent.findViewById(R.id.cancel_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // half a second later the process ends: every screen is closed and nothing was agreed
        assertTrue(splash.isFinishing());
        assertTrue(consent.isFinishing());
        assertFalse(AuthorizationNoticeActivity.isAgreed());
    }
}
