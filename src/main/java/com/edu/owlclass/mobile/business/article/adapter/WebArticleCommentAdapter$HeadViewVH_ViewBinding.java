/*
 * Binds the article head holder's web container, star button, star count and seen count to views
 * in its layout, and nulls them all on unbind.
 */
package com.edu.owlclass.mobile.business.article.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class WebArticleCommentAdapter$HeadViewVH_ViewBinding implements Unbinder {
  private WebArticleCommentAdapter.HeadViewVH target;

  public WebArticleCommentAdapter$HeadViewVH_ViewBinding(WebArticleCommentAdapter.HeadViewVH target,
      View source) {
    this.target = target;

    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", FrameLayout.class);
    // The star is found as a plain View, so no type check is made for it, unlike the other three
    // fields.
    target.ivStar = Utils.findRequiredView(source, R.id.btn_star, "field 'ivStar'");
    target.tvStarsCount = Utils.findRequiredViewAsType(source, R.id.tv_stars_count, "field 'tvStarsCount'", TextView.class);
    target.tvHasSeen = Utils.findRequiredViewAsType(source, R.id.tv_has_seen, "field 'tvHasSeen'", TextView.class);
  }

  @Override
  public void unbind() {
    WebArticleCommentAdapter.HeadViewVH target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webContainer = null;
    target.ivStar = null;
    target.tvStarsCount = null;
    target.tvHasSeen = null;
  }
}
