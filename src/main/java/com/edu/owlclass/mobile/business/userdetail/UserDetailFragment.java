/*
 * Shows the logged-in user's avatar, name, gender, signature and membership state from
 * UserManager, refreshed when the view is set up and on every resume. Save sends the signature
 * through the view model's login request and stores the user built from the reply. Logout asks for
 * confirmation, then calls the view model's logout. On a true status it clears the stored user and
 * the Weixin login. The view fields are bound by ButterKnife in initView, before refreshUserInfo
 * first reads them.
 */
package com.edu.owlclass.mobile.business.userdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlFragmentVM;
import com.edu.owlclass.mobile.data.api.LoginResp;
import com.edu.owlclass.mobile.data.api.LogoutResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.data.viewmodel.callback.SimpleRequestCallback;
import com.edu.owlclass.mobile.databinding.UserDetailFragmentBinding;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.zalnotix.base.http.request.error.HttpError;

import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息
 */

public class UserDetailFragment extends BaseOwlFragmentVM<UserDetailFragmentBinding, UserDetailFragmentViewModel> {

    private static final String TAG = "UserDetailFragment";

    public static UserDetailFragment create() {
        Bundle bundle = new Bundle();
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Binding must come first, because the view fields stay null until it runs and
        // refreshUserInfo uses them at once.
        ButterKnife.bind(this, binding.getRoot());
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so that changes to the stored user made elsewhere show up.
        refreshUserInfo();
    }

    @Override
    public String getPageName() {
        return "个人信息页";
    }

    EditText mNickName;
    EditText mGender;
    EditText mSdf;
    CircleImageView mAvatar;
    TextView mUserName;
    TextView mVipState;
    FrameLayout mSave;
    ProgressBar logoutLoading;

    public void logout() {
        new ConfirmDialog.Builder(getActivity())
                .setTitle("确认退出当前账号?")
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // The loading bar is shown in onStart and hidden in onFinish, so it covers
                        // the whole request.
                        viewModel.logout(new SimpleRequestCallback<LogoutResp>() {
                            @Override
                            public void onStart() {
                                showLogoutLoading();
                            }

                            @Override
                            public void onSuccess(LogoutResp logoutResp) {
                                // When status is false the failure is only logged, and the stored
                                // user and Weixin login stay as they were.
                                if (logoutResp.status) {
                                    // track
                                    UserDetailTracker.trackLogout(UserManager.getInstance().getUser().getUserName());
                                    UserManager.getInstance().clearUser();
                                    UmengShare.getInstance().logoutWeixin();
                                } else {
                                    LogUtils.logError(TAG, "登出失败");
                                }
                            }

                            @Override
                            public void onError(HttpError error) {
                                LogUtils.logError(TAG, "登出失败 : " + error.getCode() + " msg : " + error.toString());
                            }

                            @Override
                            public void onFinish() {
                                hideLogoutLoading();
                            }
                        });

                    }
                })
                .buildAndShow();
    }


    public void back() {
        getActivity().finish();
    }

    public void save() {
        final String pwd = mSdf.getText().toString().trim();
        // After trimming, empty text shows the success toast without sending any request.
        if ("".equals(pwd)) {
            ToastUtils.show("保存成功");
            return;
        }
        // The signature text goes to viewModel.login, which pairs it with the stored member id.
        viewModel.login(pwd, new SimpleRequestCallback<LoginResp>() {
            @Override
            public void onStart() {
                // The button stays unclickable until onFinish, which runs after either success or
                // error.
                mSave.setClickable(false);
            }

            @Override
            public void onSuccess(LoginResp loginResp) {
                LogUtils.logInfo(TAG, "个性签名同步成功");
                ToastUtils.show("保存成功");

                // The stored user is replaced with one built from the response.
                UserModel userModel = UserModel.fromResp(loginResp);
                UserManager.getInstance().saveUser(userModel);
            }

            @Override
            public void onError(HttpError error) {
                ToastUtils.show("保存失败，请稍后重试");
            }

            @Override
            public void onFinish() {
                mSave.setClickable(true);
            }
        });
    }

    public void showLogoutLoading() {
        logoutLoading.setVisibility(View.VISIBLE);
    }

    public void hideLogoutLoading() {
        logoutLoading.setVisibility(View.GONE);
    }

    private void refreshUserInfo() {
        // When no user is logged in, the fields keep their layout text; only the cursor set-up
        // below is applied.
        if (UserManager.getInstance().isLogin()) {
            String avatar = UserManager.getInstance().getUser().getPic();
            GlideUtils.getRequestManager(this).load(avatar).apply(new RequestOptions().error(R.mipmap.icon_logo_owl)
                    .placeholder(R.mipmap.icon_logo_owl)).into(mAvatar);

            String nickName = UserManager.getInstance().getUser().getName();
            String gender = UserManager.getInstance().getUser().getSex();
            String sdf = UserManager.getInstance().getUser().getSignature();
            // A null or empty signature is shown as a default motto.
            if (TextUtils.isEmpty(sdf)) {
                sdf = "好好学习，天天向上～";
            }
            mNickName.setText(nickName);
            mUserName.setText(nickName);
            mGender.setText(gender);
            mSdf.setText(sdf);
            refreshVipState();
        }

        // The cursor stays hidden until the field is tapped, and onSdfClick then shows it. The
        // listener is set again on each refresh, replacing the old one.
        mSdf.setCursorVisible(false);
        mSdf.setOnClickListener(this::onSdfClick);
    }

    private void onSdfClick(View v) {
        mSdf.setCursorVisible(true);
    }


    /**
     * Status 1 shows the expiry time, -1 shows expired, and 0 or any other value shows empty text.
     */
    private void refreshVipState() {
        if (UserManager.getInstance().getUser() != null) {
            String text = "";
            int sta = UserManager.getInstance().getUser().getStatus();
            String endTime = UserManager.getInstance().getUser().getExpire();
            switch (sta) {
                case 1:
                    text = "会员状态：" + endTime + "过期";
                    break;
                case 0:
                    break;
                case -1:
                    text = "会员状态：已过期";
                    break;
            }
            LogUtils.logInfo(TAG, "showVipState :" + text);
            mVipState.setText(text);
            // The view is only hidden here. Example: status -1 with an empty expire sets the
            // expired text but hides the view.
            if (endTime == null || "".equals(endTime)) {
                mVipState.setVisibility(View.GONE);
            }
        }
    }
}
