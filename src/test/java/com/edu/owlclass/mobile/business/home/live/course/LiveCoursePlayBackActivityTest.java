package com.edu.owlclass.mobile.business.home.live.course;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.edu.owlclass.mobile.MainApplication;
import com.edu.owlclass.mobile.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveCoursePlayBackActivityTest {


    private static LiveCoursePlayBackActivity launch() {
        // the account screen's mobile-data switch is kept across tests: start from "not allowed"
        com.edu.owlclass.mobile.utils.PreferenceHelper.getInstance().putBoolean("account_net_switch_key", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCoursePlayBackActivity.class)
                .putExtra(LiveCoursePlayBackActivity.EXTRA_URL, "http://localhost/replay/7.m3u8")
                .putExtra(LiveCoursePlayBackActivity.EXTRA_TITLE, "第一讲 回放")
                .putExtra(LiveCoursePlayBackActivity.EXTRA_COURSE_ID, 3)
                .putExtra(LiveCoursePlayBackActivity.EXTRA_CHAPTER_ID, 7);
        return Robolectric.buildActivity(LiveCoursePlayBackActivity.class, intent).setup().get();
    }

    @Test
    public void mobileDataAsksBeforePlayingAndContinueAllowsIt() {
        // Robolectric's default network is mobile data
        LiveCoursePlayBackActivity activity = launch();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.mobileAllowed);

        dialog.clickConfirm();
        assertTrue(activity.mobileAllowed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wifiPlaysWithoutAsking() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
