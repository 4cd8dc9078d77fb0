/*
 * Shows one article and its actions. The article id comes from the launch intent, and
 * ArticleDetailViewModel loads the article through LiveData. The result fills the title, the
 * author and date line, the counts, the HTML body, an optional ad banner and a two-tab pager for
 * comments and related courses. Star, collect and share all require login and go through the view
 * model; their Resource results toggle one shared loading view. The article reloads on
 * pull-to-refresh, on retry and on login-status events from EventBus, which is registered in
 * initData and unregistered in onDestroy. The comment dialog is built once and posts submitted
 * text as a TextEvent.
 */
package com.edu.owlclass.mobile.business.article_detail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.MvvMBaseActivity;
import com.edu.owlclass.mobile.business.article_detail.comment.CommentFragment;
import com.edu.owlclass.mobile.business.article_detail.course.CourseFragment;
import com.edu.owlclass.mobile.business.comment.CommentStats;
import com.edu.owlclass.mobile.business.comment.view.CommentEditDialog;
import com.edu.owlclass.mobile.business.home.seletcourse.holder.ActionHelper;
import com.edu.owlclass.mobile.business.home.seletcourse.view.AppBarStateChangeListener;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.databinding.ArticleDetailBinding;
import com.edu.owlclass.mobile.data.Resource;
import com.edu.owlclass.mobile.data.api.ArticleResp;
import com.edu.owlclass.mobile.data.events.LoginStatusEvent;
import com.edu.owlclass.mobile.data.events.TextEvent;
import com.edu.owlclass.mobile.tracking.SimpleEvents;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.ToastUtils;
import com.edu.owlclass.mobile.widget.PullDownRefresh;
import com.lordara.base.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 文章详情
 */
public class ArticleDetailActivity extends MvvMBaseActivity<ArticleDetailBinding>
        implements View.OnClickListener, ArticleCommentListener, PullDownRefresh.OnRefreshListener {

    public static final String TAG = ArticleDetailActivity.class.getSimpleName();

    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Intent extra key written by start and read back in initData.
     */
    private static final String EXTRA_ARTICLE_ID = "ARTICLE_ID_KEY";//文章ID

    private ArticleDetailViewModel viewModel;
    private CommentEditDialog commentDialog;
    /**
     * Holds -1 when the launch intent carried no id; that value is still sent to loadArticle.
     */
    private int articleId;//文章ID
    /**
     * Set from the server on each successful load and flipped locally only after a collect request
     * succeeds; toggleCollect sends it to pick between deleting and adding.
     */
    private boolean isCollected = false;//是否已收藏
    /**
     * True when the server reports canHitstar as false; flipped only after a star request
     * succeeds.
     */
    private boolean isStarred = false;//是否已赞
    /**
     * Last successfully loaded article, null until then; its stars field is changed locally to
     * show star counts before the server answers.
     */
    private ArticleResp article;

    /**
     * Filled once, on the first successful load: index 0 is the comment fragment and index 1 the
     * course fragment, and bindArticle casts by these positions on later loads.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Empty until an article is bound; used as the label in tracking events and as the comment
     * dialog's title.
     */
    private String title = "";

    public static void start(Context context, int articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected String getPageName() {
        return "文章详情";
    }

    @Override
    protected void initData() {
        viewModel = ViewModelProviders.of(this).get(ArticleDetailViewModel.class);
        // Falls back to -1 when the extra is missing.
        articleId = getIntent().getIntExtra(EXTRA_ARTICLE_ID, -1);

        binding.setViewModel(viewModel);
        binding.setOnClickListener(this);
        binding.titleBar.setTitle("猫头鹰快报");
        binding.titleBar.setRightButtonClickListener(this);
        binding.titleBar.setBackClickListener(this);
        binding.titleBar.setCollectClickListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        // Lets LiveData-backed expressions in the layout update with this activity's lifecycle.
        binding.setLifecycleOwner(this);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Forwards each collapse or expand state change of the app bar to the refresh layout.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                binding.refreshLayout.setState(state);
            }
        });
        binding.webView.setAutoAdjustHeight(true);
        // Registered before the first load so onLoginStatusChange receives events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        loadArticle();
    }

    /**
     * 加载文章
     */
    private void loadArticle() {
        // Each call observes a fresh LiveData from the view model, so refresh, retry and login
        // changes each start their own request and observer.
        viewModel.loadArticle(articleId).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleArticleResult((Resource<ArticleResp>) o);
            }

            public void handleArticleResult(Resource<ArticleResp> resource) {
                showLoadState(resource.getStatus());
                // Any finished result stops the refresh spinner; only the loading state leaves it
                // as it is.
                if (resource.getStatus() != Resource.Status.LOADING) {
                    binding.refreshLayout.stopRefreshing();
                }
                if (resource.getStatus() == Resource.Status.SUCCESS && resource.getData() != null) {
                    bindArticle(resource.getData());
                }

                // The view model turns an HTTP 204 reply into SUCCESS with null data; nothing is
                // bound then, and only the bottom bar is shown in place of the article.
                if (resource.getStatus() == Resource.Status.SUCCESS && resource.getData() == null) {
                    binding.bottomBar.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * Hides the loading view, the error layout and the bottom bar, then shows only the one that
     * matches the status: the loading view for LOADING, the error layout for ERROR, and none for
     * SUCCESS. The loaded handler shows the bottom bar again for an empty success.
     */
    public void showLoadState(Resource.Status status) {
        binding.loadingView.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);
        switch (status) {
            case LOADING:
                binding.loadingView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                binding.bottomLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 绑定文章
     */
    private void bindArticle(ArticleResp resp) {
        article = resp;
        title = resp.title;
        SimpleEvents.reportOne(title);
        isCollected = resp != null && resp.isCollect;
        isStarred = resp != null && !resp.canHitstar;

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);

        binding.setTitle(resp.title);
        // The server timestamp is in seconds; for example, 1500000000 becomes 1500000000000 ms
        // before the date is formatted as yyyy-MM-dd.
        long time = resp.timestamp * DateUtils.SECOND_IN_MILLIS;
        binding.setAuthor("作者：" + resp.author + " " + dateFormat.format(new Date(time)));
        binding.setVisitorsCount(resp.getVisitorsCount());
        binding.setStartCount(resp.getStartCount());
        // The body is HTML and is loaded with an explicit UTF-8 charset so that non-ASCII text
        // displays correctly.
        binding.webView.loadData(resp.content, "text/html;charset=UTF-8", "UTF-8");


        binding.titleBar.setCollect(isCollected);
        binding.favoriteImage.setImageResource(isStarred ? R.mipmap.icon_star : R.mipmap.icon_unstar);
        // The first success creates both fragments and the adapter; later loads keep them and only
        // reload the comment fragment's user info and replace the course list.
        if (fragments.size() == 0) {
            CommentFragment commentFragment = CommentFragment.newInstance(articleId);
            commentFragment.setCommentListener(this);
            fragments.add(commentFragment);
            fragments.add(CourseFragment.newInstance(articleId, resp.list));
            binding.viewPager.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager()));
        } else {
            CommentFragment commentFragment = (CommentFragment) fragments.get(0);
            CourseFragment courseFragment = (CourseFragment) fragments.get(1);
            commentFragment.loadUserInfo();
            courseFragment.setCourses(resp.list);
        }
        bindAdView(resp);
    }

    /**
     * Hides the banner when there is no image or no action. Otherwise it stores the response as
     * the view's tag so the click handler can read the action type and content back.
     */
    private void bindAdView(ArticleResp resp) {
        if (TextUtils.isEmpty(resp.adImg) || resp.actionContent == null) {
            binding.rootLayout.setVisibility(View.GONE);
            return;
        }

        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.rootLayout.setTag(resp);
        binding.rootLayout.setOnClickListener(this);
        GlideUtils.getRequestManager(this)
                .load(resp.adImg)
                .apply(new RequestOptions()
                        .priority(Priority.LOW)
                        .centerCrop())
                .into(binding.coverImage);
    }

    @Override
    public void onClick(View v) {
        // Shared handler for the title bar, the banner, the star and collect buttons and the retry
        // button, chosen by view id.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ad_view:
                ArticleResp resp = (ArticleResp) v.getTag();
                SimpleEvents.reportTwo(resp.content);
                ActionHelper.getInstance().navigate(resp.actionType, resp.actionContent);
                break;
            case R.id.pick_iv:
                // requireLogin returning false ends the action here.
                if (!LoginActivity.requireLogin(this)) {
                    break;
                }
                // The request starts first, then the count changes at once while isStarred still
                // holds the old state. For example, 10 stars, not starred, shows 11; a failed
                // request subtracts 1 again, and a success only flips isStarred.
                toggleStar();
                if (article != null) {
                    SimpleEvents.reportThree(title);
                    if (!isStarred) {
                        article.stars++;
                    } else {
                        article.stars--;
                    }
                    binding.setStartCount(article.getStartCount());
                }
                break;
            case R.id.iv_collect:
                if (!LoginActivity.requireLogin(this)) {
                    break;
                }
                toggleCollect();
                break;

            case R.id.imgv_right:
                if (!LoginActivity.requireLogin(this)) {
                    break;
                }
                share();
                break;
            case R.id.retry://重试
                loadArticle();
                break;
        }
    }

    /**
     * 点赞/取消点赞
     */
    private void toggleStar() {

        viewModel.updateStar(articleId, isStarred).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleStarResult((Resource<Boolean>) o);
            }

            public void handleStarResult(Resource<Boolean> resource) {
                // The loading view is visible only while the request is in LOADING.
                binding.loadingView.setVisibility(resource.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
                switch (resource.getStatus()) {
                    case SUCCESS:
                        // Any SUCCESS flips the flag; the Boolean carried in the result is not
                        // read.
                        isStarred = !isStarred;
                        binding.favoriteImage.setImageResource(isStarred ? R.mipmap.icon_star : R.mipmap.icon_unstar);
                        break;
                    case ERROR:
                        ToastUtils.show(R.string.common_network_error_notice);
                        if (article != null) {
                            // isStarred is unchanged on error, so this reverses the change made in
                            // onClick: +1 if it was starred (the count had been lowered), -1 if
                            // not.
                            article.stars += isStarred ? 1 : -1;
                            binding.setStartCount(article.getStartCount());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 执行分享
     */
    private void share() {
        SimpleEvents.reportFour(title);
        // The share board is opened on the application's current global activity and lists only
        // WeChat friends and Moments; picking one asks the view model to fetch the share content.
        new ShareAction(MainApplicationLike.getGlobalActivity()).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
                viewModel.share(articleId, shareMedia);
            }
        }).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
    }

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect() {
        SimpleEvents.reportFive(title);
        // Sends the current isCollected, so a collected article is removed and an uncollected one
        // added.
        viewModel.updateCollect(isCollected, articleId).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleCollectResult((Resource<Boolean>) o);
            }

            public void handleCollectResult(Resource<Boolean> resource) {
                binding.loadingView.setVisibility(resource.getStatus() == Resource.Status.LOADING ? View.VISIBLE : View.GONE);
                switch (resource.getStatus()) {
                    case SUCCESS:
                        // The toast wording follows the returned Boolean, but isCollected is
                        // flipped on every SUCCESS, even when that Boolean is false.
                        if (isCollected) {
                            ToastUtils.show(resource.getData() ? "取消收藏成功" : "取消收藏失败");

                        } else {
                            ToastUtils.show(resource.getData() ? "收藏成功" : "收藏失败");
                        }
                        isCollected = !isCollected;
                        binding.titleBar.setCollect(isCollected);
                        break;
                    case ERROR:
                        ToastUtils.show(R.string.common_network_error_notice);
                        break;
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        loadArticle();
    }

    /**
     * Reloads the article so the collect and star flags and the comment fragment's user info are
     * read again under the new login state.
     */
    @Subscribe
    public void onLoginStatusChange(LoginStatusEvent event) {
        loadArticle();
    }

    @Override
    public void showCommentDialog() {
        if (!LoginActivity.requireLogin(this)) {
            return;
        }
        SimpleEvents.reportSix(title);
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(3, title);
            commentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    commentDialog.clearComment();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) { //强制隐藏Android输入法窗口
                        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                    }
                }
            });
            commentDialog.setOnSubmitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String commentContent = commentDialog.getCommentText();
                    if (StringUtils.isEmpty(commentContent.trim())) {
                        return;
                    }

                    EventBus.getDefault().post(new TextEvent(commentContent));
                    SimpleEvents.reportSeven(title);
                    CommentStats.reportSubmitClick(2,title);
                    commentDialog.dismiss();
                }
            });

        }
        commentDialog.show(getSupportFragmentManager(), "tag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves the activity's fragments list directly; position 0 is titled as comments and every
     * other position as related courses.
     */
    private class ArticlePagerAdapter extends FragmentPagerAdapter {

        ArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "评论";
            }
            return "相关课程";
        }
    }
}
