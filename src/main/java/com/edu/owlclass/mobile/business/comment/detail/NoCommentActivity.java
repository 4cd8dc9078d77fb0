/*
 * Shows a comment that did not pass review, with its decoded text, the reason, the date, and a
 * link to the course, article or activity it belongs to. All data comes from intent extras read
 * once in onCreate, with no network work.
 */
package com.edu.owlclass.mobile.business.comment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.comment.model.TitleModel;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.utils.FormatUtils;
import com.edu.owlclass.mobile.widget.MsgTitleBar;
import com.lordara.base.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NoCommentActivity extends OwlBaseActivity {
    TitleModel titleModel;
    TextView tvContent;
    TextView tvReason;
    TextView tvTime;
    MsgTitleBar titleBar;
    TextView tvName;
    View layoutSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String content = "";
        String reason = "";
        String time = "";
        Intent intent = getIntent();
        if (intent != null) {
            content = intent.getStringExtra("COMMENT_MSG");
            reason = intent.getStringExtra("COMMENT_REASON");
            // COMMENT_TIME is in seconds and is converted to milliseconds for formatting, so 1500
            // becomes 1500000; the output pattern is year-month-day.
            long timestamp = intent.getLongExtra("COMMENT_TIME", 0);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            time = DateUtils.formatMillis(timestamp * 1000, dateFormat);
            // titleModel is used without a check below, so callers must supply TITLE_MODEL.
            titleModel = (TitleModel) intent.getSerializableExtra("TITLE_MODEL");
        }
        // The message and reason arrive Base64-encoded and are decoded just before display.
        tvContent.setText(FormatUtils.decodeBase64(content));
        tvReason.setText(FormatUtils.decodeBase64(reason));
        tvTime.setText(time);

        titleBar.setTitle("评论未通过");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed rather than finish, so the activity's normal
                // back handling applies.
                onBackPressed();
            }
        });

        tvName.setText(titleModel.getTitle());
        // Uses the same type dispatch as the comment detail page: 1 opens the course detail with
        // SKIP_PAGER 2, 2 opens an article, 3 opens an activity, and other types are ignored.
        layoutSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleModel.getType() == 1) {
                    Intent intent = new Intent(NoCommentActivity.this, DetailActivity.class);
                    intent.putExtra("COURSE_ID", titleModel.getId());
                    intent.putExtra("SKIP_PAGER", 2);
                    startActivity(intent);
                } else if (titleModel.getType() == 2) {
                    ArticleDetailActivity.start(NoCommentActivity.this, titleModel.getId());
                } else if (titleModel.getType() == 3) {
                    ActiveActivity.start(v.getContext(), titleModel.getId());
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_comment;
    }

    @Override
    protected String getPageName() {
        return "评论未通过页";
    }
}
