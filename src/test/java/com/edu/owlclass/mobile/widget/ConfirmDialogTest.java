package com.edu.owlclass.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
public class ConfirmDialogTest {

    @Test
    public void eachButtonReachesItsListenerWithTheDialogAndCloses() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        final ConfirmDialog[] seen = new ConfirmDialog[1];
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
                .setTitle("继续播放？")
                .setPositiveButton("继续", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog d) {
                        clicks.add("confirm");
                        seen[0] = d;
                    }
                })
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog d) {
                        clicks.add("cancel");
                    }
                })
                .buildAndShow();

        assertTrue(dialog.isShowing());
        assertEquals("继续播放？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.space_line).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(1, clicks.size());
        assertEquals("confirm", clicks.get(0));
        assertSame(dialog, seen[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aButtonWithoutListenerStaysHidden() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity)
                .setTitle("t")
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog d) {
                        clicks.add("cancel");
                    }
                })
                .buildAndShow();

        assertEquals(View.GONE, dialog.findViewById(R.id.confirm).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.space_line).getVisibility());
        dialog.clickConfirm();
        assertTrue(clicks.isEmpty());
        dialog.clickCancel();
        assertEquals(1, clicks.size());
        assertFalse(dialog.isShowing());
    }
}
