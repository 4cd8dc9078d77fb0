/*
 * Shows one comment with its first reply, lets the user star or unstar either one, and links to
 * the course, article or activity that the comment belongs to. onCreate wires the click handlers,
 * then builds a CommentDetailPresenter from the intent extras and asks it to load. When the data
 * arrives, the presenter calls back showComment and showTitle. Star taps go to the presenter,
 * which may send the user to login through navigateToLogin; otherwise it re-renders by calling
 * showComment again with the same mutated Comment. onDestroy releases the presenter so that
 * pending requests are cancelled.
 */
package com.edu.owlclass.mobile.business.comment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.comment.model.Comment;
import com.edu.owlclass.mobile.business.comment.model.Reply;
import com.edu.owlclass.mobile.business.comment.model.TitleModel;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.userdetail.LoginActivity;
import com.edu.owlclass.mobile.utils.FormatUtils;
import com.edu.owlclass.mobile.utils.GlideUtils;
import com.edu.owlclass.mobile.widget.TitleBar;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class CommentDetailActivity extends OwlBaseActivity implements CommentDetailContract.CommentDetailView {
    /**
     * Set in initPresenter. The star click listeners read this field, which works because clicks
     * can only arrive after onCreate has assigned it.
     */
    private CommentDetailContract.CommentPresenter presenter;
    /**
     * These fields are package-visible so CommentDetailActivity_ViewBinding can assign them, and
     * each must be set before initViews runs.
     */
    TitleBar titleBar;
    TextView tvName;
    View layoutSkip;
    ImageView imgvAvatar;
    TextView tvCommentUserName;
    TextView tvCommentDate;
    EmojiconTextView tvCommentContent;
    TextView tvCommentStars;
    View layoutCommentStar;
    ViewGroup containerResponse;
    TextView tvResponseUserName;
    TextView tvResponseDate;
    TextView tvResponseContent;
    TextView tvResponseStars;
    View layoutResponseStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are configured first and the load is started last, so the presenter's
        // callbacks always find a fully wired screen.
        initViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Release happens before super so that in-flight reply and star requests are cancelled
        // while the presenter still holds their request ids.
        presenter.release();
        super.onDestroy();
    }

    private void initViews() {
        titleBar.setTitle(getPageName());
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutCommentStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleCommentStar();
            }
        });

        layoutResponseStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleResponseStar();
            }
        });
    }

    private void initPresenter() {
        Intent intent = getIntent();
        // Missing extras default to 0, and the presenter passes these values unchanged to the
        // reply request.
        final int courseId = intent.getIntExtra("id", 0);
        int commentId = intent.getIntExtra("COMMENT_ID", 0);
        int commentType = intent.getIntExtra("COMMENT_TYPE", 0);
        presenter = new CommentDetailPresenter(this);
        presenter.loadComment(courseId, commentId, commentType);
    }

    void bindComment(Comment comment) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_placehodler_circle).fitCenter();
        GlideUtils.getRequestManager(this).load(comment.getHeadPic())
                .apply(options)
                .into(imgvAvatar);
        tvCommentUserName.setText(comment.getUserName());
        tvCommentDate.setText(FormatUtils.formatTimestamp(comment.getTimestamp()));
        tvCommentContent.setText(comment.getContent());
        tvCommentStars.setText(FormatUtils.formatCount(comment.getStars()));
        // Selected means the current user has already starred the comment, so the star layout
        // shows its active state.
        layoutCommentStar.setSelected(!comment.isCanStar());

        // Only the first reply is shown. With no replies, the reply block is removed from the
        // layout entirely.
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            Reply reply = comment.getReplies().get(0);
            containerResponse.setVisibility(View.VISIBLE);
            tvResponseContent.setText(reply.getContent());
            tvResponseDate.setText(FormatUtils.formatTimestamp(reply.getTimestamp()));
            tvResponseStars.setText(FormatUtils.formatCount(reply.getStars()));
            tvResponseUserName.setText(reply.getUserName() + ":");
            layoutResponseStar.setSelected(!reply.isCanStar());
        } else {
            containerResponse.setVisibility(View.GONE);
        }
    }


    /**
     * This runs again after every successful star toggle, so binding must be repeatable: it
     * overwrites every field and recomputes the reply visibility each time.
     */
    @Override
    public void showComment(Comment comment) {
        bindComment(comment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected String getPageName() {
        return "评论详情";
    }

    @Override
    public void navigateToLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // Request code 1001 identifies this login launch when its result comes back.
        startActivityForResult(loginIntent, 1001);
    }

    @Override
    public void showTitle(final TitleModel title) {
        tvName.setText(title.getTitle());
        // The listener is replaced on every call. Type 1 opens the course detail with SKIP_PAGER
        // 2, type 2 opens an article, type 3 opens an activity, and any other type does nothing.
        layoutSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.getType() == 1) {
                    Intent intent = new Intent(CommentDetailActivity.this, DetailActivity.class);
                    intent.putExtra("COURSE_ID", title.getId());
                    intent.putExtra("SKIP_PAGER", 2);
                    startActivity(intent);
                } else if (title.getType() == 2) {
                    ArticleDetailActivity.start(CommentDetailActivity.this, title.getId());
                } else if (title.getType() == 3) {
                    ActiveActivity.start(v.getContext(), title.getId());
                }
            }
        });
    }
}
