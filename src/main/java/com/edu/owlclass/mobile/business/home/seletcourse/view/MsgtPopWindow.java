/*
 * Shows a notice as a dialog with a background picture and two buttons, and turns the notice's
 * action into a page start. The notice is saved in the arguments under "notice" and read back in
 * onCreate. onCreateView binds the views, loads the picture and makes a tap on the whole view
 * dismiss the dialog. The buttons reach onCancelClick and onBtnClick through
 * MsgtPopWindow_ViewBinding, and every dismissal ends in onDismiss, which records a close event
 * with the notice title.
 */
package com.edu.owlclass.mobile.business.home.seletcourse.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.active.ActiveActivity;
import com.edu.owlclass.mobile.business.article_detail.ArticleDetailActivity;
import com.edu.owlclass.mobile.business.buy.BuyPayActivity;
import com.edu.owlclass.mobile.business.comment.detail.NoCommentActivity;
import com.edu.owlclass.mobile.business.detail.DetailActivity;
import com.edu.owlclass.mobile.business.home.seletcourse.SelectCourseTracker;
import com.edu.owlclass.mobile.data.bean.NoticeBean;
import com.edu.owlclass.mobile.utils.GlideUtils;

/**
 * The notice is passed through the constructor and kept in the arguments too, so a recreated
 * fragment gets it back.
 */
public class MsgtPopWindow extends DialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; loadBackground needs it set.
     */
    ImageView imgvMsgBg;
    private NoticeBean notice;

    /**
     * The system uses this constructor when it recreates the dialog; the style is restored with
     * its saved state.
     */
    public MsgtPopWindow() {
    }

    public MsgtPopWindow(NoticeBean bean) {
        notice = bean;
        // A style of 0 is the normal DialogFragment style; the second argument picks the app's
        // dialog theme.
        setStyle(0, R.style.dialog_fragment);
        Bundle args = new Bundle();
        args.putSerializable("notice", bean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the notice from the arguments, which are the only source after the system
        // recreates the fragment.
        notice = (NoticeBean) getArguments().getSerializable("notice");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes have no parent to apply to.
        View view = inflater.inflate(R.layout.dialog_msg, null);
        // Binding must come before loadBackground, which loads into imgvMsgBg.
        ButterKnife.bind(this, view);
        loadBackground(view.getContext());
        // A tap anywhere on the root view closes the dialog without navigating.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including the ones from onBtnClick and onCancelClick, so a
        // confirm click records both a message click and a close.
        SelectCourseTracker.trackCloseMessageClick(notice.title);
    }

    private void loadBackground(Context context) {
        // The placeholder shows until the picture at notice.extra.homePic has loaded.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_placeholder);
        GlideUtils.getRequestManager(context)
                .load(notice.extra.homePic)
                .apply(options)
                .into(imgvMsgBg);
    }

    public void onBgClick() {
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void onCancelClick() {
        dismiss();
    }

    /**
     * The page is started from the button's context before dismiss runs, and navigate records the
     * click before it reads the action.
     */
    public void onBtnClick(View v) {
        navigate(v.getContext(), notice);
        dismiss();
    }

    private void navigate(Context context, NoticeBean notice) {
        SelectCourseTracker.trackMessageClick(notice.title);
        String action = notice.action;
        // Actions other than the five listed fall to the empty default and start nothing.
        switch (action) {
            case "course":
                Intent courseIntent = new Intent(context, DetailActivity.class);
                courseIntent.putExtra("COURSE_ID", notice.extra.id);
                context.startActivity(courseIntent);
                break;
            case "article":
                // This branch starts the page from getContext(), not from the passed context.
                ArticleDetailActivity.start(getContext(), notice.extra.id);
                break;
            case "activity":
                ActiveActivity.start(context, notice.extra.id);
                break;
            case "comment":
                Intent intent = new Intent(context, NoCommentActivity.class);
                intent.putExtra("COMMENT_MSG", notice.extra.commentContent);
                // The notice's own content, not a field of extra, is sent as the reason.
                intent.putExtra("COMMENT_REASON", notice.content);
                intent.putExtra("COMMENT_TIME", notice.timestamp);
                context.startActivity(intent);
                break;
            case "buy":
                Intent buyIntent = new Intent(context, BuyPayActivity.class);
                String buyType = notice.extra.buyType;
                int type;
                // Example: buyType "channel" sends 3, and an unknown buyType sends 1, the same as
                // "course".
                switch (buyType) {
                    case "course":
                        type = 1;
                        break;
                    case "meal":
                        type = 2;
                        break;
                    case "channel":
                        type = 3;
                        break;
                    case "vip":
                        type = 4;
                        break;
                    default:
                        type = 1;
                }
                buyIntent.putExtra("BUY_TYPE", type);//1 单课，2套餐，3校区，4会员
                buyIntent.putExtra("BUY_ID", notice.extra.id);//购买项id
                buyIntent.putExtra("CHANNEL_ID", notice.extra.channelId);//购买项校区id
                context.startActivity(buyIntent);
                break;
            default:
        }
    }
}
