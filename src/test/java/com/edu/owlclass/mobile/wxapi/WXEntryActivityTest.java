package com.edu.owlclass.mobile.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.lordara.base.app.HostActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatSignInRefusedOrCancelledLeavesTheUserLoggedOut() {
        UserManager.getInstance().clearUser();
        // a screen that needs a login opens the login page
        Activity screen = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertFalse(LoginActivity.requireLogin(screen));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity loginPage = Robolectric.buildActivity(LoginActivity.class, login).setup().get();

        // the WeChat SDK finds no WeChat app here and refuses
        loginPage.findViewById(R.id.btn_wechat_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("请确保手机已安装微信"));
        assertFalse(UserManager.getInstance().isLogin());

        // WeChat's answer that the user cancelled: the entry page closes, nobody is logged in
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);
        Intent fromWeChat = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        assertTrue(entry.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(loginPage.isFinishing());
    }
}
