package com.edu.owlclass.mobile.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void offlineShowsTheNetworkErrorAndRetryLoadsAgainWithoutOfferingABuy() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("COURSE_ID", 11).putExtra("LESSON_ID", 3);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // back online: retry hides the error and waits for the course
        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());

        // no course has loaded: the buy button opens nothing
        activity.findViewById(R.id.btn_buy).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
