package com.edu.owlclass.mobile.business.study_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.business.study_center.inline.InLineCourseFragment;
import com.edu.owlclass.mobile.business.study_center.live.LiveCourseFragment;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StudyCenterFragmentTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    private static View waitForShownError(Fragment page) throws InterruptedException {
        for (int i = 0; i < 200 && !errorShown(page); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertTrue(errorShown(page));
        return page.getView().findViewById(R.id.error_layout);
    }

    private static boolean errorShown(Fragment page) {
        View error = page.getView().findViewById(R.id.error_layout);
        return error != null && error.getVisibility() == View.VISIBLE;
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void loggedInTheCoursesFailWithRetryAndTheLiveTabSwapsIn() throws Exception {
        UserModel user = new UserModel();
        user.setMemberId(77);
        user.phoneNumber = "13800000000";
        UserManager.getInstance().setUser(user);
        PreferenceHelper.getInstance().putInt("GRADE", 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.bottomNavigator)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment study = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(study instanceof StudyCenterFragment);

        InLineCourseFragment inLine = child(study, InLineCourseFragment.class);
        View error = waitForShownError(inLine);

        error.findViewById(R.id.retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        waitForShownError(inLine);

        study.getView().findViewById(R.id.live_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveCourseFragment live = child(study, LiveCourseFragment.class);
        assertTrue(inLine.isHidden());
        assertTrue(live.isAdded() && !live.isHidden());
        waitForShownError(live);
        // the study time request failed too: a toast says so
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_network_error_notice),
                ShadowToast.getTextOfLatestToast());
    }
}
