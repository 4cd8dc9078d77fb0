/*
 * Displays one activity record, loaded by the intent's "id" through ActivePresenter, as a video,
 * an H5 page or a poster image; showAd picks the view from the model's type. The H5 page reaches
 * the activity through EventBus events for user info, payment and opening course, meal, teacher or
 * other activity pages. The activity answers by running JavaScript built by JsBridge in h5WebView.
 * Video playback needs Wi-Fi or the netSwitchEnabled flag, otherwise a mobile-data dialog asks
 * first, and FlagPair events pause, resume or stop playback. EventBus registration lasts from
 * onStart to onStop, and ActiveAnalytics records loading, playback and sharing.
 */
package com.edu.owlclass.mobile.business.active;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.meal.MealActivity;
import com.edu.owlclass.mobile.business.pay.model.IntCode;
import com.edu.owlclass.mobile.business.teacher.TeacherInfoActivity;
import com.edu.owlclass.mobile.business.userdetail.UserLoginFragment;
import com.edu.owlclass.mobile.data.api.PayV2AliResp;
import com.edu.owlclass.mobile.data.api.PayV2Req;
import com.edu.owlclass.mobile.data.api.PayV2WXResp;
import com.edu.owlclass.mobile.data.events.FlagPair;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.edu.owlclass.mobile.data.events.NameBox;
import com.edu.owlclass.mobile.data.events.ReservedEventI;
import com.edu.owlclass.mobile.data.user.H5UserModel;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.receiver.NetworkReceiver;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.utils.Share;
import com.edu.owlclass.mobile.utils.AppConfigHolder.VideoContentManager;
import com.edu.owlclass.mobile.webapi.BaseBridgeWebView;
import com.edu.owlclass.mobile.webapi.JsBridge;
import com.edu.owlclass.mobile.webapi.event.GetUserInfoEvent;
import com.edu.owlclass.mobile.webapi.event.OpenActivityEvent;
import com.edu.owlclass.mobile.webapi.event.OpenCourseEvent;
import com.edu.owlclass.mobile.webapi.event.OpenMealEvent;
import com.edu.owlclass.mobile.webapi.event.OpenPayPageEvent;
import com.edu.owlclass.mobile.webapi.event.OpenTeacherEvent;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;
import com.edu.owlclass.mobile.widget.video.VideoController;
import com.edu.owlclass.mobile.widget.video.VideoPlayerManager;
import com.lordara.base.util.NetworkUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 管理web、图片、视频三种类型的广告内容
 */
public class AdActivity extends OwlBaseActivity implements ActiveContract.ActiveView {
    private static final String TAG = "AdActivity";

    /**
     * These package-private view fields are assigned by AdActivity_ViewBinding; h5WebView is
     * instead created in showH5, and dataWarningDialog in the two mobile-data warning methods.
     */
    TitleBar titleBar;
    NiceVideoPlayer videoPlayer;
    ImageView imgvPoster;
    LinearLayout mainLayout;
    OwlLoading owlLoading;
    View layoutNetError;
    BaseBridgeWebView h5WebView;
    ConfirmDialog dataWarningDialog;

    /**
     * Created only in showVideo, so the lifecycle and network handlers touch it only after
     * checking adModel.isVideo().
     */
    private VideoController videoController;
    private ActivePresenter adPresenter;
    /**
     * Set when the video is prepared and reset to 0 on completion; onDestroy reports a play end
     * only while it is above 0, so a finished play is not reported twice.
     */
    private long startTimeMillis;
    private BroadcastReceiver networkReceiver;
    UserLoginFragment loginFragment;
    /**
     * Id of the pending pay HTTP request: while it is non-null, further pay events are dropped;
     * both HTTP callbacks clear it and onStop cancels it.
     */
    private String payRequest;
    /**
     * Stored by showAd and null until a record has loaded; the lifecycle, share and network
     * handlers check it before acting.
     */
    private AdModel adModel;
    /**
     * Starts from the "account_net_switch_key" preference and is set to true in memory when the
     * user accepts the mobile-data dialog; while true, playback skips the Wi-Fi check.
     */
    private boolean netSwitchEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retry runs the same lookup; a missing extra yields -1, which is passed to the presenter
        // unchanged.
        int activeId = getIntent().getIntExtra("id", -1);

        netSwitchEnabled = PreferenceHelper.getInstance().getBoolean("account_net_switch_key", false);

        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // The presenter is created before the offline early return because onDestroy calls
        // cancelRequests on it unconditionally.
        adPresenter = new ActivePresenter(this);

        // Offline at start: only the error layout is shown, the receiver is not registered and
        // nothing loads until retry; the unregister call in onDestroy then runs inside its catch.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showNetError();
            return;
        }
        registerNetworkReceiver();

        adPresenter.loadActiveInfo(activeId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so page and network events are handled only
        // while the activity is started; the sticky share event is the one kind that survives that
        // gap.
        EventBusUtils.register(this);
        if (adModel != null && adModel.isVideo()) {
            // onPause pauses the controller; it is resumed here only if the content manager has a
            // current index of 0 or more and the controller reports being paused.
            if (VideoContentManager.getInstance().getCurrentIndex() >= 0 && videoController.isPaused()) {
                videoController.resume();
            }

            // Closes the mobile-data warning if the user came back on Wi-Fi. Both warning
            // methods store their dialog in dataWarningDialog.
            if (dataWarningDialog != null && dataWarningDialog.isShowing() && NetworkUtils.isWifiConnected(this)) {
                dataWarningDialog.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adModel != null && adModel.isVideo()) {
            videoController.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
        if (adModel != null && adModel.isVideo()) {
            // Video resources are released on every stop, not only on destroy.
            videoController.release();
        }
        // Cancelling and clearing the id lets a new pay event start a request after the activity
        // comes back.
        HttpManager.getInstance().cancelById(payRequest);
        payRequest = null;
    }

    @Override
    protected void onDestroy() {
        if (startTimeMillis > 0 && adModel != null) {
            // Elapsed time in whole seconds, truncated: a play started 125,400 ms earlier reports
            // 125.
            int duration = (int) ((System.currentTimeMillis() - startTimeMillis) / 1000);
            ActiveAnalytics.trackPlayEnd(adModel, duration);
        }
        adPresenter.cancelRequests();

        // The web view is detached from mainLayout before being destroyed, and the field is nulled
        // so the handlers that check h5WebView == null ignore late events.
        if (h5WebView != null) {
            h5WebView.setVisibility(View.GONE);
            mainLayout.removeView(h5WebView);
            h5WebView.destroy();
            h5WebView = null;
        }
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active;
    }

    @Override
    protected String getPageName() {
        return "活动页";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1002 becomes a pay callback for the page: result code 702 gives value 1, any
        // other code gives 2.
        if (requestCode == 1002) {
            IntCode result = new IntCode();
            if (resultCode == 702) {
                result.setValue(1);
            } else {
                result.setValue(2);
            }
            h5WebView.runJavascript(JsBridge.buildPayCallbackJs(result));
        }
    }

    /**
     * 活动类型：图片，H5，视频
     *
     * @param adModel 参数
     */
    @Override
    public void showAd(AdModel adModel) {
        // A null model is ignored. The model is stored before dispatch so onStart, onPause, onStop
        // and onWifiChange see its type; the checks run video, then H5, then poster, and a model
        // matching none is only tracked and stored.
        if (adModel == null) {
            return;
        }
        ActiveAnalytics.trackPageLoaded(adModel);
        this.adModel = adModel;
        if (adModel.isVideo()) {
            showVideo(adModel);
        } else if (adModel.isH5()) {
            showH5(adModel);
        } else if (adModel.isPoster()) {
            showPoster(adModel);
        }
    }

    @Override
    public void showLoading() {
        // showPoster calls this before the image request starts.
        owlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        // Shows the network error layout; retry and hideNetError hide it again.
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadError() {
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    private void showH5(AdModel adModel) {
        LogUtils.logInfo(TAG, "show H5");
        titleBar.setTitle(adModel.title);
        // Built with the application context and added to mainLayout to fill it; onDestroy removes
        // and destroys it.
        h5WebView = new BaseBridgeWebView(getApplicationContext());
        h5WebView.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        h5WebView.setLayoutParams(layoutParams);
        mainLayout.addView(h5WebView);
        h5WebView.loadUrl(adModel.h5Url);
    }

    private void showPoster(final AdModel adModel) {
        LogUtils.logInfo(TAG, "show Poster");
        titleBar.setTitle(adModel.title);
        imgvPoster.setVisibility(View.VISIBLE);
        // The spinner is shown until the bitmap arrives or the load fails.
        showLoading();
        // Glide.with(this) ties the request to this activity's lifecycle; both callbacks hide the
        // spinner, and on failure no bitmap is set.
        Glide.with(this)
                .asBitmap()
                .load(adModel.picUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        hideLoading();
                        imgvPoster.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        hideLoading();
                    }
                });
    }

    /**
     * Bound to the retry view by AdActivity_ViewBinding: hides the error layout and asks the
     * presenter again with the intent's id.
     */
    public void retry() {
        layoutNetError.setVisibility(View.GONE);
        int activeId = getIntent().getIntExtra("id", -1);
        adPresenter.loadActiveInfo(activeId);
    }

    private void showVideo(final AdModel adModel) {
        videoPlayer.setVisibility(View.VISIBLE);
        // The controller is created first because the listeners below and startPlayback all use
        // it.
        videoController = new VideoController(this);
        // Registers this player as the current one with VideoPlayerManager.
        VideoPlayerManager.getInstance().setCurrentPlayer(videoPlayer);

        videoPlayer.setController(videoController);
        videoPlayer.setAutoPlay(true);
        // Any earlier player state is released before the listeners are attached and playback
        // starts.
        videoPlayer.releasePlayer();
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Play durations are measured from preparation, not from showAd.
                startTimeMillis = System.currentTimeMillis();
                ActiveAnalytics.trackPlayStart(adModel);
            }
        });
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Seconds since preparation; resetting startTimeMillis to 0 keeps onDestroy from
                // reporting this play again.
                int duration = (int) ((System.currentTimeMillis() - startTimeMillis) / 1000);
                ActiveAnalytics.trackPlayEnd(AdActivity.this.adModel, duration);
                startTimeMillis = 0;
            }
        });
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error is logged as "(what,extra)", e.g. what 1 and extra -1004 give
                // "(1,-1004)". Returning false makes MediaPlayer call the completion listener,
                // which then records a play end too.
                ActiveAnalytics.trackPlayError(AdActivity.this.adModel,
                        String.format("(%d,%d)", what, extra));
                // Only the ignorable -38 and MIN_VALUE codes are reported as handled.
                return what == -38 ||
                        what == Integer.MIN_VALUE ||
                        extra == -38 ||
                        extra == Integer.MIN_VALUE;
            }
        });
        // The centre start button applies the same Wi-Fi-or-switch check as startPlayback and
        // always plays index 0.
        videoController.setCenterStartClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentIndex = VideoContentManager.getInstance()
                        .getCurrentIndex();
                if (!NetworkUtils.isWifiConnected(AdActivity.this) && !netSwitchEnabled) {
                    showMobileDataWarning();
                    return;
                }
                videoController.playLesson(0);
            }
        });

        // The player's share button opens the same share board as the title bar button.
        videoController.setShareClickListener(new VideoController.ShareClickListener() {
            @Override
            public void onShare(int currentPosition) {
                share();
            }
        });
        startPlayback();
    }

    private void share() {
        // No-op until a model has loaded.
        if (adModel == null) {
            return;
        }
        ActiveAnalytics.trackShareClick(adModel);
        // The board opens on the global activity and lists only the two WEIXIN targets; the chosen
        // platform is handed to the presenter and tracked with the model.
        new ShareAction(MainApplicationLike.getGlobalActivity())
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        adPresenter.share(share_media);
                        ActiveAnalytics.trackShareChannelSelect(adModel, share_media.toString());
                    }
                })
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    private void startPlayback() {
        // Plays index 0 at once on Wi-Fi or when the switch is on; otherwise the dialog's continue
        // button turns the switch on and plays it.
        if (!NetworkUtils.isWifiConnected(this) && !netSwitchEnabled) {
            showMobileDataWarning();
            return;
        }
        videoController.playLesson(0);
    }

    private void showMobileDataWarningAt(final int index) {
        // At most one warning dialog is shown; a call while one is showing does nothing.
        if (dataWarningDialog != null && dataWarningDialog.isShowing()) {
            return;
        }
        dataWarningDialog = new ConfirmDialog.Builder(this)
                .setTitle("您正在使用手机流量观看")
                .setPositiveButton("继续播放", new ConfirmDialog
                        .DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog confirmDialog) {
                        // Accepting turns the switch on for the rest of this activity, so
                        // startPlayback and onWifiChange stop asking; the preference itself is not
                        // written here.
                        netSwitchEnabled = true;
                        videoController.playLesson(index);
                        confirmDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new ConfirmDialog
                        .DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                }).buildAndShow();
    }

    /**
     * Same dialog as showMobileDataWarningAt, but continue always plays index 0.
     */
    private void showMobileDataWarning() {
        // The dialog is stored in dataWarningDialog so dismissDataWarning and onStart can close it.
        if (dataWarningDialog != null && dataWarningDialog.isShowing()) {
            return;
        }
        dataWarningDialog = new ConfirmDialog.Builder(this)
                .setTitle("您正在使用手机流量观看")
                .setPositiveButton("继续播放", new ConfirmDialog
                        .DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog confirmDialog) {
                        netSwitchEnabled = true;
                        videoController.playLesson(0);
                        confirmDialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new ConfirmDialog
                        .DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                }).buildAndShow();
    }

    public void dismissDataWarning() {
        // Nulling the field makes the next warning build a fresh dialog.
        if (dataWarningDialog != null) {
            dataWarningDialog.dismiss();
            dataWarningDialog = null;
        }
    }

    @Subscribe
    public void onGetUserInfo(GetUserInfoEvent getUserInfoEvent) {
        // Requests are handled only while an H5 page is shown.
        if (h5WebView == null) {
            return;
        }
        // When logged in, the user is sent to the page as an H5UserModel; otherwise a login
        // fragment replaces R.id.container on the back stack and is kept in loginFragment so
        // onLogin can remove it.
        if (UserManager.getInstance().isLogin()) {
            UserModel model = UserManager.getInstance().getUser();
            h5WebView.runJavascript(JsBridge.buildUserInfoCallbackJs(H5UserModel.fromUser(model)));
        } else {
            loginFragment = UserLoginFragment.create();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, loginFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * A NameBox event is reported to the page as a successful payment.
     */
    @Subscribe
    public void onPaySuccess(NameBox nameBox) {
        h5WebView.runJavascript(JsBridge.buildPayCallbackJs(IntCode.ofOne()));
    }

    @Subscribe
    public void onCallPay(OpenPayPageEvent event) {
        if (h5WebView == null) {
            return;
        }

        // Any exception while reading the params or sending the request is swallowed.
        try {
            String requestUrl = event.getUrl();
            OpenPayPageEvent.H5ReqParams params = event.getParams();
            LogUtils.logInfo(TAG, "h5 pay params = " + requestUrl);
            // Only one pay request runs at a time: an event that arrives while payRequest is set
            // is dropped.
            if (payRequest != null) {
                return;
            }

            // "weipay" sends a request that also carries the member id and expects WeChat pay data
            // back; "alipay" sends one without it; any other type sends nothing and the page gets
            // no callback.
            if ("weipay".equals(params.getType())) {
                payRequest = new PayV2Req(params.getBuyTypeId(), params.getBuyType(),
                        params.getCardId(), params.getType(), params.getCouponId(),
                        params.getMemberId())
                        .execute(new RequestEncoder() {
                                     @Override
                                     public void onHttpSuccess(String tag, Object requestCode) {
                                         // The id is cleared in both callbacks so the next pay
                                         // event can start; an HTTP error reaches the page as the
                                         // failure callback.
                                         payRequest = null;
                                         startWeChatPay((PayV2WXResp) requestCode);
                                     }

                                     @Override
                                     public void onHttpError(String tag, int code, HttpError error) {
                                         payRequest = null;
                                         h5WebView.runJavascript(JsBridge.buildPayCallbackJs(IntCode.ofTwo()));
                                     }
                                 }, PayV2WXResp.class
                        );
            } else if ("alipay".equals(params.getType())) {
                payRequest = new PayV2Req(params.getBuyTypeId(), params.getBuyType(),
                        params.getCardId(), params.getType(), params.getCouponId())
                        .execute(new RequestEncoder() {
                                     @Override
                                     public void onHttpSuccess(String tag, Object requestCode) {
                                         payRequest = null;
                                         startAliPay((PayV2AliResp) requestCode);
                                     }

                                     @Override
                                     public void onHttpError(String tag, int code, HttpError error) {
                                         payRequest = null;
                                         h5WebView.runJavascript(JsBridge.buildPayCallbackJs(IntCode.ofTwo()));
                                     }
                                 }, PayV2AliResp.class
                        );
            }
        } catch (Exception ignore) {
        }
    }

    private void startWeChatPay(PayV2WXResp resp) {
        // The request is filled from the server's pay block, given a fixed package value and
        // handed to Share.WeChatPay; this method sends no callback to the page.
        PayReq payReq = new PayReq();
        payReq.appId = resp.getPay().getAppid();
        payReq.partnerId = resp.getPay().getPartnerid();
        payReq.prepayId = resp.getPay().getPrepayid();
        payReq.nonceStr = resp.getPay().getNoncestr();
        payReq.timeStamp = resp.getPay().getTimestamp();
        payReq.sign = resp.getPay().getSign();
        payReq.packageValue = "Sign=WXPay";

        Share.WeChatPay.sendPayRequest(payReq);
    }

    private void startAliPay(PayV2AliResp resp) {
        // PayTask.payV2 blocks, so it runs on the io scheduler, and the result map is handled on
        // the main thread, where the web view is touched.
        Observable
                .just(resp.getPay().getResponse())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<Map<String, String>>>() {
                    @Override
                    public Observable<Map<String, String>> call(String orderInfo) {
                        return Observable.just(
                                new PayTask(MainApplicationLike.getGlobalActivity()).payV2(orderInfo, true));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> infoMap) {
                        // The page may have been destroyed while the pay screen was open.
                        if (h5WebView == null) {
                            return;
                        }
                        // Only a resultStatus of "9000" counts as paid; a null map or any other
                        // status sends the failure callback.
                        boolean paid = infoMap != null && "9000".equals(infoMap.get("resultStatus"));
                        h5WebView.runJavascript(JsBridge.buildPayCallbackJs(paid ? IntCode.ofOne() : IntCode.ofTwo()));
                    }
                });
    }

    @Subscribe
    public void onLogin(ReservedEventI event) {
        // Unlike onGetUserInfo, this passes the UserModel to JsBridge as is, without converting it
        // to H5UserModel.
        UserModel user = UserManager.getInstance().getUser();
        if (h5WebView != null) {
            h5WebView.runJavascript(JsBridge.buildUserInfoCallbackJs(user));
        }

        // The login fragment is removed only while the activity is neither destroyed nor
        // finishing.
        if (loginFragment != null && !isDestroyed() && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(loginFragment);
            transaction.commit();
        }
    }

    @Subscribe
    public void onOpenCourseEvent(OpenCourseEvent event) {
        // Each open event starts its target screen with the event's id under a fixed extra key;
        // OpenActivityEvent opens another AdActivity with "id", the key that onCreate and retry
        // read.
        Intent intent = new Intent(AdActivity.this, DetailActivity.class);
        intent.putExtra("COURSE_ID", event.getCourseId());
        startActivity(intent);
    }

    @Subscribe
    public void onOpenMealEvent(OpenMealEvent event) {
        Intent intent = new Intent(this, MealActivity.class);
        intent.putExtra("MEAL_ID", event.getMealId());
        startActivity(intent);
    }

    @Subscribe
    public void onOpenTeacherEvent(OpenTeacherEvent event) {
        Intent intent = new Intent(this, TeacherInfoActivity.class);
        intent.putExtra("TEACHER_ID", event.getTeacherId());
        startActivity(intent);
    }

    @Subscribe
    public void onOpenActivityEvent(OpenActivityEvent event) {
        Intent intent = new Intent(this, AdActivity.class);
        intent.putExtra("id", event.getActivityId());
        startActivity(intent);
    }

    @Subscribe(sticky = true)
    public void onShareSuccess(FixedTextEvent fixedTextEvent) {
        // Sticky, so a share result posted between onStop and onStart is delivered once
        // registration resumes; removing it stops it being delivered again.
        EventBus.getDefault().removeStickyEvent(fixedTextEvent);

        ActiveAnalytics.trackShareSuccess(adModel, fixedTextEvent.text);
    }

    @Subscribe
    public void onWifiChange(FlagPair flagPair) {
        // Ignored unless a video is shown. A false second flag suspends playback. Otherwise the
        // player is paused and then: stopped behind the warning if the first flag is false and the
        // switch is off; resumed if the first flag is true and the video has not ended; resumed on
        // mobile data if the switch is on.
        if (adModel == null || !adModel.isVideo()) {
            return;
        }
        if (!flagPair.getSecondFlag()) {
            LogUtils.logInfo(TAG, "onWifiChange: isNetworkConnected disconnect");
            videoPlayer.suspendPlayback();
            return;
        }
        videoPlayer.pause();
        // With the first flag false and the switch off, playback is fully stopped and the
        // controller reset before the dialog asks.
        if (!flagPair.getFirstFlag() && !netSwitchEnabled) {
            LogUtils.logInfo(TAG, "onWifiChange: wifi disconnect");
            videoController.reset();
            videoPlayer.suspendPlayback();
            videoPlayer.stopPlayback();
            showMobileDataWarning();
            return;
        }
        // When the first flag is true, a playing player is suspended first, the warning is closed
        // and the controller resumes.
        if (flagPair.getFirstFlag()) {
            LogUtils.logInfo(TAG, "onWifiChange: wifi connect");
            // 如果已经播放完毕，不管网络变化，都不再自动播放
            if (VideoContentManager.getInstance().isEnded()) {
                return;
            }
            if (videoPlayer.isPlaying()) {
                videoPlayer.suspendPlayback();
            }
            dismissDataWarning();
            videoController.resume();
            return;
        }
        if (netSwitchEnabled) {
            videoController.resume();
            return;
        }
        if (flagPair.getSecondFlag()) {
            if (!videoPlayer.isPlaying()) {
                return;
            }
            videoPlayer.suspendPlayback();
            dismissDataWarning();
            videoController.resume();
        }
    }

    private void registerNetworkReceiver() {
        // Listens for CONNECTIVITY_ACTION; registered only when onCreate found a connection.
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        // Exceptions are swallowed, which covers the case where onCreate returned before
        // registering.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {

        }
    }
}
