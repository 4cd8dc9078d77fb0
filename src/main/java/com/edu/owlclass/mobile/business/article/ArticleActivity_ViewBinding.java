package com.edu.owlclass.mobile.business.article;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

/**
 * Connects ArticleActivity's view fields to the views in its layout and wires a debounced click on
 * the comment input to onEditCommentClick. unbind reverses both, and it may run only once.
 */
public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  private View editCommentView;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, and the quoted field
    // name is used in that error.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", FrameLayout.class);
    target.ivStar = Utils.findRequiredView(source, R.id.btn_star, "field 'ivStar'");
    target.tvStarsCount = Utils.findRequiredViewAsType(source, R.id.tv_stars_count, "field 'tvStarsCount'", TextView.class);
    target.tvHasSeen = Utils.findRequiredViewAsType(source, R.id.tv_has_seen, "field 'tvHasSeen'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvEmpty'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.placeHolder, "field 'mEmptyView'", LinearLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.layoutTab = Utils.findRequiredView(source, R.id.layout_tab, "field 'layoutTab'");
    // A single lookup serves both the field and the click handler, so the view is cast separately
    // on the next line.
    view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'tvEditComment' and method 'onEditCommentClick'");
    target.tvEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'tvEditComment'", EmojiconTextView.class);
    // Kept so that unbind can remove the listener it attaches.
    editCommentView = view;
    // The debouncing listener ignores a click that follows another too quickly, so the dialog is
    // not opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditCommentClick(clicked);
      }
    });
    target.layoutEdit = Utils.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.container = null;
    target.titleBar = null;
    target.webContainer = null;
    target.ivStar = null;
    target.tvStarsCount = null;
    target.tvHasSeen = null;
    target.tabLayout = null;
    target.vpCourse = null;
    target.tvEmpty = null;
    target.mEmptyView = null;
    target.loadingView = null;
    target.layoutTab = null;
    target.tvEditComment = null;
    target.layoutEdit = null;

    // The listener is removed so the view no longer calls back into the activity.
    editCommentView.setOnClickListener(null);
    editCommentView = null;
  }
}
