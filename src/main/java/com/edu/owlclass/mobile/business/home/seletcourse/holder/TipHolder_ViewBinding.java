/*
 * Binds TipHolder's title to the R.id.title view and nulls it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class TipHolder_ViewBinding implements Unbinder {
  private TipHolder target;

  public TipHolder_ViewBinding(TipHolder target, View source) {
    this.target = target;

    // Throws if R.id.title is absent from the source view or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    TipHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
