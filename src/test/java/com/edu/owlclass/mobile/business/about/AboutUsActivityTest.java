package com.edu.owlclass.mobile.business.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.authorization.AuthorizationWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void eachAgreementEntryOpensItsPageAndBackCloses() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        String[] urls = new String[3];
        int[] entries = {R.id.owl_class_agreement, R.id.user_agreement, R.id.child_agreement};
        for (int type = 0; type < 3; type++) {
            about.findViewById(entries[type]).performClick();
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(AuthorizationWebViewActivity.class.getName(), page.getComponent().getClassName());
            AuthorizationWebViewActivity web = Robolectric.buildActivity(AuthorizationWebViewActivity.class, page).setup().get();
            urls[type] = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(urls[type].startsWith("http"));
        }
        assertFalse(urls[0].equals(urls[1]) || urls[1].equals(urls[2]) || urls[0].equals(urls[2]));

        about.findViewById(R.id.title_bar).findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
