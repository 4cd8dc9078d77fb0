/*
 * Attaches the fragment's picture list. The constructor finds the required RecyclerView with id
 * pic_list in the given root and assigns it to picList, and unbind clears it again. unbind may run
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.edu.owlclass.mobile.business.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class IntroduceFragment_ViewBinding implements Unbinder {
  private IntroduceFragment target;

  @UiThread
  public IntroduceFragment_ViewBinding(IntroduceFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes findRequiredViewAsType throw, naming the field
    // in its message.
    target.picList = Utils.findRequiredViewAsType(source, R.id.pic_list, "field 'picList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picList = null;
  }
}
