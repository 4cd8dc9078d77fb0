package com.lordara.base.trans_aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {

    @Test
    public void downloadedUpdateIsOfferedOverTheTransparentPageAndCancelClosesIt() {
        AppVInfo info = new AppVInfo();
        info.versionName = "2.0.0";
        info.versionCode = 200;
        info.desc = new String[]{"faster start"};
        TransparentActivity.startUpdateDialogActivity(info, "/data/update.apk");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), started.getComponent().getClassName());

        TransparentActivity activity = Robolectric.buildActivity(TransparentActivity.class, started).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.version_version)).getText().toString());

        dialog.findViewById(R.id.version_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
