package com.lordara.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Without the app's start, whose own background id save would race with these stores. */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class AppIdManagerTest {

    private static final String SETTINGS_KEY = "com.edu.owlclass.mobile.appId";

    /**
     * The id provider and the preferences manager live for the process; each test starts as a new
     * process would.
     */
    @Before
    public void newProcess() throws Exception {
        java.lang.reflect.Field provider = AppIdManager.class.getDeclaredField("sProvider");
        provider.setAccessible(true);
        provider.set(null, new com.lordara.base.app.impl.AppIdManager());
        java.lang.reflect.Field prefs = ActivityLauncher.class.getDeclaredField("helper");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    @Test
    public void newDeviceGetsAnIdThatIsStoredAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        String id = AppIdManager.getAppId(context);
        assertTrue(id, id.matches("[0-9a-f]{32}"));
        assertEquals(id, AppIdManager.getAppId(context));

        // written in the background to every store
        String fromSettings = waitForSetting(context);
        assertEquals(id, fromSettings);
        assertEquals(id, FileUtils.readPrivateFile("uuid.txt", context));
        assertEquals(id, context.getSharedPreferences("app", Context.MODE_MULTI_PROCESS).getString("id", null));

        // a later start (a new provider) finds the stored id instead of making a new one
        assertEquals(id, new com.lordara.base.app.impl.AppIdManager().getUUID(context));
    }

    @Test
    public void firstValidStoredIdWinsAndInvalidOnesAreSkipped() {
        Context context = RuntimeEnvironment.getApplication();
        FileUtils.writePrivateFile("uuid.txt", "not-an-id", context);
        ActivityLauncher.getInstance(context).getSp(context, "app", Context.MODE_MULTI_PROCESS, false)
                .putString("id", "too-short");
        Settings.System.putString(context.getContentResolver(), SETTINGS_KEY, "0123456789abcdef0123456789ABCDEF");

        String id = new com.lordara.base.app.impl.AppIdManager().getUUID(context);

        assertEquals("0123456789abcdef0123456789ABCDEF", id);
        // the valid id is written back over the invalid one
        long end = System.currentTimeMillis() + 5000;
        while (!id.equals(FileUtils.readPrivateFile("uuid.txt", context)) && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals(id, FileUtils.readPrivateFile("uuid.txt", context));
    }

    private static String waitForSetting(Context context) {
        long end = System.currentTimeMillis() + 5000;
        String value = null;
        while (value == null && System.currentTimeMillis() < end) {
            value = Settings.System.getString(context.getContentResolver(), SETTINGS_KEY);
            if (value == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        return value;
    }
}
