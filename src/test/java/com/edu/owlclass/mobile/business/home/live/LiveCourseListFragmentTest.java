package com.edu.owlclass.mobile.business.home.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.home.live.rooms.RoomsActivity;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveCourseListFragmentTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    private static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 100 && view.getVisibility() != visibility; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(visibility, view.getVisibility());
    }

    @Test
    public void listRequestsEndInTheErrorPageAndMyCoursesNeedsALogin() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        LiveCourseListFragment fragment = (LiveCourseListFragment) LiveCourseListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // the category and course requests fail (no reachable server): the error page shows
        waitFor(fragment.getView().findViewById(R.id.error_layout), View.VISIBLE);

        // "my courses": the login screen first, the user's rooms once logged in
        fragment.getView().findViewById(R.id.tv_my_course).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        UserManager.getInstance().saveUser(new UserModel());
        fragment.getView().findViewById(R.id.iv_icon_my_course).performClick();
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(RoomsActivity.class.getName(), next.getComponent().getClassName());
    }
}
