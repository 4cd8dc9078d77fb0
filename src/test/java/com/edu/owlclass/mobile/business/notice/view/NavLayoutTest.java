package com.edu.owlclass.mobile.business.notice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavLayoutTest {

    @Test
    public void tabsReportTheNoticeShowTypeTheyFilterBy() {
        NavLayout nav = new NavLayout(RuntimeEnvironment.getApplication());
        List<Integer> types = new ArrayList<>();
        nav.setOnNavClickListener(types::add);
        assertEquals(4, nav.getChildCount());
        assertTrue(nav.getChildAt(0).isSelected());

        // 全部 0, 推送 1, 回复 3, 提醒 2: the show types NoticePresenter.switchTab filters by
        nav.getChildAt(2).performClick();
        assertEquals(3, nav.getCurType());
        assertTrue(nav.getChildAt(2).isSelected());
        assertFalse(nav.getChildAt(0).isSelected());
        nav.getChildAt(3).performClick();
        nav.getChildAt(1).performClick();
        nav.getChildAt(0).performClick();
        assertEquals(java.util.Arrays.asList(3, 2, 1, 0), types);
        assertTrue(nav.getChildAt(0).isSelected());
        assertFalse(nav.getChildAt(1).isSelected());
    }
}
