/*
 * Assigns the result activity's view fields from the inflated layout and clears them again. The
 * one-argument constructor searches the window's decor view. unbind nulls every field and refuses
 * a second call. The field names here must match the package-visible fields of
 * LiveOrderPayResultAty.
 */
package com.edu.owlclass.mobile.business.pay.live_order.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.TitleBar;

public class LiveOrderPayResultAty_ViewBinding implements Unbinder {
    private LiveOrderPayResultAty target;

    /**
     * Searches the whole window, so the activity's layout must already be set when this runs.
     */
    public LiveOrderPayResultAty_ViewBinding(LiveOrderPayResultAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveOrderPayResultAty_ViewBinding(LiveOrderPayResultAty target, View source) {
        this.target = target;

        // Each lookup requires that the id exists and the view has the given type. When a lookup
        // fails, the quoted field name appears in the thrown error's message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.tvOrderSnValue = Utils.findRequiredViewAsType(source, R.id.tv_order_sn_value, "field 'tvOrderSnValue'", TextView.class);
        target.tvOrderTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_type_value, "field 'tvOrderTypeValue'", TextView.class);
        target.tvOrderPayTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time_value, "field 'tvOrderPayTimeValue'", TextView.class);
        target.tvStudentNoValue = Utils.findRequiredViewAsType(source, R.id.tv_student_no_value, "field 'tvStudentNoValue'", TextView.class);
        target.ivTeacherWxQrcode = Utils.findRequiredViewAsType(source, R.id.iv_teacher_wx_qrcode, "field 'ivTeacherWxQrcode'", ImageView.class);
        target.tvTeacherWxAccount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_wx_account, "field 'tvTeacherWxAccount'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveOrderPayResultAty target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTitleBar = null;
        target.tvOrderSnValue = null;
        target.tvOrderTypeValue = null;
        target.tvOrderPayTimeValue = null;
        target.tvStudentNoValue = null;
        target.ivTeacherWxQrcode = null;
        target.tvTeacherWxAccount = null;
    }
}
