package com.edu.owlclass.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.edu.owlclass.mobile.base.BaseAppConfig;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.app.BaseApplicationLike;
import com.zalnotix.base.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric builds the manifest's application (MainApplication), Tinker hands it
 * to MainApplicationLike, and BaseApplicationLike.init() runs its main-process steps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void manifestApplicationStartsTheFramework() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainApplication);
        assertTrue(MainApplicationLike.getInstance() instanceof MainApplicationLike);
        assertSame(application, MainApplicationLike.getContext());
        assertTrue(BaseApplicationLike.getApplicationHelper() instanceof BaseAppConfig);

        // the HTTP domain comes from the MAIN_URL meta-data
        assertEquals("localhost", HttpManager.getInstance().getHost());

        // the device id is made and stored in the background
        String id = null;
        long end = System.currentTimeMillis() + 5000;
        while (id == null && System.currentTimeMillis() < end) {
            id = Settings.System.getString(application.getContentResolver(), application.getPackageName() + ".appId");
            Thread.sleep(20);
        }
        assertNotNull(id);
        assertEquals(id, AppIdManager.getAppId(application));
    }
}
