package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.PullDownRefresh;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract binding for fragment_study_center; it holds its views and six bindable variables.
 */
public abstract class StudyCenterFragmentBinding extends ViewDataBinding {
  /**
   * All view fields are final and are assigned once by the subclass constructor in the order of
   * its parameters.
   */
  public final AppBarLayout appBarLayout;

  public final FrameLayout courseContainer;

  public final TextView courseCountView;

  public final TextView leftButton;

  public final TextView rightButton;

  public final CircleImageView avatar;

  public final PullDownRefresh refreshLayout;

  public final View statusBar;

  public final TextView studyTimeView;

  /**
   * Bindable fields are protected so that the generated subclass can read them during binding;
   * callers should go through the setters.
   */
  @Bindable
  protected String mTitle;

  /**
   * Boxed types let each value be null when the layout has not received it.
   */
  @Bindable
  protected Integer mStudyTime;

  @Bindable
  protected Integer mCourseCount;

  @Bindable
  protected Boolean mRefreshing;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The argument order must match the field assignments below; two TextView parameters swapped
   * would compile but bind the wrong views.
   */
  protected StudyCenterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, FrameLayout courseContainer, TextView courseCountView,
      TextView leftButton, TextView rightButton, CircleImageView avatar,
      PullDownRefresh refreshLayout, View statusBar, TextView studyTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.courseContainer = courseContainer;
    this.courseCountView = courseCountView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.avatar = avatar;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.studyTimeView = studyTimeView;
  }

  /**
   * Implementations decide whether a change triggers a rebind; callers should not assume that
   * every setter updates the screen.
   */
  public abstract void setTitle(String title);

  /**
   * Each getter returns null until its matching setter has been called.
   */
  public String getTitle() {
    return mTitle;
  }

  public abstract void setStudyTime(Integer studyTime);

  public Integer getStudyTime() {
    return mStudyTime;
  }

  public abstract void setCourseCount(Integer courseCount);

  public Integer getCourseCount() {
    return mCourseCount;
  }

  /**
   * Boolean rather than boolean, so a null value is possible and readers must handle it.
   */
  public abstract void setRefreshing(Boolean refreshing);

  public Boolean getRefreshing() {
    return mRefreshing;
  }

  public abstract void setImageUrl(String imageUrl);

  public String getImageUrl() {
    return mImageUrl;
  }

  /**
   * The same listener instance is intended for more than one view; the implementation attaches it
   * to both buttons.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component from DataBindingUtil.getDefaultComponent(); prefer this overload.
   */
  public static StudyCenterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static StudyCenterFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id determines the binding type that is created; it must stay
    // fragment_study_center for the cast to hold.
    return ViewDataBinding.<StudyCenterFragmentBinding>inflateInternal(inflater, R.layout.fragment_study_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the root view.
   */
  public static StudyCenterFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of inflating
   * using the default or a given binding component. For most cases, you should use
   * {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  public static StudyCenterFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<StudyCenterFragmentBinding>inflateInternal(inflater, R.layout.fragment_study_center, null, false, component);
  }

  /**
   * The view passed in must be the root of an inflated fragment_study_center layout.
   */
  public static StudyCenterFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version should only be used if you need to override the default behavior of binding to
   * the given view using the default or a given binding component. For most cases,
   * you should use {@link #bind(View)}.
   */
  @Deprecated
  public static StudyCenterFragmentBinding bind(View view, Object component) {
    return (StudyCenterFragmentBinding) bind(component, view, R.layout.fragment_study_center);
  }
}
