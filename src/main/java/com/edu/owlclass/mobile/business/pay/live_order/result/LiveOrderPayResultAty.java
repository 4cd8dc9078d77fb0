/*
 * Shows the confirmation page after a live order is paid. start() packs a LiveOrderPayResultBean
 * into an Intent. onCreate has the presenter read the bean back, fills the title bar, the teacher
 * QR image and the order text fields from it, then has the presenter post the success event. The
 * activity and the presenter find each other through the contract: the presenter's constructor
 * registers itself via setPresenter, and onDestroy calls release.
 */
package com.edu.owlclass.mobile.business.pay.live_order.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayOrderBean;
import com.edu.owlclass.mobile.business.pay.live_order.result.bean.LiveOrderPayResultBean;
import com.edu.owlclass.mobile.business.pay.live_order.result.contract.LiveOrderPayResultContract;
import com.edu.owlclass.mobile.business.pay.live_order.result.contract.LiveOrderPayResultPresenter;
import com.edu.owlclass.mobile.config.CourseLabels;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.utils.TimeUtils;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.util.ActivityLauncher;

public class LiveOrderPayResultAty extends OwlBaseActivity implements LiveOrderPayResultContract.ResultHost {

    /**
     * start() and the presenter's loadFromIntent share this key. Changing it on only one side
     * leaves the presenter's bean null.
     */
    public static final String EXTRA_RESULT_BEAN = "INTENT_PARAM_LIVE_ORDER_PAY_RESULT_BEAN";
    TitleBar mTitleBar;
    TextView tvOrderSnValue;
    TextView tvOrderTypeValue;
    TextView tvOrderPayTimeValue;
    TextView tvStudentNoValue;
    ImageView ivTeacherWxQrcode;
    TextView tvTeacherWxAccount;

    /**
     * Assigned from inside the presenter's constructor through setPresenter, not here.
     */
    private LiveOrderPayResultContract.ResultView presenter;

    /**
     * Uses the application context, so the caller needs no activity at hand; how the launch is
     * flagged is left to ActivityLauncher.
     */
    public static void start(LiveOrderPayResultBean liveOrderPayResultBean) {
        Context context = BaseApplicationLike.getContext();
        Intent intent = new Intent(context, LiveOrderPayResultAty.class);
        intent.putExtra(EXTRA_RESULT_BEAN, liveOrderPayResultBean);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Constructing the presenter calls setPresenter, so the presenter field is set before
        // getResultBean below. loadFromIntent must run first, or getResultBean returns null and
        // reading its order bean throws.
        new LiveOrderPayResultPresenter(this).loadFromIntent(getIntent());
        // The views are used right after super.onCreate, so they must already be bound by then;
        // LiveOrderPayResultAty_ViewBinding is what assigns them.
        mTitleBar.setTitle("支付");
        mTitleBar.setBackClickListener(this::onBackClick);


        LiveOrderPayResultBean liveOrderPayResultBean = presenter.getResultBean();
        // The order bean supplies every shown field except the pay time, which comes from the
        // result bean itself. Its teacherQr is loaded into ivTeacherWxQrcode, with the same
        // default icon resource passed to two request options and a 4 dp value converted to
        // pixels.
        LiveOrderPayOrderBean liveOrderPayOrderBean = liveOrderPayResultBean.liveOrderPayOrderBean;

        // 微信二维码
        GlideUtils.getRequestManager(this).load(liveOrderPayOrderBean.teacherQr)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(4f)))
                        .placeholder(R.mipmap.icon_live_order_pay_result_wx_qrcode_default)
                        .error(R.mipmap.icon_live_order_pay_result_wx_qrcode_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(ivTeacherWxQrcode);

        // The type label comes from CourseLabels, the pay time is formatted by TimeUtils, and the
        // WeChat line is built by formatWxAccount.
        tvOrderSnValue.setText(liveOrderPayOrderBean.orderId);
        tvOrderTypeValue.setText(CourseLabels.getCourseTypeLabel(liveOrderPayOrderBean.orderType));
        tvOrderPayTimeValue.setText(TimeUtils.formatTime(liveOrderPayResultBean.payTime));
        tvStudentNoValue.setText(liveOrderPayOrderBean.studentNo);
        tvTeacherWxAccount.setText(formatWxAccount(liveOrderPayOrderBean.teacherWx));

        // Runs last, after every view is filled, and posts a new success event each time onCreate
        // runs, including when the activity is re-created.
        presenter.onPaySuccess();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Wraps the account in a fixed Chinese label and adds a second line asking the user to note
     * the tutoring service and the student number when adding. For example, "abc" becomes
     * "微信号：abc" followed by that line. A null account is concatenated as the text null.
     */
    public String formatWxAccount(String teacherWxAccount) {
        return "微信号：" + teacherWxAccount + "\n添加时请备注【在线辅导&学员编号】";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy; the presenter decides what to clean up.
        presenter.release();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_order_pay_result;
    }

    @Override
    protected String getPageName() {
        return "支付结果页面";
    }

    @Override
    public void setPresenter(LiveOrderPayResultContract.ResultView presenter) {
        this.presenter = presenter;
    }

    /**
     * Lets the presenter reach this host as an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
