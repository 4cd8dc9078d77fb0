package com.edu.owlclass.mobile.business.home.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.init.GradeModel;
import com.edu.owlclass.mobile.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeacherCenterActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForVisible(View view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void offlineShowsTheErrorAndRetryAsksAgainEndingEmptyForEachGrade() throws Exception {
        PreferenceHelper.getInstance().putInt("GRADE", 7);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        View activity = Robolectric.buildActivity(TeacherCenterActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("名师中心", text(activity, R.id.tv_title));
        assertEquals("七年级", text(activity, R.id.tv_switch_grade));
        View error = activity.findViewById(R.id.layout_error);
        View empty = activity.findViewById(R.id.layout_empty);
        assertEquals(View.VISIBLE, error.getVisibility());

        // back online: retry hides the error and the failed request leaves the empty view
        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitForVisible(empty);

        // another grade from the menu asks again for it
        View menu = activity.findViewById(R.id.grade_select_menu);
        activity.findViewById(R.id.layout_switch).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        ViewGroup items = menu.findViewById(R.id.grade_menu);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((GradeModel) items.getChildAt(i).getTag()).getGrade() == 8) {
                items.getChildAt(i).performClick();
            }
        }
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("八年级", text(activity, R.id.tv_switch_grade));
        assertEquals(View.GONE, empty.getVisibility());
        waitForVisible(empty);
    }
}
