package com.edu.owlclass.mobile.business.comment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.data.api.ReplyResp;
import com.edu.owlclass.mobile.data.api.StarResp;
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
public class CommentDetailActivityTest {

    @After
    public void tearDown() {
        UserManager.getInstance().clearUser();
    }

    @Test
    public void showsTheCommentWithItsFirstReplyAndStarringNeedsALoginAndKeepsCountsOnFailure() throws Exception {
        // as NoticeActivity opens a reply notice on a course comment
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("COMMENT_ID", 5).putExtra("COMMENT_TYPE", 1).putExtra("id", 9);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();

        // logged out: starring opens the login screen for a result
        activity.findViewById(R.id.layout_comment_star).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        PendingRequests.answer(PendingRequests.find(ReplyResp.class), "{id:9,title:'初一数学',type:1,comment:"
                + "{id:5,content:'" + encode("讲得好") + "',userName:'小明',stars:3,canStar:true,relist:["
                + "{id:6,content:'" + encode("谢谢") + "',userName:'王',stars:1},{id:7,content:'second',userName:'x'}]}}");
        assertEquals("初一数学", text(activity, R.id.tv_name));
        assertEquals("讲得好", text(activity, R.id.tv_comment_content));
        assertEquals("3", text(activity, R.id.tv_comment_stars));
        assertFalse(activity.findViewById(R.id.layout_comment_star).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_response).getVisibility());
        assertEquals("老师回复:", text(activity, R.id.tv_response_username));
        assertEquals("谢谢", text(activity, R.id.tv_response_content));

        // the reply is always signed as the teacher's
        // logged in: the star request fails and the count stays; the slot is free again
        UserModel user = new UserModel();
        user.setMemberId(77);
        UserManager.getInstance().setUser(user);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_comment_star).performClick();
        assertNotNull(PendingRequests.find(StarResp.class));
        long end = System.currentTimeMillis() + 15000;
        while (PendingRequests.find(StarResp.class) != null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        }
        assertNull(PendingRequests.find(StarResp.class));
        assertEquals("3", text(activity, R.id.tv_comment_stars));
        activity.findViewById(R.id.layout_response_star).performClick();
        assertNotNull(PendingRequests.find(StarResp.class));
    }

    private static String encode(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("utf-32"), Base64.NO_WRAP);
    }

    private static String text(CommentDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
