package com.edu.owlclass.mobile.business.userdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LoginResp;
import com.edu.owlclass.mobile.data.api.LogoutResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.zalnotix.base.http.PendingRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a request's failure, which comes back from a network thread, has shown. */
    private static void waitUntil(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void showsTheStoredUserAndLogsOutOnlyWhenTheServerAgrees() throws Exception {
        UserModel user = new UserModel();
        user.setMemberId(5);
        user.phoneNumber = "13800000000";
        user.setName("Xiao Ming");
        user.setSex("男");
        user.setStatus(1);
        user.setExpire("2027-01-01");
        UserManager.getInstance().setUser(user);
        // as the account tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("flag_login", UserManager.getInstance().isLogin());
        Activity activity = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();

        assertEquals("Xiao Ming", text(activity, R.id.nickName));
        assertEquals("Xiao Ming", text(activity, R.id.userName));
        assertEquals("男", text(activity, R.id.gender));
        assertEquals("好好学习，天天向上～", text(activity, R.id.sdf));
        assertEquals("会员状态：2027-01-01过期", text(activity, R.id.vipState));

        // a new signature is sent; the server can't be reached
        activity.findViewById(R.id.save).performClick();
        assertNotNull(PendingRequests.find(LoginResp.class));

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_logout).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).clickConfirm();
        View loading = activity.findViewById(R.id.logout_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitUntil(() -> loading.getVisibility() != View.VISIBLE);
        // the save's failure comes back on its own network thread, maybe after the logout's
        waitUntil(() -> ShadowToast.showedToast("保存失败，请稍后重试"));
        assertTrue(ShadowToast.showedToast("保存失败，请稍后重试"));
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(UserManager.getInstance().isLogin());

        // the server agrees: the login is cleared and the page turns to the login page
        activity.findViewById(R.id.btn_logout).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).clickConfirm();
        PendingRequests.answer(PendingRequests.find(LogoutResp.class), "{\"status\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(UserManager.getInstance().isLogin());
        assertNotNull(activity.findViewById(R.id.btn_wechat_login));
    }
}
