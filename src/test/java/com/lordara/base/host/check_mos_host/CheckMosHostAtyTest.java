package com.lordara.base.host.check_mos_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.edu.owlclass.mobile.base.BaseAppConfig;
import com.lordara.base.R;
import com.lordara.base.app.ApplicationHelper;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.app.HostActivity;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.RomUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Each started page checks ro.mos.host; on a TV ROM that replaces hosts an empty one opens the warning page. */
@RunWith(RobolectricTestRunner.class)
public class CheckMosHostAtyTest {

    private ApplicationHelper appConfig;

    private void useConfig(ApplicationHelper helper) throws Exception {
        Field field = BaseApplicationLike.class.getDeclaredField("sApplicationHelper");
        field.setAccessible(true);
        if (appConfig == null) appConfig = (ApplicationHelper) field.get(null);
        field.set(null, helper);
    }

    @After
    public void tearDown() throws Exception {
        if (appConfig != null) useConfig(appConfig);
        RomUtils.setRomType(-1);
    }

    private static Intent startedWithin(Application app, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;   // the check runs on a worker thread
        Intent started = null;
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void anEmptyMosHostOnATvRomOpensTheWarningPageAndStopsTheUpdateService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RomUtils.setRomType(RomUtils.TYPE_YUNOS);
        Robolectric.buildActivity(HostActivity.class).setup();   // the app's own config replaces no host
        assertNull(startedWithin(app, 500));

        useConfig(new BaseAppConfig() {
            @Override
            public boolean isHostReplaceEnabled() {
                return true;
            }
        });
        Robolectric.buildActivity(HostActivity.class).setup();
        Intent started = startedWithin(app, 3000);
        assertEquals(CheckMosHostAty.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1)
                .getAction().endsWith("ACTION_KILL_MYSELF_" + app.getPackageName()));

        CheckMosHostAty page = Robolectric.buildActivity(CheckMosHostAty.class, started).setup().get();
        String info = ((TextView) page.findViewById(R.id.tv)).getText().toString();
        assertTrue(info.contains("应用包名：" + app.getPackageName() + "\n应用版本：" + AppUtils.getVersionName(app)));
    }
}
