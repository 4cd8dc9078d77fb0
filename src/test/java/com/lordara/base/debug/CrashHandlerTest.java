package com.lordara.base.debug;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lordara.base.version.VService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashStartsTheSilentUpdateAndReachesTheDefaultHandler() {
        // the app's start puts the crash handler on its thread
        assertSame(CrashHandler.INSTANCE, Thread.currentThread().getUncaughtExceptionHandler());

        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = {null};
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        try {
            RuntimeException crash = new RuntimeException("crash");
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }

        boolean silentUpdate = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            silentUpdate |= VService.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getBooleanExtra("isV", false);
        }
        assertTrue(silentUpdate);
    }
}
