/*
 * Butter Knife binding for DetailActivity. The constructor looks up each required view in the
 * given root, stores it into the activity's fields and attaches debounced click handlers to the
 * collect, buy, comment-input and retry views. unbind reverses this once, nulling the fields and
 * detaching those four listeners.
 */
package com.edu.owlclass.mobile.business.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.video.NiceVideoPlayer;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewCollect;

  private View viewBuy;

  private View viewEditComment;

  private View viewRetry;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an error naming the field given in the description string.
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.owlLoading = Utils.findRequiredView(source, R.id.loading, "field 'owlLoading'");
    target.layoutNetError = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutNetError'");
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onCollectClick'");
    target.btnCollect = view;
    viewCollect = view;
    // The debouncing listener ignores further taps until the current one is done, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectClick();
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onBuyClick'");
    target.btnBuy = view;
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    target.layoutInfo = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    view = Utils.findRequiredView(source, R.id.tv_edit_comment, "field 'tvEditComment' and method 'onEditCommentClick'");
    // The view is found untyped so it can serve both the listener and the field; castView then
    // checks it is an EmojiconTextView.
    target.tvEditComment = Utils.castView(view, R.id.tv_edit_comment, "field 'tvEditComment'", EmojiconTextView.class);
    viewEditComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditCommentClick(v);
      }
    });
    target.layoutEdit = Utils.findRequiredView(source, R.id.layout_edit, "field 'layoutEdit'");
    // Retry is bound only as a click target; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.retry, "method 'retry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
}

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.videoPlayer = null;
    target.owlLoading = null;
    target.layoutNetError = null;
    target.tableLayout = null;
    target.viewPager = null;
    target.btnCollect = null;
    target.tvCollect = null;
    target.btnBuy = null;
    target.layoutInfo = null;
    target.tvEditComment = null;
    target.layoutEdit = null;

    // Listeners are detached so the views no longer hold references to the activity.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewEditComment.setOnClickListener(null);
    viewEditComment = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
