/*
 * Links LoadMoreHolder's title and mImageView fields to the item view's children by id, and clears
 * them on unbind.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class LoadMoreHolder_ViewBinding implements Unbinder {
    private LoadMoreHolder target;

    public LoadMoreHolder_ViewBinding(LoadMoreHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The holder's mImageView comes from the loading_view id; the lookup throws if that view
        // is missing or is not an ImageView.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoadMoreHolder target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mImageView = null;
    }
}
