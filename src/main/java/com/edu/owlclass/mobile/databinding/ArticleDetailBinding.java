/*
 * Gives typed access to the views of the activity_article_detail layout and to the values bound
 * into it. The constructor stores fifteen view references that a concrete subclass resolves from
 * the inflated tree. Eight @Bindable fields hold the title, author, date, source, view model,
 * click listener, share URL and list adapter; the getters here read them, and the abstract setters
 * are where a subclass changes them. Every static inflate and bind method funnels into a
 * ViewDataBinding helper with the same layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.adapter.ListAdapter;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailViewModel;
import com.edu.owlclass.mobile.webapi.BridgeWebView;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.PullDownRefresh;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.edu.owlclass.mobile.widget.rclayout.RCImageView;
import com.edu.owlclass.mobile.widget.rclayout.RCRelativeLayout;

public abstract class ArticleDetailBinding extends ViewDataBinding {
    /**
     * Each getter returns its protected field as it stands, so the value is null until something
     * assigns it; reading does not touch any binding state or trigger a rebind.
     */
    public String getTitle() {
        return this.title;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getDate() {
        return this.date;
    }

    public String getSource() {
        return this.source;
    }

    public ArticleDetailViewModel getViewModel() {
        return this.viewModel;
    }

    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public ListAdapter getPresenter() {
        return this.presenter;
    }

    public final RCRelativeLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final ImageView backImage;
    public final LinearLayout bottomBar;
    public final LinearLayout bottomLayout;
    public final RCImageView coverImage;
    public final OwlLoading loadingView;
    public final ImageView favoriteImage;
    public final PullDownRefresh refreshLayout;
    public final TextView titleText;
    public final TabLayout tabLayout;
    public final TextView commentText;
    public final TitleBar titleBar;
    public final ViewPager viewPager;
    public final BridgeWebView webView;
    @Bindable
    protected String title;
    @Bindable
    protected String author;
    @Bindable
    protected String date;
    @Bindable
    protected String source;
    @Bindable
    protected ArticleDetailViewModel viewModel;
    @Bindable
    protected View.OnClickListener onClickListener;
    @Bindable
    protected String shareUrl;
    @Bindable
    protected ListAdapter presenter;

    /**
     * The view parameters arrive already cast from the array that mapBindings fills in the
     * subclass, so their order here and in that call must match exactly; localFieldCount is the
     * number of observable slots the base class reserves.
     */
    protected ArticleDetailBinding(Object bindingComponents, View view, int localFieldCount
            , RCRelativeLayout rootLayout
            , AppBarLayout appBarLayout
            , ImageView backImage
            , LinearLayout bottomBar
            , LinearLayout bottomLayout
            , RCImageView coverImage
            , OwlLoading loadingView
            , ImageView favoriteImage
            , PullDownRefresh refreshLayout
            , TextView titleText
            , TabLayout tabLayout
            , TextView commentText
            , TitleBar titleBar
            , ViewPager viewPager
            , BridgeWebView webView
    ) {
        // The base constructor has to run first; it records the root view and sets up
        // localFieldCount observer slots before any view field here is assigned.
        super(bindingComponents, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.backImage = backImage;
        this.bottomBar = bottomBar;
        this.bottomLayout = bottomLayout;
        this.coverImage = coverImage;
        this.loadingView = loadingView;
        this.favoriteImage = favoriteImage;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.commentText = commentText;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
        this.webView = webView;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setPresenter(ListAdapter presenter);

    public abstract void setViewModel(ArticleDetailViewModel viewModel);

    public abstract void setTitle(String title);

    public abstract void setAuthor(String author);

    public abstract void setVisitorsCount(String date);

    public abstract void setStartCount(String source);

    public abstract void setShareUrl(String shareUrl);

    /**
     * Uses the default binding component; attachToRoot means what it means for LayoutInflater,
     * adding the inflated view to root when true.
     */
    public static ArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.activity_article_detail and returns the binding
        // created for that layout, typed to the caller's expected class, so this method only works
        // with the layout this class describes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
    }

    /**
     * With no parent the root element's layout_ attributes have nothing to size against, so the
     * caller adds the view and supplies layout params itself.
     */
    public static ArticleDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleDetailBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
    }

    /**
     * For a view already inflated from activity_article_detail, for example through
     * setContentView; the default component is passed on.
     */
    public static ArticleDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleDetailBinding bind(View view, Object component) {
        // The cast narrows the ViewDataBinding that bind returns; a view from another layout would
        // not produce an ArticleDetailBinding.
        return (ArticleDetailBinding) bind(component, view, R.layout.activity_article_detail);
    }
}
