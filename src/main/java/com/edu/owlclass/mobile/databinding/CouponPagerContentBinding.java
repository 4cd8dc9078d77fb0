/*
 * Declares the typed view and variables of the coupon pager content layout, and the static ways to
 * obtain them. It exposes the layout's RecyclerView and holds three bindable values: layout
 * manager, enabled flag and adapter. Subclasses implement the setters, while the getters here only
 * read the fields. The inflate overloads create R.layout.coupon_pager_content_layout through
 * inflateInternal, and the bind overloads wrap a view already inflated from it. Overloads without
 * a component use DataBindingUtil's default component.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

public abstract class CouponPagerContentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  /**
   * A boxed Boolean, so getEnabled can return null before anything is set.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The subclass finds the RecyclerView before
   * calling this, which lets the field be final.
   */
  protected CouponPagerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setLayoutManager(RecyclerView.LayoutManager layoutManager);

  public RecyclerView.LayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setEnabled(Boolean enabled);

  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setAdapter(RecyclerView.Adapter adapter);

  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public static CouponPagerContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent and attach choice pass through unchanged, with the default component.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CouponPagerContentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<CouponPagerContentBinding>inflateInternal(inflater, R.layout.coupon_pager_content_layout, root, attachToRoot, component);
  }

  public static CouponPagerContentBinding inflate(LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and false, so the view is never attached.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CouponPagerContentBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<CouponPagerContentBinding>inflateInternal(inflater, R.layout.coupon_pager_content_layout, null, false, component);
  }

  public static CouponPagerContentBinding bind(View view) {
    // The view must come from coupon_pager_content_layout; the result is cast to this type.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CouponPagerContentBinding bind(View view, Object component) {
    return (CouponPagerContentBinding)bind(component, view, R.layout.coupon_pager_content_layout);
  }
}
