package com.edu.owlclass.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleBarsTest {

    @Test
    public void editAndSelectAllReachTheListener() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        MsgTitleBar bar = new MsgTitleBar(activity, null);
        final List<String> calls = new ArrayList<>();
        bar.setOnEditClickListener(new MsgTitleBar.EditListener() {
            @Override
            public void onEditModeChanged(boolean isEditMode) {
                calls.add("edit " + isEditMode);
            }

            @Override
            public void onSelectAllChanged(boolean selectAll) {
                calls.add("all " + selectAll);
            }
        });
        TextView edit = bar.findViewById(R.id.tv_edit);
        TextView select = bar.findViewById(R.id.tv_select);

        edit.performClick();
        assertFalse(bar.isEditing());
        bar.setEditClickable(true);
        edit.performClick();
        assertTrue(bar.isEditing());
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        assertEquals("全不选", select.getText().toString());
        bar.cancelEdit();
        assertFalse(bar.isEditing());
        assertEquals(View.GONE, select.getVisibility());
        assertEquals("[edit true, all true, all false, edit false]", calls.toString());
    }

    @Test
    public void collectToggleShowsAndKeepsItsState() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        TitleBar bar = new TitleBar(activity);
        View collect = bar.findViewById(R.id.iv_collect);
        assertEquals(View.GONE, collect.getVisibility());
        bar.setCollectClickListener(v -> bar.setCollect(!bar.isCollected()));
        collect.performClick();
        assertEquals(View.VISIBLE, collect.getVisibility());
        assertTrue(bar.isCollected());
    }
}
