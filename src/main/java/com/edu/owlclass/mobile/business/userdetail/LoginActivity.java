/*
 * Hosts a UserLoginFragment in its container and closes with RESULT_OK once a LoginEvent arrives
 * while UserManager reports a logged-in user. requireLogin is a static gate that other screens
 * call before actions needing a user. The activity registers on the event bus in onCreate and
 * unregisters in onDestroy.
 */
package com.edu.owlclass.mobile.business.userdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.lordara.base.util.ActivityLauncher;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */

public class LoginActivity extends OwlBaseActivity {
    /**
     * Returns the current login state. When false it also opens this activity, so callers should
     * stop the guarded action and wait for the result.
     */
    public static boolean requireLogin(Context context) {
        boolean isLogin = UserManager.getInstance().isLogin();
        if (!isLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            ActivityLauncher.startActivity2(context, intent);
        }
        return isLogin;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageName() {
        return "登录页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, new UserLoginFragment());
        fragmentTransaction.commit();
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        // Login state is checked again rather than trusting the event alone, so the page stays
        // open if no user is logged in.
        if (UserManager.getInstance().isLogin()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
