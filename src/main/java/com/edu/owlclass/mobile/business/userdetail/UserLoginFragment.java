/*
 * Login page whose WeChat button starts UserManager's Weixin login and watches the result it
 * returns. On success the user is sent on to the questionnaire or to phone login, depending on the
 * reply. The loading view is shown on the click and on LoginLoadingEvent, and hidden on error and
 * on every resume. Event bus registration follows the view: it is made in initView and removed in
 * onDestroyView.
 */
package com.edu.owlclass.mobile.business.userdetail;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlFragment;
import com.edu.owlclass.mobile.business.userdetail.mobilelogin.MobileLoginActivity;
import com.edu.owlclass.mobile.business.userdetail.question.QuestionActivity;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.LoginResp;
import com.edu.owlclass.mobile.data.events.LoginLoadingEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.databinding.LoginFragmentBinding;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.lordara.base.util.StringUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */

public class UserLoginFragment extends BaseOwlFragment<LoginFragmentBinding> implements View.OnClickListener {

    public static final String TAG = UserLoginFragment.class.getSimpleName();

    public static UserLoginFragment create() {
        Bundle bundle = new Bundle();
        UserLoginFragment fragment = new UserLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The root consumes every touch so taps do not fall through to views stacked beneath the
        // page.
        binding.getRoot().setOnTouchListener((View v, MotionEvent event) -> consumeTouch(v, event));
        binding.setClickListener(this);
        setTitle("登录");
        // Applies a back listener that was set before the view existed.
        if (backClickListener != null) getTitleBar().setBackClickListener(backClickListener);
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the loading view on every resume, for example after returning from another screen.
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat_login:
                UserDetailTracker.trackLogin();
                showLoading();
                // The observer is tied to this fragment's lifecycle, so no updates arrive after it
                // is destroyed.
                UserManager.getInstance().loginWithWeixin().observe(this,
                        resource -> handleLoginResource(resource));
                break;
        }

    }

    private void handleLoginResource(Resource resource) {
        // SUCCESS and ERROR are handled; other statuses leave the loading view as it is.
        switch (resource.getStatus()) {
            case SUCCESS:
                onWxLoginSuccess((LoginResp) resource.getData());
                break;
            case ERROR:
                hideLoading();
                break;
            default:
                break;
        }
    }

    private void onWxLoginSuccess(LoginResp rsp) {
        Log.i(TAG,"[alex] -- onWxLoginSuccess" + rsp);
        LogUtils.logInfo(TAG, rsp.toString());
        // Login completes only with a phone number and auth true; a questionnaire status of 0 then
        // opens the questionnaire. Otherwise phone login opens, told whether a number exists.
        // Example: a number with auth false passes true.
        if (!StringUtils.isEmpty(rsp.getPhoneNumber()) && rsp.auth) {
            UserManager.getInstance().onLoginSuccess();
            if(rsp.getQuestionnaireStatus()==0){
                QuestionActivity.start(getActivity(),rsp.getQuestionUrl());
            }
        } else {
            MobileLoginActivity.start(getActivity(),!StringUtils.isEmpty(rsp.getPhoneNumber()));
        }
    }

    /**
     * Shows the loading view when another screen posts this event.
     */
    @Subscribe
    public void onLoginLoading(LoginLoadingEvent event) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Kept so initView can apply it once the title bar exists.
     */
    private View.OnClickListener backClickListener;

    public void setBackListener(View.OnClickListener clickListener) {
        this.backClickListener = clickListener;
        // Before the view exists (the usual case) initView applies the kept listener.
        if (getView() != null) getTitleBar().setBackClickListener(backClickListener);
    }

    // consumes every touch so it does not reach the views below
    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public String getPageName() {
        return "用户登陆页";
    }
}
