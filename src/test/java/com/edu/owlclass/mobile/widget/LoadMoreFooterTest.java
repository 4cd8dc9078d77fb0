package com.edu.owlclass.mobile.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreFooterTest {

    @Test
    public void loadingThenCompleteTexts() {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        LoadMoreFooter footer = new LoadMoreFooter(activity);
        PtrFrameLayout frame = new PtrFrameLayout(activity);
        TextView title = footer.findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        View progress = footer.findViewById(R.id.ptr_classic_header_rotate_view_progressbar);

        footer.onUIRefreshPrepare(frame);
        assertEquals(activity.getString(R.string.cube_ptr_pull_up), title.getText().toString());
        footer.onUIRefreshBegin(frame);
        assertEquals(activity.getString(R.string.cube_ptr_loading), title.getText().toString());
        assertEquals(View.VISIBLE, progress.getVisibility());
        footer.onUIRefreshComplete(frame);
        assertEquals(activity.getString(R.string.cube_ptr_load_complete), title.getText().toString());
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void theTimeOfTheLastLoadShowsOnTheNextPull() throws Exception {
        Activity activity = Robolectric.buildActivity(com.lordara.base.app.HostActivity.class).setup().get();
        LoadMoreFooter footer = new LoadMoreFooter(activity);
        footer.setLastUpdateTimeRelateObject(this);
        PtrFrameLayout frame = new PtrFrameLayout(activity);
        View lastUpdate = footer.findViewById(R.id.ptr_classic_header_rotate_view_header_last_update);

        footer.onUIRefreshComplete(frame, true);
        Thread.sleep(1100);   // an age under a second is not shown
        footer.onUIRefreshPrepare(frame);
        assertEquals(View.VISIBLE, lastUpdate.getVisibility());
    }
}
