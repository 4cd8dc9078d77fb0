/*
 * Binds the six view fields of SplashActivity and releases them again. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor looks
 * up each id and assigns the view to its field. unbind sets every field to null and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.edu.owlclass.mobile.business.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.SplashIndicator;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the top of the window's view tree, so every view of the content layout can
    // be found through it once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout that drops one of these ids fails here rather than later.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mGuide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'mGuide'", FrameLayout.class);
    target.mSkip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'mSkip'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", SplashIndicator.class);
    // The status padding view needs no specific type, so it is looked up without a type check.
    target.mStatusView = Utils.findRequiredView(source, R.id.v_barpadding, "field 'mStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any further unbind call fail with the exception above.
    this.target = null;

    target.mImageView = null;
    target.mViewPager = null;
    target.mGuide = null;
    target.mSkip = null;
    target.mIndicator = null;
    target.mStatusView = null;
  }
}
