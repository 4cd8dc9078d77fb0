package com.edu.owlclass.mobile.business.home.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.ConfirmDialog;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Test
    public void theAccountTabClearsTheCacheAfterConfirmingAndStoresTheMobileNetworkSwitch() throws Exception {
        PreferenceHelper.getInstance().putInt("GRADE", 3);
        PreferenceHelper.getInstance().putBoolean("account_net_switch_key", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        File cached = new File(home.getCacheDir(), "lesson.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) home.findViewById(R.id.bottomNavigator)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View account = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();

        TextView size = account.findViewById(R.id.appCache);
        assertTrue(size.getText().toString().endsWith("M"));
        assertFalse("0.00M".equals(size.getText().toString()));
        account.findViewById(R.id.appCacheBar).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce ends
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).clickConfirm();
        assertFalse(cached.exists());
        assertEquals("0.00M", size.getText().toString());

        SwitchButton mobileNetwork = account.findViewById(R.id.netSwitch);
        assertFalse(mobileNetwork.isChecked());
        mobileNetwork.toggle(false);
        assertTrue(PreferenceHelper.getInstance().getBoolean("account_net_switch_key", false));
    }
}
