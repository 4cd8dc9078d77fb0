package com.edu.owlclass.mobile.business.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpgradeActivityTest {

    /** Clicks through ButterKnife's static debounce, which an earlier test's reset looper can leave shut. */
    private static void click(View v) throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        v.performClick();
    }

    @Test
    public void agreementGatesTheUpgradeAndAFailedUpgradeToastsAndCanBeRetried() throws Exception {
        // as the VIP card list starts it, for a pre-school card
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeActivity.class).putExtra("SRC_GRADE", 100);
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class, intent).setup().get();
        // grade 100 is followed by grade 1
        assertEquals("将学前教育会员升级为一年级会员后，学前教育会员将失效",
                ((TextView) activity.findViewById(R.id.tv_tips2)).getText().toString());
        assertEquals("升级后可观看一年级全部课程", ((TextView) activity.findViewById(R.id.tv_tips3)).getText().toString());

        View upgrade = activity.findViewById(R.id.tv_upgrade);
        View check = activity.findViewById(R.id.tv_check);
        View loading = activity.findViewById(R.id.loading);
        assertFalse(upgrade.isEnabled());
        click(check);
        assertTrue(upgrade.isEnabled());
        click(check);
        assertFalse(upgrade.isEnabled());
        click(check);

        // back while the request runs cancels it and stays
        click(upgrade);
        assertEquals(View.VISIBLE, loading.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(activity.isFinishing());

        // asked again, the request fails: a toast, and the screen stays for another try
        click(upgrade);
        assertEquals(View.VISIBLE, loading.getVisibility());
        long end = System.currentTimeMillis() + 15000;
        while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("数据请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
