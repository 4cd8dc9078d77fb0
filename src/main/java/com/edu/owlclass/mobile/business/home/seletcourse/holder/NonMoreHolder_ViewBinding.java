/*
 * Binds NonMoreHolder's title to the R.id.title view and nulls it again on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class NonMoreHolder_ViewBinding implements Unbinder {
  private NonMoreHolder target;

  public NonMoreHolder_ViewBinding(NonMoreHolder target, View source) {
    this.target = target;

    // Throws if the source view has no R.id.title or that view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NonMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
