package com.edu.owlclass.mobile.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.CommentResp;
import com.edu.owlclass.mobile.data.api.CourseDetailResp;
import com.edu.owlclass.mobile.data.api.SubviewResp;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.data.user.UserModel;
import com.zalnotix.base.http.PendingRequests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailCommentsTabTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    private static void awaitEnd(Class<?> answerType) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (PendingRequests.find(answerType) != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        }
        assertNull(PendingRequests.find(answerType));
    }

    @Test
    public void failedListShowsTheEmptyRowAndWritingNeedsALoginAndText() throws Exception {
        // as a comment notice opens the course on its comments tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("COURSE_ID", 11).putExtra("SKIP_PAGER", 2);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        PendingRequests.answer(PendingRequests.find(CourseDetailResp.class),
                "{courseId:11,name:'Math',buyStatus:0,lesson:[{id:111,name:'a',free:true}]}");
        shadowOf(Looper.getMainLooper()).idle();

        // the comment list request fails: the empty row shows
        assertNotNull(PendingRequests.find(CommentResp.class));
        awaitEnd(CommentResp.class);
        RecyclerView list = activity.findViewById(R.id.rv_comment_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // logged out: writing opens the login screen (past the storage permission ask)
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        activity.tvEditComment.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // logged in: the edit window opens; empty text sends nothing, a comment is sent and fails
        UserModel user = new UserModel();
        user.setMemberId(77);
        UserManager.getInstance().setUser(user);
        shadowOf(Looper.getMainLooper()).idle();
        activity.tvEditComment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("tag");
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        assertNull(PendingRequests.find(SubviewResp.class));
        ((EditText) dialog.getView().findViewById(R.id.et_comment)).setText("  好课  ");
        dialog.getView().findViewById(R.id.tv_submit).performClick();
        assertNotNull(PendingRequests.find(SubviewResp.class));
        awaitEnd(SubviewResp.class);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
