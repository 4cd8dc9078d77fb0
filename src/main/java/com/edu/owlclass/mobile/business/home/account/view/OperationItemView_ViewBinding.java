/*
 * Fills OperationItemView's view fields by id lookups against a source view and sets them back to
 * null on unbind. OperationItemView binds with itself as the source, so every id here must exist
 * in its inflated row layout.
 */
package com.edu.owlclass.mobile.business.home.account.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class OperationItemView_ViewBinding implements Unbinder {
    private OperationItemView target;

    public OperationItemView_ViewBinding(OperationItemView target) {
        // Uses the target as its own source of views.
        this(target, target);
    }

    public OperationItemView_ViewBinding(OperationItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or, for typed lookups, if the view has another
        // type; the quoted field name goes into that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.imgvLabel = Utils.findRequiredViewAsType(source, R.id.imgv_label, "field 'imgvLabel'", ImageView.class);
        target.spaceLine = Utils.findRequiredView(source, R.id.space_line, "field 'spaceLine'");
        target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    }

    @Override
    public void unbind() {
        OperationItemView target = this.target;
        // A second unbind throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.imgvLabel = null;
        target.spaceLine = null;
        target.redDot = null;
    }
}
