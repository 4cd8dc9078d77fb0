/*
 * Shows one live-class order passed in the launching intent. getLayoutId reads the order and picks
 * a layout with or without the delivery-address section. onCreate then sets the title and back
 * action and fills the views through showOrder. showOrder reads order and hasDeliveryAddress,
 * which only getLayoutId sets, so that method must run before showOrder.
 */
package com.edu.owlclass.mobile.business.detail.live_order;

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
import com.edu.owlclass.mobile.config.CourseLabels;
import com.edu.owlclass.mobile.data.api.LiveOrderListResp;
import com.edu.owlclass.mobile.utils.DensityUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.app.BaseApplicationLike;

public class LiveOrderDetailAty extends OwlBaseActivity {

    private static final String EXTRA_LIVE_ORDER = "INTENT_PARAM_LIVE_ORDER";

    LiveOrderListResp.LiveOrder order;
    boolean hasDeliveryAddress;

    TitleBar titleBar;
    ImageView ivCover;
    TextView tvProductName;
    TextView tvTotalAmountValue;
    TextView tvAmountValue;
    TextView tvOrderSnValue;
    TextView tvOrderStatusValue;
    TextView tvOrderTvpeValue;
    TextView tvPayTimeValue;

    /**
     * Launching from the application context needs FLAG_ACTIVITY_NEW_TASK, because the start does
     * not come from an activity.
     */
    public static void start(LiveOrderListResp.LiveOrder liveOrder) {
        Intent intent = new Intent(BaseApplicationLike.getContext(), LiveOrderDetailAty.class);
        intent.putExtra(EXTRA_LIVE_ORDER, liveOrder);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getContext().startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle("订单");
        titleBar.setBackClickListener(v -> onBackClicked(v));
        showOrder();

    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void showOrder() {
        // The cover is center-cropped with 4dp rounded corners; the default item icon shows while
        // loading and on failure.
        GlideUtils.getRequestManager(this).load(order.coverPic)
                .apply(new RequestOptions()
                        .dontAnimate()
                        .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(4))
                        )
                        .placeholder(R.mipmap.icon_default_live_order_item)
                        .error(R.mipmap.icon_default_live_order_item)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(ivCover);

        tvAmountValue.setText(order.amount);
        tvOrderSnValue.setText(order.orderSn);
        // Only status 11 shows the paid label; any other status leaves the field empty.
        tvOrderStatusValue.setText(order.status == 11 ? "已支付" : "");
        // CourseLabels maps orderType to its display label.
        tvOrderTvpeValue.setText(CourseLabels.getCourseTypeLabel(order.orderType));
        tvPayTimeValue.setText(order.payTime);
        tvProductName.setText(order.productName);
        tvTotalAmountValue.setText(order.totalAmount);

        // Address views are looked up here instead of bound as required fields, because only the
        // address layout contains them.
        if (hasDeliveryAddress) {
            LiveOrderListResp.LiveOrder.DeliverAddress address = order.deliveryAddress;
            TextView tvName = findViewById(R.id.tv_consignee);
            tvName.setText("收件人：" + address.consignee);

            TextView tvTel = findViewById(R.id.tv_tel_number);
            tvTel.setText(address.telNumber);

            // Parts are joined with no separator, so a null part appears as "null" in the text.
            String add = address.province + address.city + address.country + address.detail;
            TextView tvAddress = findViewById(R.id.tv_address);
            tvAddress.setText("收件地址：" + add);
        }
    }

    @Override
    protected int getLayoutId() {
        // getSerializableExtra returns null if the extra is missing, and the next line then
        // throws; open this screen through start.
        order = (LiveOrderListResp.LiveOrder) getIntent().getSerializableExtra(EXTRA_LIVE_ORDER);
        hasDeliveryAddress = order.deliveryAddress != null;
        // With no delivery address the layout without address views is used, so the findViewById
        // calls in showOrder are skipped.
        return hasDeliveryAddress ? R.layout.activity_live_order_detail : R.layout.activity_live_order_detail_no_address;
    }

    @Override
    protected String getPageName() {
        return "直播课堂订单详情页";
    }
}
