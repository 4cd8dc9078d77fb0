/*
 * Shows either the user detail page or the login page in its container, picked from the LOGIN_FLAG
 * extra. It then follows LoginEvent and LogoutEvent from the default event bus to switch between
 * the two. Both fragments are created with the activity and reused through one FragmentSwitcher.
 */
package com.edu.owlclass.mobile.business.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlActivity;
import com.edu.owlclass.mobile.business.home.FragmentSwitcher;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.events.LogoutEvent;
import com.edu.owlclass.mobile.databinding.ActivityUserdetailBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息
 */

public class UserDetailActivity extends BaseOwlActivity<ActivityUserdetailBinding> {

    public static final String LOGIN_FLAG = "flag_login";
    private FragmentSwitcher switcher;

    /**
     * Index 0 is the detail page and index 1 the login page; showPage and the event handlers rely
     * on this order.
     */
    private Fragment[] fragments = {
            UserDetailFragment.create(),
            UserLoginFragment.create(),
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userdetail;
    }

    @Override
    protected String getPageName() {
        return "用户详情页";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra counts as logged out, so the login page (index 1) is shown.
        boolean isLogined = getIntent().getBooleanExtra(LOGIN_FLAG, false);
        showPage(isLogined ? 0 : 1);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showPage(int index) {
        // The switcher is created on the first showPage call and then reused for every switch.
        if (switcher == null) {
            switcher = new FragmentSwitcher(fragments);
        }
        switcher.replaceFragmentAt(this, binding.container.getId(), index);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        showPage(0);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        showPage(1);
    }
}
