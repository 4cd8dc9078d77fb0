/*
 * Drives the account tab: a header with the avatar, names, signature and VIP badge; the cache
 * size, app version and a persisted network switch; a list of operation entries; and taps that
 * open other screens. AccountFragment_ViewBinding fills the view fields and wires the clicks to
 * the package-private enter and clear methods. AccountPresenterImpl is created in onCreateView and
 * feeds operation data back through showOperations. Each onResume repeats the header refresh, the
 * operation load and the unread-count request, and onDestroy releases the presenter. While
 * attached, EventBus delivers login, logout and message events that update the header and the
 * unread badge on the main thread.
 */
package com.edu.owlclass.mobile.business.home.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseFragment;
import com.edu.owlclass.mobile.business.about.AboutUsActivity;
import com.edu.owlclass.mobile.business.article.collection.ArticleCollectionActivity;
import com.edu.owlclass.mobile.business.coupon.CouponListActivity;
import com.edu.owlclass.mobile.business.home.account.operation.OperationItemData;
import com.edu.owlclass.mobile.business.home.account.view.OperationItemView;
import com.edu.owlclass.mobile.business.home.mystudy.StudyDetailActivity;
import com.edu.owlclass.mobile.business.notice.NoticeActivity;
import com.edu.owlclass.mobile.business.order.OrderActivity;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.business.userdetail.UserDetailActivity;
import com.edu.owlclass.mobile.business.vip.VipCardListActivity;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.events.LogoutEvent;
import com.edu.owlclass.mobile.data.events.MsgEvent;
import com.edu.owlclass.mobile.data.message.MsgManager;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.KeywordHistory;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountFragment extends OwlBaseFragment implements AccountContract.OperationsView {

    private static final String TAG = "#AccountFragment";

    /**
     * These view fields are assigned by AccountFragment_ViewBinding and set back to null by its
     * unbind(), so they are only usable while the binding is live.
     */
    CircleImageView mAvatar;
    TextView mAppCache;
    TextView mVersionCode;
    SwitchButton mNetSwitch;
    TextView mWeiXinName;
    TextView mUserName;
    TextView mUserInfo;
    ImageView mVipState;
    LinearLayout containerOperation;
    View layoutOperation;
    TextView tvMsgCount;
    View mStatusBarView;

    /**
     * Stays null until onCreateView runs initPresenter(), so onResume() and onDestroy() depend on
     * onCreateView having run first.
     */
    private AccountContract.AccountPresenterContract presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The presenter is created here, after the base inflates the view, so it exists before onResume()
        // can call loadOperations or loadUnreadCount on it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initPresenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the header once at creation; onResume() repeats this so changes made on other screens
        // show when the tab is shown again.
        refreshUserInfo();
        refreshVipState();

        // The stored state is applied before the listener is attached below. Otherwise this
        // initial setChecked could write the same value back and report a switch statistic that
        // the user never made.
        boolean netSwicthState = PreferenceHelper.getInstance().getBoolean("account_net_switch_key", false);
        mNetSwitch.setChecked(netSwicthState);

        // getActivity() can return null when the fragment is not attached; in that case the
        // version label keeps whatever text the layout gave it.
        Activity activity = getActivity();
        if (activity != null) {
            String name = activity.getPackageName();
            try {
                // Looks up this app's own package with flags 0. If the lookup fails, the exception
                // is only printed and the label is left unchanged.
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(name, 0);
                // The label is a fixed prefix followed by versionName, so a versionName of "2.3.0"
                // shows the prefix directly followed by "2.3.0", with no separator.
                String version = "版本" + packageInfo.versionName;
                mVersionCode.setText(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        mNetSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Writes to the same preference key that is read above, so the switch state
                // survives a recreation of the view.
                PreferenceHelper.getInstance().putBoolean("account_net_switch_key", isChecked);
                AccountStatistics.trackNetSwitch(isChecked);
            }
        });

        refreshCacheSize();
        setupStatusBar(mStatusBarView);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新用户信息
        refreshUserInfo();
        refreshVipState();
        //消息未读数量
        MsgManager.getInstance().requestMessages(null);
        // Runs on every resume. showOperations removes the old children first, so repeated loads
        // replace the list instead of stacking duplicates.
        presenter.loadOperations();
        presenter.loadUnreadCount();
    }

    @Override
    public void onDestroy() {
        // Releases before super.onDestroy(); this asks the shared OperationManager to cancel its
        // current request.
        presenter.release();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach and unregistered in onDetach(), so message and login events only reach
        // an attached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        // The badge is visible only while hasUnRead is true; the count is set either way, and it
        // is only seen when the badge is visible.
        tvMsgCount.setVisibility(msgEvent.hasUnRead ? View.VISIBLE : View.GONE);
        tvMsgCount.setText(msgEvent.count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    protected String getPageName() {
        return "账号";
    }

    void clearCache() {
        // Nothing is deleted until the positive button is pressed; the negative button only
        // dismisses through the base class dismissDialog().
        new ConfirmDialog.Builder(getActivity())
                .setTitle("确认清除本地缓存?")
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        dismissDialog();
                    }
                })
                .setPositiveButton("确认", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        // Deletes the cache, then the saved search keywords. refreshCacheSize()
                        // runs after both, so the label shows the size measured after the
                        // deletion.
                        CacheManager.clearAllCache(getActivity());
                        KeywordHistory.clearKeywords();
                        refreshCacheSize();
                        AccountStatistics.trackClearCache();
                    }
                })
                .buildAndShow();
    }

    void enterVipCardList() {
        // Opens the member card list when logged in; otherwise it starts the login screen with
        // request code 1001. The statistic is reported in both cases.
        if (UserManager.getInstance().isLogin()) {
            final Intent intent = new Intent(getActivity(), VipCardListActivity.class);
            startActivity(intent);
        } else {
            final Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1001);
        }
        AccountStatistics.trackVipCard();
    }

    void enterCouponList() {
        // Uses the same login check as enterVipCardList: the coupon list when logged in, otherwise
        // login with request code 1001, and the statistic is reported either way.
        if (UserManager.getInstance().isLogin()) {
            final Intent intent = new Intent(getActivity(), CouponListActivity.class);
            startActivity(intent);
        } else {
            final Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, 1001);
        }
        AccountStatistics.trackCoupon();
    }

    void enterArticleCollect() {
        // Reports the statistic before navigating rather than after, but, as in the two methods
        // above, it is sent whether or not the user is logged in.
        AccountStatistics.trackArticleCollect();
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), ArticleCollectionActivity.class));
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1001);
        }
    }

    void enterAboutUs() {
        final Intent intent = new Intent(getActivity(), AboutUsActivity.class);
        startActivity(intent);
        AccountStatistics.trackAboutUs();
    }

    void enterUserDetail() {
        final Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        // Passes the current login state in the "flag_login" extra, because this screen opens
        // without any login check.
        intent.putExtra("flag_login", UserManager.getInstance().isLogin());
        startActivity(intent);
        AccountStatistics.trackUserDetail();
    }

    void enterNotice() {
        final Intent intent = new Intent(getActivity(), NoticeActivity.class);
        startActivity(intent);
        AccountStatistics.trackMessage();
    }

    void enterVipOrder() {
        final Intent intent = new Intent(getActivity(), OrderActivity.class);
        startActivity(intent);
        AccountStatistics.trackOrder();
    }

    void enterHistoryView() {
        Intent intent = new Intent(getActivity(), StudyDetailActivity.class);
        // Opens the same activity as enterCollectLearn; only the "Type" extra differs, 2 here and
        // 1 there.
        intent.putExtra("Type", 2);
        startActivity(intent);
        AccountStatistics.trackHistory();
    }

    void enterCollectLearn() {
        Intent intent = new Intent(getActivity(), StudyDetailActivity.class);
        intent.putExtra("Type", 1);
        startActivity(intent);
        AccountStatistics.trackCollectLearn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        refreshUserInfo();
    }

    /**
     * Returns the fragment with an empty argument Bundle; nothing in the shown code reads any
     * argument from it.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment mFragment = new AccountFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    private void initPresenter() {
        presenter = new AccountPresenterImpl(this);
    }

    private void refreshUserInfo() {
        // When logged in, the avatar URL is loaded through Glide with the default avatar as
        // placeholder, and the name, user name and signature are shown. When logged out, a login
        // prompt replaces the name, the other two lines are hidden and the default avatar is set
        // directly.
        if (UserManager.getInstance().isLogin()) {
            final RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_avatar_default);
            String avatarUrl = UserManager.getInstance().getUser().getPic();
            GlideUtils.getRequestManager(getActivity())
                    .load(avatarUrl)
                    .apply(options)
                    .into(mAvatar);
            String weixinName = UserManager.getInstance().getUser().getName();
            String userName = UserManager.getInstance().getUser().getUserName();
            String userInfo = UserManager.getInstance().getUser().getSignature();
            // Both null and "" fall back to the default motto, so a user with an empty signature
            // still gets a non-empty third line.
            if (userInfo == null || "".equals(userInfo)) {
                userInfo = "好好学习，天天向上～";
            }

            // These two views are made visible again here because the logged-out branch hides
            // them, and the header can switch between the two states through login and logout
            // events.
            mUserInfo.setVisibility(View.VISIBLE);
            mUserName.setVisibility(View.VISIBLE);

            mWeiXinName.setText(weixinName);
            mUserName.setText(userName);
            mUserInfo.setText(userInfo);
        } else {
            mWeiXinName.setText("请点击登录");
            mUserName.setVisibility(View.GONE);
            mUserInfo.setVisibility(View.GONE);
            mAvatar.setImageResource(R.mipmap.icon_avatar_default);
        }
    }

    private void refreshCacheSize() {
        try {
            // If computing the size throws any exception, the label falls back to "0M" instead of
            // keeping a stale value.
            String cacheSize = CacheManager.getCacheSize(getActivity());
            mAppCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            mAppCache.setText("0M");
        }
    }

    private void refreshVipState() {
        // The badge depends only on the user's status: -1 shows the expired icon, 1 shows the
        // member icon, and any other value such as 0 hides it. A null user also hides it.
        if (UserManager.getInstance().getUser() != null) {
            int status = UserManager.getInstance().getUser().getStatus();
            switch (status) {
                case -1:
                    mVipState.setVisibility(View.VISIBLE);
                    mVipState.setImageResource(R.mipmap.icon_vip_past);
                    break;
                case 1:
                    mVipState.setVisibility(View.VISIBLE);
                    mVipState.setImageResource(R.mipmap.icon_vip);
                    break;
                default:
                    mVipState.setVisibility(View.GONE);
                    break;
            }
        } else {
            mVipState.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOperations(List<OperationItemData> operationItemDataList) {
        // Old entries are removed first, so an empty or null list leaves the container empty as
        // well as hidden.
        containerOperation.removeAllViews();
        if (operationItemDataList == null || operationItemDataList.isEmpty()) {
            containerOperation.setVisibility(View.GONE);
            return;
        }

        // The outer section is made visible here, but the empty branch above hides only the inner
        // container.
        layoutOperation.setVisibility(View.VISIBLE);
        containerOperation.setVisibility(View.VISIBLE);
        for (int i = 0; i < operationItemDataList.size(); i++) {
            OperationItemData itemData = operationItemDataList.get(i);
            OperationItemView operationItemView = new OperationItemView(getContext());
            operationItemView.setData(itemData);
            // Only the last entry loses its separator line; with 3 items that is the one at i = 2,
            // where i + 1 equals the size of 3.
            if (i + 1 == operationItemDataList.size()) {
                operationItemView.hideSpaceLine();
            }
            containerOperation.addView(operationItemView);
        }
    }
}
