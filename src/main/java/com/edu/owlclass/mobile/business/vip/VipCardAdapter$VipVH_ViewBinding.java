/*
 * Wires the four views of a VIP card into a VipCardAdapter.VipVH and clears them again later. The
 * constructor looks each view up by id in the item view and casts it to the expected widget type.
 * unbind sets the fields to null and drops its reference to the holder.
 */
package com.edu.owlclass.mobile.business.vip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;

public class VipCardAdapter$VipVH_ViewBinding implements Unbinder {
    private VipCardAdapter.VipVH target;

    @UiThread
    public VipCardAdapter$VipVH_ViewBinding(VipCardAdapter.VipVH target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tvName'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tvExpire'", TextView.class);
        target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvStatusTips'", TextView.class);
        target.imgvVip = Utils.findRequiredViewAsType(source, R.id.imgv_vip, "field 'imgvVip'", ImageView.class);
    }

    @Override
    public void unbind() {
        VipCardAdapter.VipVH target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvExpire = null;
        target.tvStatusTips = null;
        target.imgvVip = null;
    }
}
