package com.edu.owlclass.mobile.business.meal;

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

import com.edu.owlclass.mobile.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MealActivityTest {

    @Test
    public void offlineShowsTheErrorAndRetryAsksAgainWithNothingToShareOrBuy() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MealActivity.class).putExtra("MEAL_ID", 8);
        MealActivity activity = Robolectric.buildActivity(MealActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.layout_error);
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // an earlier test's click can leave ButterKnife's static debounce shut when its looper was reset
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // the package request fails: no header, no course cells, share and buy stay closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        RecyclerView grid = activity.findViewById(R.id.meal_detail);
        assertEquals(0, grid.getAdapter().getItemCount());
        activity.findViewById(R.id.imgv_right).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
