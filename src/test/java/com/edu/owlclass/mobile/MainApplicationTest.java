package com.edu.owlclass.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.edu.owlclass.mobile.base.BaseAppConfig;
import com.edu.owlclass.mobile.utils.DictUtils;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.app.HostActivity;
import com.zalnotix.base.http.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric builds the manifest's application (MainApplication), Tinker hands it
 * to MainApplicationLike, and BaseApplicationLike.init() runs its main-process steps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void manifestApplicationStartsTheFramework() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainApplication);
        assertTrue(MainApplicationLike.getInstance() instanceof MainApplicationLike);
        assertSame(application, MainApplicationLike.getContext());
        assertTrue(BaseApplicationLike.getApplicationHelper() instanceof BaseAppConfig);

        // the HTTP domain comes from the MAIN_URL meta-data
        assertEquals("localhost", HttpManager.getInstance().getHost());
        assertTrue(AppIdManager.getAppId(application).matches("[0-9a-f]{32}"));
        // runOnce (main process) loaded the app's dictionaries
        assertEquals("一年级", DictUtils.getNameById("dictGrade", 1));

        // the activity callbacks are registered: the screen in front is the global activity
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertSame(activity, MainApplicationLike.getGlobalActivity());
        assertTrue(BaseApplicationLike.isForeground());
    }
}
