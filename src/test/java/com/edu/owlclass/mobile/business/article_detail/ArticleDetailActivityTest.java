package com.edu.owlclass.mobile.business.article_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.comment.view.CommentEditDialog;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    /** Lets a request end; it runs on a worker thread and retries on the main looper. */
    public static void awaitEnd(View loading) {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        } while (loading.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end);
    }

    @Test
    public void failedArticleShowsTheErrorRetryAsksAgainAndCollectNeedsALogin() {
        // as ArticleDetailActivity.start(ctx, id) opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("ARTICLE_ID_KEY", 12);
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.owl_loading);
        View error = activity.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, loading.getVisibility());
        awaitEnd(loading);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        activity.findViewById(R.id.retry).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        awaitEnd(loading);
        assertEquals(View.VISIBLE, error.getVisibility());

        // logged out: collecting opens the login screen and asks nothing
        activity.findViewById(R.id.iv_collect).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, loading.getVisibility());

        // logged in: the collect request fails with the network toast
        UserModel user = new UserModel();
        user.setMemberId(77);
        UserManager.getInstance().setUser(user);
        activity.findViewById(R.id.iv_collect).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        awaitEnd(loading);
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOpenCommentBoxComesBackWhenTheScreenIsRecreated() {
        UserModel user = new UserModel();
        user.setMemberId(77);
        UserManager.getInstance().setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("ARTICLE_ID_KEY", 12);
        ActivityController<ArticleDetailActivity> controller = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        controller.get().showCommentDialog();
        shadowOf(Looper.getMainLooper()).idle();

        // as after a rotation: the system builds the dialog again from its saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("tag") instanceof CommentEditDialog);
    }
}
