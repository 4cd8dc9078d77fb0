/*
 * Binds an article-detail layout to four strings and a click listener. mapBindings places the
 * inflated views in a 20-slot array. Most of them go to the parent binding, and this class keeps
 * the four text views it writes itself. Each tracked setter stores its value, ORs one bit into
 * mDirtyFlags under the object lock and calls requestRebind. executeBindings then snapshots and
 * clears the flags and updates only the views whose bit is set, or all of them when
 * invalidateAll's 0x100 bit is set.
 */
package com.edu.owlclass.mobile.databinding;

import android.view.View;

import com.edu.owlclass.mobile.BR;
import com.edu.owlclass.mobile.R;

public class ArticleDetailBinding2 extends com.edu.owlclass.mobile.databinding.ArticleDetailBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are listed here so that mapBindings puts
        // each one at the given index. Indexes 0 to 6 hold the root and the views the constructor
        // reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.web_view, 10);
        sViewsWithIds.put(R.id.tabLayout, 11);
        sViewsWithIds.put(R.id.view_pager, 12);
        sViewsWithIds.put(R.id.ad_view, 13);
        sViewsWithIds.put(R.id.iv_ad, 14);
        sViewsWithIds.put(R.id.owl_loading, 15);
        sViewsWithIds.put(R.id.error_layout, 16);
        sViewsWithIds.put(R.id.empty_layout, 17);
        sViewsWithIds.put(R.id.avatar, 18);
        sViewsWithIds.put(R.id.title, 19);
    }
    // views
    private final android.widget.RelativeLayout rootLayout2;
    private final android.widget.TextView titleView;
    private final android.widget.TextView authorView;
    private final android.widget.TextView sourceView;
    private final android.widget.TextView dateView;

    public ArticleDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 20 must exceed the highest index in use, which is 19 for R.id.title, or
        // mapBindings has no slot for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order. A slot holding a different
        // view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.edu.owlclass.mobile.widget.rclayout.RCRelativeLayout) bindings[13]
            , (android.support.design.widget.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (com.edu.owlclass.mobile.widget.rclayout.RCImageView) bindings[14]
            , (com.edu.owlclass.mobile.widget.OwlLoading) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (com.edu.owlclass.mobile.widget.PullDownRefresh) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.support.design.widget.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (com.edu.owlclass.mobile.widget.TitleBar) bindings[7]
            , (android.support.v4.view.ViewPager) bindings[12]
            , (com.edu.owlclass.mobile.webapi.BridgeWebView) bindings[10]
            );
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once mapping is done, so getTag is free for other code.
        this.rootLayout2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.authorView = (android.widget.TextView) bindings[2];
        this.authorView.setTag(null);
        this.sourceView = (android.widget.TextView) bindings[3];
        this.sourceView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[4];
        this.dateView.setTag(null);
        // favoriteImage and titleText are inherited fields. executeBindings later gives both of
        // them the same click listener.
        this.favoriteImage.setTag(null);
        this.titleText.setTag(null);

        // setRootTag associates this binding with root. invalidateAll then schedules the first
        // pass that fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is a plain assignment, not an OR, so earlier bits are dropped. That loses nothing,
        // because 0x100 alone already passes every mask.
        synchronized(this) {
                // 0x100 is the invalidate-all bit; each mask in executeBindings() pairs it with one setter bit
                // so a full rebind refreshes every view.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row are handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A non-zero value means a setter or invalidateAll has run since executeBindings last
        // cleared the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and leave every field untouched. A value of the wrong type for
        // a known id throws ClassCastException at its cast.
        boolean variableSet = true;
        // The BR ids do not share names with the setters they reach. For example, readCount lands
        // in setVisitorsCount and pickCount lands in setStartCount.
        if (BR.commentListNotice == variableId) {
            setShareUrl((java.lang.String) variable);
        }
        else if (BR.readCount == variableId) {
            setVisitorsCount((java.lang.String) variable);
        }
        else if (BR.pickCount == variableId) {
            setStartCount((java.lang.String) variable);
        }
        else if (BR.articleAuthorInfo == variableId) {
            setAuthor((java.lang.String) variable);
        }
        else if (BR.articleTitle == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.adapter == variableId) {
            setPresenter((com.edu.owlclass.mobile.base.adapter.ListAdapter) variable);
        }
        else if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.edu.owlclass.mobile.business.article_detail.ArticleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShareUrl(java.lang.String ShareUrl) {
        this.shareUrl = ShareUrl;
    }
    @Override
    public void setVisitorsCount(java.lang.String Date) {
        // The date value goes into the date field, which executeBindings writes to sourceView.
        this.date = Date;
        synchronized(this) {
            // Bit 0x2 passes only the 0x102 test, so only sourceView is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.readCount);
        super.requestRebind();
    }
    @Override
    public void setStartCount(java.lang.String Source) {
        // The source value goes into the source field, which executeBindings writes to dateView.
        this.source = Source;
        synchronized(this) {
            // Bit 0x4 passes only the 0x104 test, which writes dateView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pickCount);
        super.requestRebind();
    }
    @Override
    public void setAuthor(java.lang.String Author) {
        this.author = Author;
        synchronized(this) {
            // Bit 0x8 passes only the 0x108 test, which writes authorView.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.articleAuthorInfo);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x10 passes only the 0x110 test, which writes titleView.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.articleTitle);
        super.requestRebind();
    }
    @Override
    public void setPresenter(com.edu.owlclass.mobile.base.adapter.ListAdapter Presenter) {
        this.presenter = Presenter;
    }
    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x40 passes the 0x140 test, which sets the listener on both clickable views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.edu.owlclass.mobile.business.article_detail.ArticleDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and gets its own later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once here, so all views written in this pass use the same values.
        java.lang.String date = this.date;
        java.lang.String source = this.source;
        java.lang.String author = this.author;
        java.lang.String title = this.title;
        android.view.View.OnClickListener onClickListener = this.onClickListener;

        // Example: after only setAuthor, dirtyFlags is 0x8, so the 0x102, 0x104 and 0x110 tests
        // yield zero and only authorView changes. After setTitle and setOnClickListener it is
        // 0x50, which runs the title and listener blocks.
        if ((dirtyFlags & 0x102L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sourceView, date);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, source);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, author);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        // One bit drives both views, so they always share a listener, and a null listener clears
        // both.
        if ((dirtyFlags & 0x140L) != 0) {

            this.favoriteImage.setOnClickListener(onClickListener);
            this.titleText.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 local fields, so no observable field exists whose change could
        // arrive here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
