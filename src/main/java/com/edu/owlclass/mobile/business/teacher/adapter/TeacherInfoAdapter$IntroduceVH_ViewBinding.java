/*
 * Binds the label icon, title and content views of one introduction entry onto a
 * TeacherInfoAdapter.IntroduceVH, and the adapter builds one such holder per entry inside the
 * header row.
 */
package com.edu.owlclass.mobile.business.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class TeacherInfoAdapter$IntroduceVH_ViewBinding implements Unbinder {
    private TeacherInfoAdapter.IntroduceVH target;

    /**
     * Lookups are required, so a layout lacking tv_title or the other ids throws at binding time.
     */
    public TeacherInfoAdapter$IntroduceVH_ViewBinding(TeacherInfoAdapter.IntroduceVH target, View source) {
        this.target = target;

        target.imgvLabel = Utils.findRequiredViewAsType(source, R.id.imgv_label, "field 'imgvLabel'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        TeacherInfoAdapter.IntroduceVH target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgvLabel = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
