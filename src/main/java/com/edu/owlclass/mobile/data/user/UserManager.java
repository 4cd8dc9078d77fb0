/*
 * Process-wide holder of the signed-in user, created lazily by getInstance. A WeChat login runs
 * Umeng authorization and then a LoginReq, and parks the result in cachedUser. The login screens
 * then either commit it with onLoginSuccess, which moves it into user and persists it under the
 * "USER" preference key, or drop it with onLogout. restoreUser reloads user from that preference,
 * and refreshUserInfo fetches it again by member id, clearing it when the reply has no phone
 * number or the server answers 204 or 403. Login, logout and restore are announced on the default
 * EventBus.
 */
package com.edu.owlclass.mobile.data.user;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.base.EventReporter2;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.LoginReq;
import com.edu.owlclass.mobile.data.api.LoginResp;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.data.events.LogoutEvent;
import com.edu.owlclass.mobile.data.events.UserRestoreEvent;
import com.edu.owlclass.mobile.data.events.WeixinAuthEvent;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.utils.social.UmengShare;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Map;

public class UserManager {
    private static final String TAG = "UserManager";

    private static UserManager instance;
    private RequestEncoder callback;
    private UserModel user;
    /**
     * Id of the latest refresh request, kept so the next refresh or cancelUserInfoRefresh can
     * cancel it.
     */
    private String requestId;

    /**
     * Holds a login result that is not committed yet: getMemberId and setPhoneNumber read and edit
     * it, and restoreCachedUser or onLogout empty it.
     */
    private UserModel cachedUser;//缓存用户信息，在登录后调用

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * True when the WeChat SDK reports the app installed with a positive API level, or otherwise
     * when any installed package is named com.tencent.mm; a null package list gives false.
     */
    public static boolean isWeixinAvailable() {
        Context context = MainApplicationLike.getContext();
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "Your WeChat AppId");
        // 检查微信是否已安装并支持API
        if (msgApi.isWXAppInstalled() && msgApi.getWXAppSupportAPI() > 0) {
            return true;
        }

        //否则在已安装应用中查找微信
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (TextUtils.equals(packageInfoList.get(i).packageName, "com.tencent.mm")) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Returns at once with a LiveData already posted as loading, and success or error is posted
     * later from the request callbacks. When WeChat is unavailable, a toast is shown instead of
     * starting authorization.
     */
    public MutableLiveData<Resource<LoginResp>> loginWithWeixin() {
        final MutableLiveData<Resource<LoginResp>> result = new MutableLiveData<>();
        result.postValue(Resource.loading(null));
        if (isWeixinAvailable()) {
            UmengShare.getInstance().loginWeixin(new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    //开始授权
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    //授权成功，发起登录请求
                    String WXUnionId = map.get("unionid");
                    String WXOpenId = map.get("openid");
                    String WXName = map.get("name");
                    String WXGender = map.get("gender");
                    String WXIconUrl = map.get("iconurl");
                    String WXCountry = map.get("country");
                    String WXProvince = map.get("province");
                    String WXCity = map.get("city");
                    // Posted before the login request starts, so listeners hear of the
                    // authorization even if the request then fails.
                    EventBus.getDefault().post(new WeixinAuthEvent());
                    LoginReq.create(WXUnionId, WXOpenId, WXName, WXGender, WXIconUrl, WXCity, WXProvince, WXCountry)
                            .setTimeout(10000)
                            .setMaxRetry(2)
                            .execute(new RequestEncoder() {
                                @Override
                                public void onHttpSuccess(String tag, Object response) {
                                    LoginResp loginResp = (LoginResp) response;
                                    UserModel user = UserModel.fromResp(loginResp);
                                    // The result goes to cachedUser, not user: isLogin stays false
                                    // and no LoginEvent is posted until onLoginSuccess commits it.
                                    UserManager.getInstance().cacheUser(user);
                                    EventReporter2.reportLoginSuccess();
                                    result.postValue(Resource.success(loginResp));
                                }

                                @Override
                                public void onHttpError(String s, int i, HttpError httpError) {
                                    ToastUtils.show("\u6570\u636e\u83b7\u53d6\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                    // The error carries a null body and an empty message, so the
                                    // toast is the user's only description of the failure.
                                    result.postValue(Resource.error(null, ""));
                                }
                            }, LoginResp.class);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    //授权出错
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    //取消授权
                }
            });
        } else {
            ToastUtils.show("\u8bf7\u786e\u4fdd\u624b\u673a\u5df2\u5b89\u88c5\u5fae\u4fe1");
        }
        return result;
    }

    private void cacheUser(UserModel cacheUser) {
        cachedUser = cacheUser;
    }

    //刷新用户信息
    public void refreshUserInfo() {
        requestUserInfo();
    }

    /**
     * Skipped when there is no network or no signed-in user. A refresh still running is cancelled
     * first, so requestId tracks only one request.
     */
    private void requestUserInfo() {
        if (!NetworkUtils.isConnected(MainApplicationLike.getContext())) {
            LogUtils.logError(TAG, "\u65e0\u7f51\u7edc\uff0c\u4e0d\u53d1\u8d77\u8bf7\u6c42");
            return;
        }

        if (user == null) {
            return;
        }

        HttpManager.getInstance().cancelById(requestId);
        requestId = LoginReq.createByMemberId(user.getMemberId())
                .setTimeout(10000)
                .setMaxRetry(1)
                .execute(new RequestEncoder() {
                    @Override
                    public void onHttpSuccess(String tag, Object response) {
                        UserModel user = UserModel.fromResp((LoginResp) response);
                        // A refreshed account without a phone number is treated as signed out:
                        // clearUser drops it and posts LogoutEvent. Otherwise setUser persists it
                        // and posts LoginEvent. The login report below runs in both cases.
                        if (!StringUtils.isEmpty(user.phoneNumber)) {
                            setUser(user);
                        } else {
                            clearUser();
                        }
                        EventReporter2.reportLoginSuccess();
                    }

                    @Override
                    public void onHttpError(String s, int i, HttpError httpError) {
                        // Only codes 204 and 403 sign the user out; any other error keeps the
                        // stored user unchanged.
                        if (httpError.getCode() == 204 || httpError.getCode() == 403) {
                            UserManager.getInstance().clearUser();
                            ToastUtils.show("\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                            LogUtils.logInfo(TAG, "\u5e10\u53f7\u88ab\u8e22\u4e0b\u7ebf");
                        }
                    }
                }, LoginResp.class);
    }

    //用户是否登录
    public boolean isLogin() {
        return user != null;
    }

    /**
     * Keeps and persists the user but posts LoginEvent only when it has a phone number; for
     * example, a user with an empty phone number is saved without any event.
     */
    public void setUser(UserModel userModel) {
        user = userModel;
        PreferenceHelper.put("USER", user);
        if (!StringUtils.isEmpty(userModel.phoneNumber)) {
            EventBus.getDefault().post(new LoginEvent());
        }
    }

    /**
     * Same storage as setUser, but no event is posted whatever the phone number.
     */
    public void saveUser(UserModel userModel) {
        user = userModel;
        PreferenceHelper.put("USER", user);
    }

    /**
     * Also removes the persisted copy and posts LogoutEvent even when no user was set.
     */
    public void clearUser() {
        user = null;
        PreferenceHelper.getInstance().remove("USER");
        EventBus.getDefault().post(new LogoutEvent());
    }

    //退出时取消用户信息刷新
    public void cancelUserInfoRefresh() {
        LogUtils.logInfo(TAG, "\u9000\u51fa\u5e94\u7528\uff0c\u53d6\u6d88userinfo\u5237\u65b0");
        // Nulled so a later refresh's cancelById receives null rather than a finished id.
        HttpManager.getInstance().cancelById(requestId);
        requestId = null;
    }

    public UserModel getUser() {
        return user;
    }

    //获取用户是否已经支付
    public boolean isPay() {
        return user != null && user.isPay;
    }

    /**
     * Prefers the committed user, then the pending login result, so code running during login can
     * already read the id; -1 means neither exists.
     */
    public int getMemberId() {
        if (user != null) {
            return user.memberId;
        } else if (cachedUser != null) {
            return cachedUser.memberId;
        }
        return -1;
    }

    public boolean isFree() {
        return user != null && user.isFree;
    }

    public boolean isStatusNormal() {
        return user != null && user.status == 1;
    }

    /**
     * An active membership: status 1 (the account page's VIP badge; -1 = expired). It is the
     * whole-site membership of the VIP list, so the course pages count it for isSvip too.
     */
    public boolean isVip() {
        return isStatusNormal();
    }

    public boolean isSvip() {
        return isStatusNormal();
    }

    /** A committed login that the server can act on: a member id and a bound phone number. */
    public static boolean isLoginValid() {
        // Stricter than isLogin: for example, a user with memberId 0 or an empty phone number
        // gives false even though isLogin gives true.
        UserModel model = getInstance().user;
        return model != null && model.memberId > 0 && !StringUtils.isEmpty(model.phoneNumber);
    }

    /**
     * Sets user without writing preferences, since the value was read from them, and posts
     * UserRestoreEvent instead of LoginEvent.
     */
    private void setUserAndNotify(UserModel userModel) {
        user = userModel;
        EventBus.getDefault().post(new UserRestoreEvent());
    }

    /**
     * Acts only when no user is in memory, so the stored copy never overwrites a user that is
     * already set.
     */
    public void restoreUser() {
        if (user == null) {
            UserModel cachedUser = PreferenceHelper.get("USER", UserModel.class);
            if (cachedUser != null) {
                UserManager.getInstance().setUserAndNotify(cachedUser);
            }
        }
    }

    /**
     * Commits through setUser, so the result is persisted, and LoginEvent fires only if it has a
     * phone number, for example one added through setPhoneNumber. cachedUser is then cleared so it
     * cannot be committed twice.
     */
    public void restoreCachedUser() {
        if (cachedUser != null) {
            setUser(cachedUser);
            cachedUser = null;
        }
    }

    /** The login screens finished a login: the pending result is committed. */
    public void onLoginSuccess() {
        restoreCachedUser();
    }

    /** The login screens were left without a login: the pending result is dropped. */
    public void onLogout() {
        cachedUser = null;
    }

    /**
     * Edits only the pending login result; with no login pending, it does nothing, and a committed
     * user is never changed.
     */
    public void setPhoneNumber(String phoneNumber) {
        if (cachedUser != null) {
            cachedUser.phoneNumber = phoneNumber;
        }
    }
}
