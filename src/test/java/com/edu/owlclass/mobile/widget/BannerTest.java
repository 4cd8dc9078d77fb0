package com.edu.owlclass.mobile.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void pagesLoadTurnAndReportTheirIndex() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        final List<Object> loaded = new ArrayList<>();
        final List<Integer> clicked = new ArrayList<>();
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                loaded.add(path);
            }
        }).setDelayTime(3000).setBannerStyle(1).setIndicatorGravity(6).setOnBannerListener(clicked::add);

        banner.update(Arrays.asList("a", "b"));
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.measure(0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        banner.stopAutoPlay();
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());

        Object page = pager.getAdapter().instantiateItem(pager, 1);
        ((ImageView) page).performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertEquals("b", loaded.get(loaded.size() - 1));
    }
}
