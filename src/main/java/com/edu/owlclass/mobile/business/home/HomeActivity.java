/*
 * Hosts the main screen: a bottom OwlNavigator with three tabs, where selecting a tab swaps
 * fragments in the container through a FragmentSwitcher. onCreate() builds the tabs, starts patch,
 * update, unread-count and message services on an IO thread, selects the tab named by the Intent
 * and re-requests user info. The second tab is gated by login: selecting it without a login sets
 * pendingLogin. That flag is resolved either by a LoginEvent that reselects the tab, or by
 * onResume() restoring the previous tab. Event-bus subscribers open detail, meal and search pages,
 * and drive the red dot and a one-off notice popup shown only on the first tab.
 */
package com.edu.owlclass.mobile.business.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.AppUpdateListener;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.home.account.OperationManager;
import com.edu.owlclass.mobile.business.home.seletcourse.PreLayoutHelper;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.business.home.seletcourse.view.MsgtPopWindow;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.search.SearchActivity;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.LoginReq;
import com.edu.owlclass.mobile.data.api.LoginResp;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.data.globalparams.GlobalParamsManager;
import com.edu.owlclass.mobile.data.events.SearchEvent;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.events.MsgEvent;
import com.edu.owlclass.mobile.data.events.OperaInfoEvent;
import com.edu.owlclass.mobile.data.events.SizeEvent;
import com.edu.owlclass.mobile.data.events.StatusEvent;
import com.edu.owlclass.mobile.data.message.MsgManager;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.PermissionUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.utils.StatusBarUtils;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.OwlNavigator;
import com.lordara.base.hotpatch.HotPatchManager;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.StringUtils;
import com.lordara.base.version.VersionManager;
import com.lordara.base.version.listener.impl.PreCheckResultListener;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends OwlBaseActivity {

    private static final String SELECT_TAB_KEY = "selectTab";
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Index of the tab that needs a logged-in user; in createTabs() order this is the "学习" tab.
     */
    private static final int LOGIN_TAB = 1;

    FrameLayout mContainer;
    OwlNavigator mOwlNavigator;
    //提示弹框
    private MsgtPopWindow popWindow;

    /**
     * Unread flags from two event sources; the last navigator item is marked when either one is
     * true.
     */
    private boolean hasOperaInfo = false;
    private boolean hasMsg = false;
    /**
     * Limits the notice popup to one showing per activity instance, even if the first tab is
     * selected again.
     */
    private boolean popupShown = false;

    private FragmentSwitcher fragmentSwitcher;

    /**
     * Index of the tab whose fragment is shown. A blocked tap on the login tab never changes it.
     */
    private int currentTab;
    /**
     * True while a tap on LOGIN_TAB waits for the user to log in; cleared by the next selection or
     * by onLogin().
     */
    private boolean pendingLogin;
    View rootView;

    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * The index is read back by selectTab(), whether the activity is newly created or reused
     * through onNewIntent().
     */
    public static void start(Context context, int selectTab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(SELECT_TAB_KEY, selectTab);
        ActivityLauncher.startActivity2(context, intent);
    }

    /**
     * Builds the navigator and its listener. It must run before selectTab(), because selecting an
     * item calls this listener, which needs fragmentSwitcher.
     */
    private void initNavigator() {
        fragmentSwitcher = new FragmentSwitcher();

        HomeTabAdapter adapter = new HomeTabAdapter();
        adapter.setTabs(TabItem.createTabs());

        mOwlNavigator.setGravityMode(119);
        mOwlNavigator.setAdapter(adapter);
        currentTab = 0;
        mOwlNavigator.addListener(new OwlNavigator.OnItemSelectionListener() {
            @Override
            public void onItemSelected(boolean programChanged, OwlNavigator.TabHolder tabHolder, int position) {
                // Reset first, so a pending flag from an earlier blocked tap never survives a
                // later selection.
                pendingLogin = false;
                // When requireLogin returns false, the tab is not highlighted or switched and
                // currentTab stays the same, so onResume() can put the navigator back.
                if (position == LOGIN_TAB && !LoginActivity.requireLogin(HomeActivity.this)) {
                    pendingLogin = true;
                    return;
                }

                tabHolder.setSelectedState(tabHolder, true);

                currentTab = position;
                // A notice that arrived while another tab was showing is displayed once the user
                // comes back to the first tab.
                if (position == 0 && popWindow != null) {
                    showPopWindow();
                }

                // Shows the chosen fragment, adding it on first use, and hides every other
                // fragment.
                fragmentSwitcher.switchToIndex(HomeActivity.this, R.id.container, position);
                PreLayoutHelper.getInstance().recordPosition(position);

            }

            @Override
            public void onItemUnselected(boolean programChanged, OwlNavigator.TabHolder tabHolder, int position) {
                tabHolder.setSelectedState(tabHolder, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);

        saveAppVersion();
        initNavigator();

        // initServices runs off the main thread; MsgManager later delivers the fetched notices to
        // handleMessages.
        MainApplicationLike.runOnIOThread(this::initServices);

        // Called after initNavigator() so the listener is in place; with no extra, tab 0 is
        // selected.
        selectTab(getIntent());
        checkNoticeTips();
        requestUserInfo();
        StatusBarUtils.setStatusBarStyle(this, true);
    }

    private void initServices() {
        // 获取热更新补丁
        HotPatchManager.requestPatch(this);

        // 监听版本更新
        VersionManager.getInstance().check(new PreCheckResultListener(this, new AppUpdateListener(this)));

        // 获取消息未读数
        MsgManager.getInstance().refreshUnreadCount();

        // 获取活动运营未读状态
        OperationManager.getInstance().refreshUnreadState();

        MsgManager.getInstance().requestMessagesForCallback(this::handleMessages);
    }

    /**
     * Only the latest special notice in the fetched list is shown; if there is none, nothing
     * happens.
     */
    private void handleMessages(List<NoticeBean> noticeBeans) {
        NoticeBean latestSpecial = MsgManager.getInstance().findLatestSpecial(noticeBeans);
        if (latestSpecial != null) {
            showNotice(latestSpecial);
        }
    }

    /**
     * Re-requests login data for the stored member id, but only when a user exists. On success
     * with a valid phone number it persists the user and calls logoutWeixin(). Errors are ignored.
     */
    private void requestUserInfo() {
        UserModel userModel = UserManager.getInstance().getUser();
        if (userModel != null) {
            LoginReq.createByMemberId(userModel.getMemberId()).execute(
                    new RequestEncoder() {
                        @Override
                        public void onHttpSuccess(String requestTag, Object result) {
                            UserModel userModel = UserModel.fromResp((LoginResp) result);
                            if (userModel != null && StringUtils.isPhoneNumber(userModel.phoneNumber)) {
                                UserManager.getInstance().saveUser(userModel);
                                UmengShare.getInstance().logoutWeixin();
                            }
                        }

                        @Override
                        public void onHttpError(String requestTag, int requestId, HttpError error) {
                        }
                    },
                    LoginResp.class
            );
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent keeps getIntent() in step with the newest launch for any later reads.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // A missing extra defaults to the first tab.
        int index = intent.getIntExtra(SELECT_TAB_KEY, 0);
        mOwlNavigator.selectItemAt(index);
    }

    private void checkNoticeTips() {
        // The notification prompt is skipped below KitKat (API 19).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // "NOTICE_TIPS" defaults to true and is set to false only by the dialog's "不再提醒" button.
        boolean showNoticeTips = PreferenceHelper.getInstance().get("NOTICE_TIPS", true);

        if (showNoticeTips && !PermissionUtils.isNotificationEnabled(this)) {
            showNoticeDialog();
        }
    }

    private void showNoticeDialog() {
        new ConfirmDialog.Builder(this)
                .setTitle("您的“通知”功能未开启~")
                .setPositiveButton("不再提醒", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog) {
                        PreferenceHelper.getInstance().put("NOTICE_TIPS", false);
                        dialog.dismiss();
                    }
                }).setNegativeButton("前往设置", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog) {
                // This button opens app settings and leaves the preference unchanged, so the
                // prompt can appear again on a later onCreate().
                PermissionUtils.openAppSettings(HomeActivity.this);
            }
        }).buildAndShow();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UserManager.getInstance().refreshUserInfo();

        GlobalParamsManager.getInstance().fetch();

        // If the user comes back without logging in while pendingLogin is still set, currentTab is
        // reselected so the navigator's selection matches the fragment still shown.
        if (pendingLogin) {
            mOwlNavigator.selectItemAt(currentTab);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, then releases the shared managers and cancels their requests before
        // the base teardown.
        EventBusUtils.unregister(this);

        UserManager.getInstance().cancelUserInfoRefresh();

        MsgManager.getInstance().cancelRequest();
        OperationManager.getInstance().cancelRequest();

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // Only a login started from the gated tab switches to that tab; any other login leaves the
        // current tab alone.
        if (pendingLogin) {
            pendingLogin = false;
            mOwlNavigator.selectItemAt(LOGIN_TAB);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skip2Course(StatusEvent event) {
        Intent intent = new Intent(this, DetailActivity.class);
        // StatusEvent.status is passed as the course id, and SizeEvent.size below is passed as the
        // meal id.
        intent.putExtra("COURSE_ID", event.status);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skip2Meal(SizeEvent event) {
        Intent intent = new Intent(this, MealActivity.class);
        intent.putExtra("MEAL_ID", event.size);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skip2Search(SearchEvent event) {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        hasMsg = msgEvent.hasUnRead;
        refreshNavigator();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperaInfoEvent(OperaInfoEvent event) {
        hasOperaInfo = event.hasUnRead;
        refreshNavigator();
    }

    /**
     * The popupShown guard keeps this to a single showing. Showing the popup marks its notice read
     * and reports an exposure using the notice title.
     */
    private void showPopWindow() {
        if (popWindow != null && !popupShown) {
            popWindow.show(getSupportFragmentManager(), "tag");
            popupShown = true;

            NoticeBean noticeBean = popWindow.getNotice();

            // 标记当前消息为已读
            MsgManager.getInstance().markNoticeRead(noticeBean);

            // 上报首页弹窗消息曝光数据
            SelectCourseTracker.trackMessageExpose(noticeBean.title);
        }
    }

    private void showNotice(NoticeBean noticeBean) {
        // 开启pop
        if (popWindow == null) {
            // The first notice creates the popup. Later notices are ignored because the existing
            // popWindow is reused.
            popWindow = new MsgtPopWindow(noticeBean);
        }

        if (currentTab == 0) {
            showPopWindow();
        }
    }

    private void refreshNavigator() {
        // The red dot on the last item reflects both unread sources combined.
        mOwlNavigator.setLastItemRedDotVisible(hasMsg || hasOperaInfo);
    }

    private void saveAppVersion() {
        // Stores the current version code under "app_version".
        PreferenceHelper.getInstance().put("app_version", AppUtils.getVersionCode(getApplicationContext()));
    }

    @Override
    protected boolean needsStoragePermission() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected String getPageName() {
        return "首页";
    }
}
