package com.lordara.base.version.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.app.HostActivity;
import com.zalnotix.ui.tvlayout.ScreenAdapter;
import com.zalnotix.ui.tvlayout.TvLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The debug panel behind the key pattern 346346: rows in a TvLinearLayout that scales them to the screen. */
@RunWith(RobolectricTestRunner.class)
public class VersionDebugDialogTest {

    @Test
    public void typedPatternShowsTheDeviceRowsScaledToTheScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        for (int key : new int[]{KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6,
                KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6}) {
            activity.onKeyUp(key, new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        VersionDebugDialog dialog = (VersionDebugDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // the rows are read on the IO thread and added on the main thread
        TvLinearLayout rows = dialog.findViewById(R.id.ly_contain);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView pkg = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && ((TextView) rows.getChildAt(i)).getText().toString().startsWith("包")) {
                pkg = (TextView) rows.getChildAt(i);
            }
        }
        assertTrue(pkg.getText().toString().endsWith(": com.edu.owlclass.mobile"));
        // the app's start sized the screen adapter; the layout scales each 22 px row text by its average ratio
        float ratio = (ScreenAdapter.getWidthRatio() + ScreenAdapter.getHeightRatio()) / 2f;
        assertTrue(ratio != 1f);
        assertEquals((int) Math.ceil(22 * ratio), (int) pkg.getTextSize());
    }
}
