package com.edu.owlclass.mobile.business.userdetail.question;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.lordara.base.app.HostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void loadsTheSurveyWithTheLoggedInUserAndClosesFromItsTitleBar() {
        UserModel user = new UserModel();
        user.setMemberId(9);
        user.phoneNumber = "13800000000";
        UserManager.getInstance().setUser(user);
        // as the login screens open it once a new user has logged in
        Activity opener = Robolectric.buildActivity(HostActivity.class).setup().get();
        QuestionActivity.start(opener, "http://localhost/survey?from=app");
        Intent intent = shadowOf(opener).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();

        String loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // the user goes as the i parameter, ciphered with the app's hidden keys
        assertTrue(loaded, loaded.startsWith("http://localhost/survey?from=app&i="));

        activity.findViewById(R.id.title_bar).performClick();
        assertTrue(activity.isFinishing());
    }
}
