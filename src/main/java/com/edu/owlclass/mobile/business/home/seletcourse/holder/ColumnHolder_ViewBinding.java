/*
 * Links ColumnHolder's title and more fields to the item view's children by id, and clears them on
 * unbind.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class ColumnHolder_ViewBinding implements Unbinder {
    private ColumnHolder target;

    public ColumnHolder_ViewBinding(ColumnHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Throws, naming the field, if the view is missing or is not a TextView.
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    }

    @Override
    public void unbind() {
        ColumnHolder target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.more = null;
    }
}
