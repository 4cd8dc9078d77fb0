package com.edu.owlclass.mobile.business.userdetail.mobilelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.widget.EditText;

import com.edu.owlclass.mobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginActivityTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // another test may have left a hook registered
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // the main-thread scheduler is kept once made: made again, it takes the hook
        AndroidSchedulers.reset();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    private MobileLoginActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLoginActivity.class)
                .putExtra("HASH_BIND_PHONE_KEY", true);
        return Robolectric.buildActivity(MobileLoginActivity.class, intent).setup().get();
    }

    @Test
    public void refusesABadNumberAndStartsTheCodeCountdownForAnElevenDigitOne() {
        MobileLoginActivity activity = launch();
        MobileLoginViewModel viewModel = ViewModelProviders.of(activity).get(MobileLoginViewModel.class);
        EditText phone = activity.findViewById(R.id.mobile_et);

        phone.setText("1381234567");
        activity.findViewById(R.id.get_code_bt).performClick();
        assertEquals(activity.getString(R.string.mobile_error), ShadowToast.getTextOfLatestToast());
        assertFalse(viewModel.isCountingDown());

        phone.setText("12012345678");
        activity.findViewById(R.id.get_code_bt).performClick();
        assertFalse(viewModel.isCountingDown());

        phone.setText("13812345678");
        assertEquals("13812345678", viewModel.phoneNumber.getValue());
        activity.findViewById(R.id.get_code_bt).performClick();
        assertTrue(viewModel.isCountingDown());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(String.format(activity.getString(R.string.action_name_format), 60),
                viewModel.codeButtonText.getValue());
    }

    @Test
    public void loginNeedsTheAgreementBoxAndAVerifiedCode() {
        MobileLoginActivity activity = launch();
        // the box starts ticked; tapping it asks again, and cancelling clears it
        activity.findViewById(R.id.has_agree_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        activity.findViewById(R.id.login_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(activity.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
