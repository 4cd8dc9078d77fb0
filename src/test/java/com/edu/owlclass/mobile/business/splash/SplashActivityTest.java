package com.edu.owlclass.mobile.business.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.authorization.AuthorizationNoticeActivity;
import com.edu.owlclass.mobile.business.authorization.AuthorizationNoticeActivityTest;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.home.HomeActivity;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseFragment;
import com.edu.owlclass.mobile.business.init.InitActivity;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.edu.owlclass.mobile.widget.OwlNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void firstStartGoesThroughConsentGuideAndGradeToTheHomeTabs() throws Exception {
        // a fresh install (the preference store outlives a test)
        for (String key : new String[]{"CLEAR_LOGIN_INFO_KEY", "GRADE", "app_version"}) {
            PreferenceHelper.getInstance().remove(key);
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent notice = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AuthorizationNoticeActivity.class.getName(), notice.getComponent().getClassName());

        AuthorizationNoticeActivity consent = Robolectric.buildActivity(AuthorizationNoticeActivity.class, notice).setup().get();
        // the agree button is tapped by the word it shows
        AuthorizationNoticeActivityTest.buttonWithText(consent, "同意").performClick();
        assertTrue(consent.isFinishing());
        assertTrue(AuthorizationNoticeActivity.isAgreed());

        // back on the splash: after a second the first-run guide fades in, three pages
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.guide).getVisibility());
        ViewPager pager = splash.get().findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.start);
            if (candidate.getVisibility() == View.VISIBLE) {
                start = candidate;
            }
        }
        start.performClick();
        Intent initIntent = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(InitActivity.class.getName(), initIntent.getComponent().getClassName());

        // no grade stored yet: the picker shows the built-in list once the grade request fails
        InitActivity init = Robolectric.buildActivity(InitActivity.class, initIntent).setup().get();
        RecyclerView grades = init.findViewById(R.id.grade_list);
        waitUntil(() -> grades.getAdapter().getItemCount() == 16 && grades.findViewHolderForAdapterPosition(5) != null);
        grades.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_grade).performClick();
        init.findViewById(R.id.sumbit).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce ends
        assertEquals(3, PreferenceHelper.getInstance().getInt("GRADE", 0));
        Intent homeIntent = shadowOf(init).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        OwlNavigator navigator = home.findViewById(R.id.bottomNavigator);
        assertEquals(3, navigator.getChildCount());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SelectCourseFragment);
    }

    @Test
    public void aDeepLinkOpensItsScreenInsteadOfTheUsualStart() {
        // consent given earlier (and the once-per-install reset already done)
        PreferenceHelper.getInstance().putBoolean("CLEAR_LOGIN_INFO_KEY", true);
        AuthorizationNoticeActivity.setAgreed();
        // an id that is no number: the link is ignored and the splash goes on as usual
        Intent badLink = new Intent(Intent.ACTION_VIEW, Uri.parse("owlclass://app/detail?id=4x2"));
        SplashActivity plain = Robolectric.buildActivity(SplashActivity.class, badLink).setup().get();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertFalse(plain.isFinishing());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("owlclass://app/detail?id=42"));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("COURSE_ID", -1));
        assertTrue(splash.get().isFinishing());

        // an article: the home screen does not follow a second later
        Intent article = new Intent(Intent.ACTION_VIEW, Uri.parse("owlclass://app/article?id=9"));
        ActivityController<SplashActivity> articleSplash = Robolectric.buildActivity(SplashActivity.class, article).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next = shadowOf(articleSplash.get()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("ARTICLE_ID_KEY", -1));
        assertNull(shadowOf(articleSplash.get()).getNextStartedActivity());
        assertTrue(articleSplash.get().isFinishing());
    }
}
