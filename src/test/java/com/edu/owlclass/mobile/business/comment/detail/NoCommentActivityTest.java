package com.edu.owlclass.mobile.business.comment.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.comment.model.TitleModel;
import com.edu.owlclass.mobile.business.detail.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoCommentActivityTest {

    private static String encode(String text) throws Exception {
        return Base64.encodeToString(text.getBytes("utf-32"), Base64.NO_WRAP);
    }

    @Test
    public void showsDecodedMessageAndReasonAndOpensTheCommentedCourse() throws Exception {
        TitleModel title = new TitleModel();
        title.setId(9);
        title.setType(1);
        title.setTitle("初一数学");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoCommentActivity.class);
        intent.putExtra("COMMENT_MSG", encode("老师讲得好"));
        intent.putExtra("COMMENT_REASON", encode("含有广告"));
        intent.putExtra("COMMENT_TIME", 1577836800L);
        intent.putExtra("TITLE_MODEL", title);

        NoCommentActivity activity = Robolectric.buildActivity(NoCommentActivity.class, intent).setup().get();

        assertEquals("老师讲得好", text(activity, R.id.tv_content));
        assertEquals("含有广告", text(activity, R.id.tv_reason));
        assertEquals("2020-01-01", text(activity, R.id.tv_time));
        assertEquals("初一数学", text(activity, R.id.tv_name));

        activity.findViewById(R.id.layout_skip).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("COURSE_ID", 0));
        assertEquals(2, next.getIntExtra("SKIP_PAGER", 0));
    }

    private static String text(NoCommentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
