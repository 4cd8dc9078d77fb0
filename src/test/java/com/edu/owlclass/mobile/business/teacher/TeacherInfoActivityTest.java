package com.edu.owlclass.mobile.business.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeacherInfoActivityTest {

    @Test
    public void offlineShowsTheErrorAndRetryAsksForTheSameTeacherAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class)
                .putExtra("TEACHER_ID", 12);
        TeacherInfoActivity activity = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        assertEquals("名师主页", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        View error = activity.findViewById(R.id.layout_error);
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // the request fails: no teacher is shown, and sharing stays off without one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        RecyclerView detail = activity.findViewById(R.id.teacher_detail);
        assertEquals(0, detail.getAdapter().getItemCount());
        activity.findViewById(R.id.imgv_right).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
