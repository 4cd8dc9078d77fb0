/*
 * Binds the hot-keyword row's two text views onto a HotKeyVH and clears them again on unbind.
 */
package com.edu.owlclass.mobile.business.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class HotKeyAdapter$HotKeyVH_ViewBinding implements Unbinder {
  private HotKeyAdapter.HotKeyVH target;

  /**
   * Each lookup is required, so a layout missing either id fails here rather than leaving a null
   * field.
   */
  public HotKeyAdapter$HotKeyVH_ViewBinding(HotKeyAdapter.HotKeyVH target, View source) {
    this.target = target;

    target.tvHotKey = Utils.findRequiredViewAsType(source, R.id.tv_hot_key, "field 'tvHotKey'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    HotKeyAdapter.HotKeyVH target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotKey = null;
    target.tvIndex = null;
  }
}
