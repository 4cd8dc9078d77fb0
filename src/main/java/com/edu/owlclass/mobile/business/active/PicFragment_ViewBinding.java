/*
 * Binds PicFragment's poster image and loading widget from the inflated view by id, and fails if
 * either one is missing or of the wrong type. unbind clears both fields.
 */
package com.edu.owlclass.mobile.business.active;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;

public class PicFragment_ViewBinding implements Unbinder {
    private PicFragment target;

    public PicFragment_ViewBinding(PicFragment target, View source) {
        this.target = target;

        target.imgvPoster = Utils.findRequiredViewAsType(source, R.id.imgv_poster, "field 'imgvPoster'", ImageView.class);
        target.owlLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'owlLoading'", OwlLoading.class);
    }

    @Override
    public void unbind() {
        PicFragment target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgvPoster = null;
        target.owlLoading = null;
    }
}
