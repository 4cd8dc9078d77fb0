package com.edu.owlclass.mobile.business.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Test
    public void offlineShowsTheErrorAndRetryAsksForTheSubjectAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // as the home feed's "subject" action opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtra("id", 5);
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.layout_error);
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // the request fails: neither the header nor any course is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.meal_detail)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedRequestWithTheNetworkUpEndsTheLoadingAndShowsTheErrorWithRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectActivity.class).putExtra("id", 5);
        SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error).getVisibility());
    }
}
