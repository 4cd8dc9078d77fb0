package com.edu.owlclass.mobile.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void aTapOpensTheTextAndEachRowKeepsItsOwnState() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        ExpandableTextView view = new ExpandableTextView(activity);
        view.setContent("简介：row 0", 0);
        assertEquals(3, view.getMaxLines());
        view.performClick();
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());

        view.setText("简介：row 1", 1);
        assertEquals(3, view.getMaxLines());
        view.setContent("简介：row 0", 0);
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        view.performClick();
        assertEquals(3, view.getMaxLines());
    }
}
