/*
 * Shows one article, identified by the id passed through start, and lets the user collect it,
 * share it and comment on it. onCreate creates the presenter and asks it to load the article.
 * showArticle stores the model and puts a WebArticleCommentFragment into the container. Comments
 * are typed in a lazily created CommentEditDialog, and submitting one posts a TextEvent on
 * EventBus. A later ReservedEventAd clears and closes the dialog, and a sticky FixedTextEvent
 * records a completed share. The activity listens for events only between onStart and onStop. Any
 * OK activity result, such as coming back from login, reloads the article and is passed on to the
 * current fragment.
 */
package com.edu.owlclass.mobile.business.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.article_detail.comment.CommentFragment;
import com.edu.owlclass.mobile.business.article.fragment.CourseFragment;
import com.edu.owlclass.mobile.business.article.fragment.WebArticleCommentFragment;
import com.edu.owlclass.mobile.business.article.model.ArticleModel;
import com.edu.owlclass.mobile.business.comment.CommentStats;
import com.edu.owlclass.mobile.business.comment.view.CommentEditDialog;
import com.edu.owlclass.mobile.business.detail.adapter.CoursePageAdapter;
import com.edu.owlclass.mobile.business.detail.model.DetailTab;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.events.FixedTextEvent;
import com.edu.owlclass.mobile.data.events.ReservedEventAd;
import com.edu.owlclass.mobile.data.events.TextEvent;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.edu.owlclass.mobile.webapi.BridgeWebView;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.util.ActivityLauncher;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArticleActivity extends OwlBaseActivity implements ArticleContract.View2 {

    /**
     * Log tag used by showArticleBody.
     */
    private static final String TAG = "ArticleActivity";

    /**
     * Intent extra key, written by start and read in onCreate.
     */
    private static final String ARTICLE_ID = "ARTICLE_ID";

    /**
     * The view fields are package-private because ArticleActivity_ViewBinding, in the same
     * package, assigns them directly and clears them on unbind.
     */
    View rootView;
    FrameLayout container;
    TitleBar titleBar;
    FrameLayout webContainer;
    View ivStar;
    TextView tvStarsCount;
    TextView tvHasSeen;
    TabLayout tabLayout;
    ViewPager vpCourse;
    TextView tvEmpty;
    LinearLayout mEmptyView;
    View loadingView;
    View layoutTab;
    EmojiconTextView tvEditComment;
    View layoutEdit;

    /**
     * Stays null until showArticle runs, and every click handler returns early while it is null.
     */
    private ArticleModel article;


    BridgeWebView webView;


    private ArticleContract.Presenter presenter;
    private CommentEditDialog commentDialog;
    private CourseFragment courseFragment;

    /**
     * Remains 0 when the intent carries no id, and 0 is then sent to the presenter as is.
     */
    private int articleId = 0;
    /**
     * The fragment that receives forwarded activity results; it is replaced on each showArticle.
     */
    private Fragment currentFragment;

    public static void start(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        // The id travels in the intent, so onCreate can read it back with the same key.
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter constructor calls setPresenter, so presenter is assigned before
        // loadArticle runs below. initViews must run after super.onCreate, because it uses
        // titleBar, which is bound there.
        new ArticlePresenter(this).refresh();
        initViews();
        // The id is read before loadArticle, because the same field is reused when
        // onActivityResult reloads.
        articleId = getIntent().getIntExtra(ARTICLE_ID, 0);
        presenter.loadArticle(articleId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here also delivers any pending sticky FixedTextEvent, for example one posted
        // while the share screen was in front.
        EventBusUtils.register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering before super.onStop means no events reach a stopped activity.
        EventBusUtils.unregister(this);
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any RESULT_OK, including the login result from
        // showLogin's request 1001, reloads the article; other results are ignored.
        if (resultCode == RESULT_OK) {
            presenter.loadArticle(articleId);
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initViews() {
        titleBar.setTitle("推文");
        // The button's selected state decides which click is tracked: selected is tracked as a
        // cancel. The presenter's toggle then flips the state.
        titleBar.setCollectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article == null) {
                    return;
                }
                if (v.isSelected()) {
                    ArticleTracker.trackCancelCollectClick(article.title);
                } else {
                    ArticleTracker.trackCollectClick(article.title);
                }
                presenter.toggleCollect();
            }
        });
        titleBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Bound by the view binding to the comment input row. The click is reported before the login
     * check, so clicks from logged-out users are counted too.
     */
    public void onEditCommentClick(View view) {
        if (article == null) {
            return;
        }
        CommentStats.reportInputClick(2, article.getTitle());
        if (!UserManager.getInstance().isLogin()) {
            showLogin();
            return;
        }
        // The dialog is built once and reused, which keeps unsent text across openings.
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(1, article.getTitle());
            commentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The unsent text is copied into the input row, so a closed dialog still shows
                    // the draft; the keyboard is hidden using the root view's window token.
                    String comment = commentDialog.getCommentText();
                    tvEditComment.setText(comment);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {

                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                    }
                }
            });
            commentDialog.setOnSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String comment = commentDialog.getCommentText();
                    // Submitting only posts the text; the dialog is cleared and closed later by
                    // onSubmitSuccess, so a failed submit keeps the text.
                    EventBus.getDefault().post(new TextEvent(comment));
                    CommentStats.reportSubmitClick(2, article.getTitle());
                }
            });
        }
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    public void showLogin() {
        // The result comes back through onActivityResult, where an OK result reloads the article.
        startActivityForResult(new Intent(this, LoginActivity.class), 1001);
    }

    @Override
    public void setCollect(boolean collect) {
        titleBar.setCollect(collect);
    }


    private void share() {
        if (article == null) {
            return;
        }
        ArticleTracker.trackShareClick(article.title, articleId);
        // The share board offers two platforms, and the one chosen is passed to presenter.share
        // and tracked with the article id.
        new ShareAction(MainApplicationLike.getGlobalActivity())
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        presenter.share(share_media);
                        ArticleTracker.trackSharePlatformSelect(article.title, articleId, share_media.toString());
                    }
                })
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    @Override
    public void showArticle(ArticleModel model) {
        // The model is stored first so that the click and event handlers stop returning early.
        article = model;
        loadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        setCollect(model.isCollect);
        ArticleTracker.trackLoadComplete(article.title);
        showWebArticle(model);
    }

    private void showWebArticle(ArticleModel model) {
        layoutTab.setVisibility(View.GONE);
        // A new fragment is created and swapped in with replace on every call, so a reload after
        // login rebuilds the content instead of stacking fragments.
        currentFragment = WebArticleCommentFragment.newInstance(model);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, currentFragment);
        transaction.commit();
    }

    private void showArticleBody(ArticleModel resp) {
        LogUtils.logInfo(TAG, "resp.list != null");
        // Fills the inline web view and the comment and related-course tabs from one model.
        webView.setAutoAdjustHeight(true);
        webView.setVisibility(View.VISIBLE);
        // The article content is inserted into the web_body string template before it is loaded as
        // HTML.
        String html = String.format(getString(R.string.web_body), resp.getContent());
        webView.loadHtml(html);
        bindStats(resp);
        ArrayList<DetailTab> tabList = new ArrayList<>();
        currentFragment = CommentFragment.newInstance(articleId);
        tabList.add(new DetailTab("评论", currentFragment));

        courseFragment = (CourseFragment) CourseFragment.newInstance();
        tabList.add(new DetailTab("相关课程", courseFragment));
        tabLayout.setupWithViewPager(vpCourse);
        CoursePageAdapter adapter = new CoursePageAdapter(getSupportFragmentManager());
        adapter.setItems(tabList);
        // The pager is as tall as the container minus 44dp; for example, a 1000px container at
        // density 3 gives 1000 - 132 = 868px.
        vpCourse.getLayoutParams().height = container.getHeight() - DensityUtils.dpToPx(44.0F);
        vpCourse.requestLayout();
        vpCourse.setAdapter(adapter);
        vpCourse.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions past the last tab are ignored, so getTabAt is never asked for a
                // missing tab.
                if (position >= tabLayout.getTabCount()) {
                    return;
                }
                String tabTitle = tabLayout.getTabAt(position).getText().toString();
                ArticleTracker.trackTabClick(article.title, tabTitle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The related-course list is passed directly to the course fragment that was just created.
        if (courseFragment != null) {
            courseFragment.showCourses(resp.list);
        }
    }

    private void bindStats(ArticleModel resp) {
        // Selected means the article can no longer be starred, that is, canHitstar is false.
        ivStar.setSelected(!resp.canHitstar);
        ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStarClicked(ivStar);
            }
        });
        tvStarsCount.setText(resp.getStartCount());
        tvHasSeen.setText(resp.getVisitorsCount());
    }

    private void onStarClicked(View view) {
        if (article == null) {
            return;
        }
        // A selected star is tracked as a cancel-like click before the presenter toggles it.
        if (view.isSelected()) {
            ArticleTracker.trackCancelLikeClick(article.title);
        } else {
            ArticleTracker.trackLikeClick(article.title);
        }
        presenter.toggleStar();
    }

    @Override
    public void updateStats(ArticleModel article) {
        // Refreshes only the star state and count; the visitor count set by bindStats stays as it
        // was.
        ivStar.setSelected(!article.canHitstar);
        tvStarsCount.setText(article.getStartCount());
    }

    @Override
    public void showError(String error) {
        // Hides the loading view and shows the placeholder with the error text in its place.
        loadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        tvEmpty.setText(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void setPresenter(ArticleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A sticky event can arrive as soon as the activity registers. It is removed first so it is
     * handled once. It is not tracked when no article is loaded.
     */
    @Subscribe(sticky = true)
    public void onShareSuccess(FixedTextEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (article == null) {
            return;
        }
        ArticleTracker.trackShareSuccess(article.title, articleId, event.text);
    }

    @Subscribe
    public void onSubmitSuccess(ReservedEventAd event) {
        // Nothing to do if the comment dialog was never opened.
        if (commentDialog == null) {
            return;
        }
        // The text is cleared before dismissing, so the dismiss listener copies an empty draft
        // into the input row.
        commentDialog.clearComment();
        commentDialog.dismiss();
    }

    @Override
    protected String getPageName() {
        return "文章详情页";
    }
}
