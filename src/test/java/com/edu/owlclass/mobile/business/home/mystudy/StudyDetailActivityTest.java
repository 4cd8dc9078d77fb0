package com.edu.owlclass.mobile.business.home.mystudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.greendao.GreenHelper;
import com.edu.owlclass.mobile.data.greendao.PlayRecordEntity;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.edu.owlclass.mobile.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The account tab's history (Type 2) and collection (Type 1) pages. */
@RunWith(RobolectricTestRunner.class)
public class StudyDetailActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
        GreenHelper.getInstance().getPlayRecordDao().deleteAll();
    }

    private static StudyDetailActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyDetailActivity.class);
        intent.putExtra("Type", type);
        StudyDetailActivity activity = Robolectric.buildActivity(StudyDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return activity;
    }

    @Test
    public void historyListsLocalPlayRecordsNewestFirstAndDeletesTheSelectedOne() {
        GreenHelper.getInstance().getPlayRecordDao().deleteAll();   // records other tests left
        GreenHelper.getInstance().getPlayRecordDao().insertOrReplace(new PlayRecordEntity(7, "old", "", 3, "第3课", "30", "2020-01-02 10:00:00"));
        GreenHelper.getInstance().getPlayRecordDao().insertOrReplace(new PlayRecordEntity(8, "new", "", -1, "第9课", "40", "2020-01-03 10:00:00"));
        StudyDetailActivity activity = open(StudyDetailActivity.TYPE_HISTORY);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getChildAt(0);
        assertEquals("new", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("已完成", ((TextView) first.findViewById(R.id.textView)).getText().toString());

        first.performLongClick();                        // edit mode: the bar and the marks show
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_edit).getVisibility());
        activity.findViewById(R.id.tv_cancel).performClick();   // leaving edit mode hides the bar and the marks
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.del).getVisibility());

        grid.getChildAt(0).performLongClick();           // again, and nothing to delete yet
        shadowOf(Looper.getMainLooper()).idle();
        View delete = activity.findViewById(R.id.tv_delete);
        assertFalse(delete.isEnabled());
        grid.getChildAt(0).findViewById(R.id.del).performClick();
        assertTrue(delete.isEnabled());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).clickConfirm();
        shadowOf(Looper.getMainLooper()).idle();

        // the row is gone from the screen and the store, and the list has left edit mode
        assertEquals(1, grid.getChildCount());
        List<PlayRecordEntity> left = GreenHelper.getInstance().getPlayRecordDao().loadAll();
        assertEquals(1, left.size());
        assertEquals(7, left.get(0).getCourseId());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_edit).getVisibility());
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.del).getVisibility());
    }

    @Test
    public void aSelectionLeftByTappingARowIsNotDeletedLater() {
        GreenHelper.getInstance().getPlayRecordDao().deleteAll();   // records other tests left
        GreenHelper.getInstance().getPlayRecordDao().insertOrReplace(new PlayRecordEntity(7, "old", "", 3, "第3课", "30", "2020-01-02 10:00:00"));
        GreenHelper.getInstance().getPlayRecordDao().insertOrReplace(new PlayRecordEntity(8, "new", "", -1, "第9课", "40", "2020-01-03 10:00:00"));
        StudyDetailActivity activity = open(StudyDetailActivity.TYPE_HISTORY);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);

        grid.getChildAt(0).performLongClick();           // marks "new", then leaves edit mode by a tap on its row
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.del).performClick();
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        grid.getChildAt(0).performLongClick();           // edit mode again: no mark shows, "old" is marked and deleted
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(1).findViewById(R.id.del).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).clickConfirm();
        shadowOf(Looper.getMainLooper()).idle();

        List<PlayRecordEntity> left = GreenHelper.getInstance().getPlayRecordDao().loadAll();
        assertEquals(1, left.size());
        assertEquals(8, left.get(0).getCourseId());
    }

    @Test
    public void collectionsOfALoggedInUserShowThePlaceholderWhenTheServerFails() throws Exception {
        UserModel user = new UserModel();
        user.setMemberId(77);
        user.setStatus(1);
        UserManager.getInstance().setUser(user);
        StudyDetailActivity activity = open(StudyDetailActivity.TYPE_COLLECTION);
        long end = System.currentTimeMillis() + 8000;   // the request fails on a worker thread, then retries
        while (activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.placeHolder).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals("您的收藏记录将在这里显示", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
