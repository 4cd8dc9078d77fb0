package com.edu.owlclass.mobile.business.vip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VipCardListActivityTest {

    @Test
    public void failedOrderListLeavesTheEmptyMembershipHint() {
        VipCardListActivity activity = Robolectric.buildActivity(VipCardListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        assertEquals("您的会员信息将在这里显示",
                ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.vip_list)).getAdapter().getItemCount());
    }
}
