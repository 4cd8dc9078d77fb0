/*
 * Looks up the six views of the teacher header row and stores them on a TeacherInfoAdapter.InfoVH:
 * the avatar, name, title, description and the two LinearLayout containers. unbind nulls them
 * again. The adapter later fills the two containers with tip and introduction views.
 */
package com.edu.owlclass.mobile.business.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class TeacherInfoAdapter$InfoVH_ViewBinding implements Unbinder {
    private TeacherInfoAdapter.InfoVH target;

    /**
     * Every lookup is required, so a missing id or a view of the wrong class throws, with the
     * quoted field name in the message.
     */
    public TeacherInfoAdapter$InfoVH_ViewBinding(TeacherInfoAdapter.InfoVH target, View source) {
        this.target = target;

        target.imgvIcon = Utils.findRequiredViewAsType(source, R.id.imgv_icon, "field 'imgvIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.containerTips = Utils.findRequiredViewAsType(source, R.id.container_tips, "field 'containerTips'", LinearLayout.class);
        target.introduceLayout = Utils.findRequiredViewAsType(source, R.id.introduce_layout, "field 'introduceLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeacherInfoAdapter.InfoVH target = this.target;
        // unbind may run only once, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgvIcon = null;
        target.tvName = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.containerTips = null;
        target.introduceLayout = null;
    }
}
