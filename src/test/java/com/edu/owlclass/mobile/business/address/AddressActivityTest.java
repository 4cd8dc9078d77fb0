package com.edu.owlclass.mobile.business.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void formRejectsAnEmptyFieldAndABadPhoneNumber() {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        activity.findViewById(R.id.addAddressBtn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editAddressLayout).getVisibility());

        // butterknife's debouncer re-enables clicks from a posted task: let it run first
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.editOk).performClick();
        assertEquals("请填写名字", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.consignee)).setText("张三");
        ((EditText) activity.findViewById(R.id.telNumber)).setText("1381234567");
        // butterknife's debouncer re-enables clicks from a posted task: let it run first
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.editOk).performClick();
        assertEquals("请填写11位手机号有效号码", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.telNumber)).setText("13812345678");
        // butterknife's debouncer re-enables clicks from a posted task: let it run first
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.editOk).performClick();
        assertEquals("请选择地区信息", ShadowToast.getTextOfLatestToast());
        // nothing was sent: the form stays open
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editAddressLayout).getVisibility());
    }

    @Test
    public void loggedOutTheListLoadFailsAndTheLoadingOverlayGoes() {
        UserManager.getInstance().clearUser();
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.loadingLayout).getVisibility());
        assertEquals("获取地址失败,请稍后尝试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneCheckTakesOnlyElevenDigitMobileNumbers() {
        assertTrue(AddressActivity.isValidPhone("13812345678"));
        assertTrue(AddressActivity.isValidPhone("19912345678"));
        assertFalse(AddressActivity.isValidPhone("12012345678"));
        assertFalse(AddressActivity.isValidPhone("138123456789"));
        assertFalse(AddressActivity.isValidPhone("1381234567a"));
    }
}
