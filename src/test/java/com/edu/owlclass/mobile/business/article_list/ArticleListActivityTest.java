package com.edu.owlclass.mobile.business.article_list;

import static com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivityTest.awaitEnd;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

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
