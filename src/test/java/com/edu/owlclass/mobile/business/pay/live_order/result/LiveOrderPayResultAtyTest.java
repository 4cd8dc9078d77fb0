package com.edu.owlclass.mobile.business.pay.live_order.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.pay.live_order.bean.LiveOrderPayOrderBean;
import com.edu.owlclass.mobile.business.pay.live_order.event.LiveOrderPaySuccessEvent;
import com.edu.owlclass.mobile.business.pay.live_order.result.bean.LiveOrderPayResultBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LiveOrderPayResultAtyTest {

    public static class Listener {
        int paid;

        @Subscribe
        public void onPaid(LiveOrderPaySuccessEvent e) {
            paid++;
        }
    }

    private final Listener listener = new Listener();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePaidOrderAndTheTeachersWeChatAndAnnouncesThePayment() {
        EventBus.getDefault().register(listener);
        LiveOrderPayOrderBean order = new LiveOrderPayOrderBean();
        order.orderId = "O42";
        order.orderType = "vodCourse";
        order.studentNo = "S7";
        order.teacherWx = "teacher_li";
        long payTime = 1_700_000_000_000L;
        // as the pay screen opens it for a paid order
        LiveOrderPayResultAty.start(new LiveOrderPayResultBean(true, payTime, order));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(LiveOrderPayResultAty.class, intent).setup().get();

        assertEquals("O42", text(activity, R.id.tv_order_sn_value));
        assertEquals("点播课", text(activity, R.id.tv_order_type_value));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(payTime)),
                text(activity, R.id.tv_order_pay_time_value));
        assertEquals("S7", text(activity, R.id.tv_student_no_value));
        assertEquals("微信号：teacher_li\n添加时请备注【在线辅导&学员编号】",
                text(activity, R.id.tv_teacher_wx_account));
        // the live lists and course screens refresh on this
        assertEquals(1, listener.paid);

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
