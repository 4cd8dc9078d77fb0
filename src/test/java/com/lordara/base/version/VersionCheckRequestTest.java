package com.lordara.base.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.lordara.base.R;
import com.lordara.base.version.bean.AppInfo;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.UpdateDialog;
import com.lordara.base.version.listener.CheckResultListener;
import com.lordara.base.version.listener.CheckResultListenerProxy;
import com.lordara.base.version.listener.impl.DefaultCheckResultListener;
import com.lordara.base.version.support.VersionSp;
import com.zalnotix.base.http.core.RequestEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckRequestTest {

    /** The request's HTTP callback, as the HTTP engine calls it with the parsed reply. */
    private static RequestEncoder replyHandler(VersionCheckRequest request) throws Exception {
        Field field = VersionCheckRequest.class.getDeclaredField("callback");
        field.setAccessible(true);
        return (RequestEncoder) field.get(request);
    }

    @Test
    public void newVersionInTheReplyEndsInTheUpdateDialog() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        VersionCheckRequest request = new VersionCheckRequest(context, new AppInfo(context),
                new CheckResultListenerProxy(context, new DefaultCheckResultListener(activity)));

        AppVInfo reply = new AppVInfo();
        reply.versionName = "2.0.0";
        reply.versionCode = 200;
        reply.desc = new String[]{"faster start"};
        replyHandler(request).onHttpSuccess("update", reply);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(200, VersionSp.getLatestVersion(context));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertTrue(dialog.isShowing());
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.version_version)).getText().toString());
        assertEquals("1. faster start\n", ((TextView) dialog.findViewById(R.id.version_description)).getText().toString());
    }

    @Test
    public void noUpdateReplyReachesTheListenerAsAFailedCheck() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final int[] failedCode = {0};
        CheckResultListener listener = new CheckResultListener() {
            @Override public void onBeforeCheck() { }
            @Override public void onNewVersion(AppVInfo info) { }
            @Override public void showUpdateDialog(AppVInfo info) { }
            @Override public void onCheckFailed(int statusCode) { failedCode[0] = statusCode; }
        };
        VersionCheckRequest request = new VersionCheckRequest(context, new AppInfo(context),
                new CheckResultListenerProxy(context, listener));

        replyHandler(request).onHttpError("update", 204, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(204, failedCode[0]);
    }
}
