package com.lordara.base.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A downloaded update is handed to the system installer through the app's file provider. */
@RunWith(RobolectricTestRunner.class)
public class InstallManagerTest {

    private static Intent startedWithin(Application app, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;   // the installer is started from a worker thread
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void aDownloadedApkOpensTheInstallerAndAMissingOneDoesNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K'});
        }
        InstallManager.installApk(apk.getAbsolutePath());
        Intent installer = startedWithin(app, 3000);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content", installer.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", installer.getData().getAuthority());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        InstallManager.installApk(new File(app.getCacheDir(), "gone.apk").getAbsolutePath());
        assertNull(startedWithin(app, 500));
    }
}
