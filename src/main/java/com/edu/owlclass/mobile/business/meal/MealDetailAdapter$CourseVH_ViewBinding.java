/*
 * Looks up the four views of one course cell by id, assigns them to a MealDetailAdapter.CourseVH,
 * and clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * fails during construction. Calling unbind twice throws.
 */
package com.edu.owlclass.mobile.business.meal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class MealDetailAdapter$CourseVH_ViewBinding implements Unbinder {
    private MealDetailAdapter.CourseVH target;

    public MealDetailAdapter$CourseVH_ViewBinding(MealDetailAdapter.CourseVH target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // titleView is bound to R.id.subjectName, so the course cell layout must provide that id.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.subjectName, "field 'titleView'", TextView.class);
        target.imgvGiftLabel = Utils.findRequiredViewAsType(source, R.id.imgv_gift_label, "field 'imgvGiftLabel'", ImageView.class);
    }

    @Override
    public void unbind() {
        MealDetailAdapter.CourseVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.titleView = null;
        target.imgvGiftLabel = null;
    }
}
