/*
 * Shows one promotional activity fetched by id. onCreate reads the id extra, checks connectivity
 * and asks ActivePresenter to load it, and the presenter answers through the ActiveView methods.
 * showAd picks a video, H5 or poster fragment from the model, enables sharing when allowed, and
 * keeps the model in currentAd for later share and comment actions. Comment text from a
 * CommentEditDialog is posted as an EventBus event. Share, share-success and submit-success arrive
 * as EventBus events while the activity is started.
 */
package com.edu.owlclass.mobile.business.active;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.active.model.AdModel;
import com.edu.owlclass.mobile.business.comment.CommentStats;
import com.edu.owlclass.mobile.business.comment.view.CommentEditDialog;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.events.CommentSubmitSuccessEvent;
import com.edu.owlclass.mobile.data.events.DoShareEvent;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.edu.owlclass.mobile.data.events.TextEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.receiver.NetworkReceiver;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.utils.UrlUtils;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.util.NetworkUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActiveActivity extends OwlBaseActivity implements ActiveContract.ActiveView {

    private static final String TAG = "AdActivity";

    private ActivePresenter presenter;

    TitleBar titleBar;
    LinearLayout mEmptyView;
    TextView tvEmpty;

    LinearLayout mainLayout;

    OwlLoading owlLoading;

    View layoutNetError;
    View rootView;

    EmojiconTextView tvEditComment;

    /**
     * Created on the first comment click and then reused, so its listeners and draft text carry
     * over between openings.
     */
    private CommentEditDialog commentDialog;
    View layoutEdit;

    /**
     * Set only by showH5; it receives the login results forwarded from onActivityResult.
     */
    private Fragment currentFragment;

    private BroadcastReceiver networkReceiver;

    /**
     * Null until showAd receives a non-null model; share and comment actions return early while it
     * is null.
     */
    private AdModel currentAd;


    /**
     * Passes the id as the "id" extra; onCreate and retry read it back, with -1 when it is absent.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ActiveActivity.class);
        intent.putExtra("id", id);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra("id",-1);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new ActivePresenter(this);
        // With no connection only the net-error layout is shown. Neither the network receiver nor
        // the load is started, so later teardown must tolerate an unregistered receiver.
        if (!NetworkUtils.isConnected(getApplicationContext())) {
            showNetError();
            return;
        }
        registerNetworkReceiver();
        presenter.loadActiveInfo(id);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means share and submit events arrive
        // only while the activity is started. Sticky share-success events are delivered on the
        // next registration.
        EventBusUtils.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    @Override
    protected void onDestroy() {
        presenter.cancelRequests();
        unregisterNetworkReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login (request 1001 from openLogin) is forwarded, and only to the H5
        // fragment kept in currentFragment. Other results are not passed on here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void showAd(AdModel ad) {
        // A null model is treated like an offline activity and shows the placeholder text.
        if (ad == null) {
            showEmpty();
        } else {
            // analytics
            ActiveAnalytics.trackPageLoaded(ad);

            // The share button gets a listener only when canShare is set; otherwise this method
            // leaves the right button alone.
            if (ad.canShare) {
                titleBar.setRightButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareAd();
                    }
                });
            }
            currentAd = ad;
            // The checks run in order: video, then H5, then poster. The first match wins, and a
            // model matching none adds no fragment.
            if (ad.isVideo()) {
                // 视频
                showVideo(ad);
            } else if (ad.isH5()) {
                // h5
                showH5(ad);
            } else if (ad.isPoster()) {
                showPoster(ad);
            }
        }
    }

    @Override
    public void showLoading() {
        owlLoading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        owlLoading.setVisibility(View.GONE);
    }

    public void showEmpty() {
        tvEmpty.setText("活动下线啦，下次赶早哦~");
        titleBar.setTitle("活动");
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        mEmptyView.setVisibility(View.GONE);
    }


    private void showH5(AdModel ad) {
        LogUtils.logInfo(TAG, "show H5");
        titleBar.setTitle(ad.title);
        hideLoading();

        // url参数拼接
        String newUrl  = UrlUtils.appendParam(ad.getH5Url(), "from=android&inApp=1");
        ad.setH5Url(newUrl);


        // Commentable pages use CommentWebFragment and reveal the comment input bar; otherwise the
        // bar's visibility is not changed here.
        if (ad.canComment) {
            currentFragment = CommentWebFragment.newInstance(ad);
            layoutEdit.setVisibility(View.VISIBLE);
        } else {
            currentFragment = WebFragment.newInstance(ad);
        }

        // replace swaps out whatever fragment is already in R.id.container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commit();
    }

    /**
     * 展示活动海报
     */
    private void showPoster(AdModel ad) {
        LogUtils.logInfo(TAG, "show Poster");
        titleBar.setTitle(ad.title);
        hideLoading();
        Fragment fragment = PicFragment.newInstance(ad);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }


    public void retry() {
        hideNetError();
        // Reuses the original id extra; unlike onCreate, it does not check connectivity before
        // loading.
        int id = getIntent().getIntExtra("id", -1);
        presenter.loadActiveInfo(id);
    }

    public void onEditCommentClick(View iv) {
        if (currentAd == null) {
            return;
        }
        // The input click is reported before the login check, so taps by logged-out users are
        // counted too.
        CommentStats.reportInputClick(3, currentAd.getTitle());
        if (!UserManager.getInstance().isLogin()) {
            // Login is started for result 1001, which onActivityResult handles.
            openLogin();
            return;
        }

        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(3, currentAd.getTitle());
            commentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, the draft text is copied into the visible input view and the
                    // soft keyboard is closed through the root view's window token.
                    String text = commentDialog.getCommentText();
                    tvEditComment.setText(text);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }
            });
            commentDialog.setOnSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = commentDialog.getCommentText();
                    // Submitting only posts a TextEvent with the text. The dialog is cleared and
                    // closed later, in onSubmitSuccess, when a CommentSubmitSuccessEvent arrives.
                    EventBus.getDefault().post(new TextEvent(text));
                    CommentStats.reportSubmitClick(2, currentAd.getTitle());
                }
            });
        }
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    /**
     * 展示视频
     */
    private void showVideo(AdModel ad) {
        hideLoading();
        Fragment fragment = VideoFragment.newInstance(ad);
        // Video goes into its own R.id.video_container, not the R.id.container used by H5 and
        // poster pages.
        getSupportFragmentManager().beginTransaction().replace(R.id.video_container, fragment).commit();
    }

    private void shareAd() {
        if (currentAd == null) {
            return;
        }
        ActiveAnalytics.trackShareClick(currentAd);
        // The share board is opened on the application's global activity and limited to the two
        // listed platforms.
        new ShareAction(MainApplicationLike.getGlobalActivity())
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The chosen platform is handed to the presenter first, then recorded for
                        // analytics.
                        presenter.share(share_media);

                        ActiveAnalytics.trackShareChannelSelect(currentAd, share_media.toString());

                    }
                })
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }


    @Subscribe
    public void onDoShareEvent(DoShareEvent event) {
            // Lets any EventBus poster open the same share board as the title bar button.
            shareAd();
    }

    @Subscribe(sticky = true)
    public void onShareSuccess(FixedTextEvent event) {
        // The sticky event is removed once handled, so the next registration in onStart does not
        // deliver it again.
        EventBus.getDefault().removeStickyEvent(event);

        ActiveAnalytics.trackShareSuccess(currentAd, event.text);
    }


    @Subscribe
    public void onSubmitSuccess(CommentSubmitSuccessEvent event) {
        // There is nothing to clear if the dialog was never opened.
        if (commentDialog == null) {
            return;
        }
        commentDialog.clearComment();
        commentDialog.dismiss();
    }


    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, netFilter);
    }

    private void unregisterNetworkReceiver() {
        // unregisterReceiver throws when the receiver was never registered, as in the no-network
        // path of onCreate. The exception is swallowed so onDestroy still reaches super.onDestroy.
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception ignore) {
        }
    }

    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void showLoadError() {
        // A load error shows the same offline placeholder as an empty result.
        showEmpty();
    }

    @Override
    public void showNetError() {
        layoutNetError.setVisibility(View.VISIBLE);
    }

    void hideNetError() {
        layoutNetError.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_new;
    }

    @Override
    protected String getPageName() {
        return "活动页";
    }

}
