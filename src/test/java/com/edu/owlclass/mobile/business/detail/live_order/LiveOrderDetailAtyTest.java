package com.edu.owlclass.mobile.business.detail.live_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.LiveOrderListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveOrderDetailAtyTest {

    /** Opened as the study tab's order list opens it: the tapped order in the intent. */
    private static Activity open(LiveOrderListResp.LiveOrder order) {
        LiveOrderDetailAty.start(order);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LiveOrderDetailAty.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndItsDeliveryAddressOnlyWhenItHasOne() {
        LiveOrderListResp.LiveOrder order = new LiveOrderListResp.LiveOrder();
        order.orderSn = "SN1";
        order.productName = "Live math";
        order.orderType = "liveCourse";
        order.status = 11;
        order.amount = "9.90";
        order.totalAmount = "19.90";
        order.payTime = "2026-12-01";
        order.deliveryAddress = new LiveOrderListResp.LiveOrder.DeliverAddress();
        order.deliveryAddress.consignee = "Li";
        order.deliveryAddress.telNumber = "13800000000";
        order.deliveryAddress.province = "P";
        order.deliveryAddress.city = "C";
        order.deliveryAddress.country = "D";
        order.deliveryAddress.detail = "1 Road";

        Activity activity = open(order);
        assertEquals("Live math", text(activity, R.id.tv_product_name));
        assertEquals("SN1", text(activity, R.id.tv_order_sn_value));
        assertEquals("9.90", text(activity, R.id.tv_amount_value));
        assertEquals("19.90", text(activity, R.id.tv_total_amount_value));
        assertEquals("已支付", text(activity, R.id.tv_order_status_value));
        assertEquals("直播课", text(activity, R.id.tv_order_tvpe_value));
        assertEquals("收件人：Li", text(activity, R.id.tv_consignee));
        assertEquals("13800000000", text(activity, R.id.tv_tel_number));
        assertEquals("收件地址：PCD1 Road", text(activity, R.id.tv_address));

        // no address: the other layout, other statuses unlabelled
        order.deliveryAddress = null;
        order.status = 2;
        activity = open(order);
        assertEquals("", text(activity, R.id.tv_order_status_value));
        assertNull(activity.findViewById(R.id.tv_address));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
