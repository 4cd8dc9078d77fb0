package com.lordara.base.daemon_service.api.single.pixel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lordara.base.daemon_service.BossService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The keep-alive service opens a one-pixel page when the screen goes off and closes it when it comes on. */
@RunWith(RobolectricTestRunner.class)
public class PixelActivityTest {

    @Test
    public void screenOffOpensTheOnePixelPageAndScreenOnFinishesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(BossService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PixelActivity.class.getName(), started.getComponent().getClassName());

        PixelActivity page = Robolectric.buildActivity(PixelActivity.class, started).setup().get();
        assertEquals(1, page.getWindow().getAttributes().width);
        assertEquals(1, page.getWindow().getAttributes().height);
        assertFalse(page.isFinishing());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
