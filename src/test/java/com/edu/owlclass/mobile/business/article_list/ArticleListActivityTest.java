package com.edu.owlclass.mobile.business.article_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    /** Lets the category request end; it runs on a worker thread and retries on the main looper. */
    private static void awaitEnd(View loading) {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        } while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
    }

    @Test
    public void failedCategoriesShowTheErrorAndRetryAsksAgain() {
        ArticleListActivity activity = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        View loading = activity.findViewById(R.id.loading_widget_owl);
        View error = activity.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        awaitEnd(loading);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        // no categories: no tabs and no pages
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.category_tag_linear_container)).getChildCount());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(0, pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());

        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        awaitEnd(loading);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
