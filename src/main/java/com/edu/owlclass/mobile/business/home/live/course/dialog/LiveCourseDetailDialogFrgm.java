/*
 * Shows a dialog that asks the user to sign up for a trial or to buy the course, or reports that
 * the live course has ended. It picks its texts and buttons from a type string kept in the
 * fragment arguments. The static show methods build the fragment through newInstance, attach a
 * DialogListener and show it under TAG. initView later reads the arguments back to fill the
 * layout. Clicks and the dismissal are passed to the listener, and they are ignored if no listener
 * was set.
 */
package com.edu.owlclass.mobile.business.home.live.course.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.dialog.BaseDialogFragment;
import com.edu.owlclass.mobile.databinding.LiveDetailDialogBinding;

/**
 * 直播课程观看弹框
 */

public class LiveCourseDetailDialogFrgm extends BaseDialogFragment<LiveDetailDialogBinding>
        implements View.OnClickListener {
    public static final String TAG = "LiveCourseDetailDialogFrgm";
    private static final String KEY_DIALOG_TYPE = "DIALOG_TYPE";

    /**
     * This key is read only for TYPE_COURSE_FINISHED, where its text is appended to the status
     * line.
     */
    private static final String KEY_COURSE_FINISHED_TEXT = "DIALOG_COURSE_FINISHED_TEXT";

    public static final String TYPE_APPLY = "apply";
    public static final String TYPE_BUY = "buy";
    /**
     * 已结束
     */
    public static final String TYPE_COURSE_FINISHED = "course_finished";

    private String dialogType;

    /**
     * Works like showWithText with an empty text, so with TYPE_COURSE_FINISHED the status line
     * would show only its fixed prefix.
     */
    public static LiveCourseDetailDialogFrgm show(FragmentActivity activity, String type, DialogListener listner) {
        LiveCourseDetailDialogFrgm dialogFragment = LiveCourseDetailDialogFrgm.newInstance(type,"");
        dialogFragment.setListener(listner);
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
        return dialogFragment;
    }

    public static LiveCourseDetailDialogFrgm showWithText(FragmentActivity activity, String type, String liveText, DialogListener listner) {
        LiveCourseDetailDialogFrgm dialogFragment = LiveCourseDetailDialogFrgm.newInstance(type,liveText);
        dialogFragment.setListener(listner);
        dialogFragment.show(activity.getSupportFragmentManager(), TAG);
        return dialogFragment;
    }

    /**
     * Both values go into the arguments Bundle, which the fragment keeps when the system
     * re-creates it, and initView reads both keys back from there.
     */
    public static LiveCourseDetailDialogFrgm newInstance(String type,String liveText) {
        LiveCourseDetailDialogFrgm fragment = new LiveCourseDetailDialogFrgm();
        Bundle args = new Bundle();
        args.putString(KEY_DIALOG_TYPE, type);
        args.putString(KEY_COURSE_FINISHED_TEXT, liveText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyDialogStyle(DialogFragment fragment) {
        fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment_CanceledOnTouchOutside);
    }

    /**
     * Both callbacks do nothing by default, so a caller overrides only the ones it needs.
     */
    public static class DialogListener {
        public void onDialogDismiss(DialogInterface dialog) {

        }

        public void onDialogClick(View view, DialogFragment dialogFragment) {

        }
    }

    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_detail_dialog;
    }

    @Override
    protected void initView() {
        getDialog().setCanceledOnTouchOutside(true);
        // Hands this fragment to the layout binding as its click listener, so clicks from the
        // layout reach onClick below.
        binding.setOnClickListener(this);
        getRequestManager()
                .load(R.mipmap.ic_live_detail_dialog)
                .apply(new RequestOptions()
                        .priority(Priority.IMMEDIATE)
                )
                .into(binding.iconImage);

        // The tags 0 and 1 let a listener tell the two buttons apart in onDialogClick without checking
        // view ids.
        binding.primaryText.setTag(0);
        binding.secondaryText.setTag(1);

        Bundle args = getArguments();

        // getString returns null if no type was stored, and a switch on a null String throws a
        // NullPointerException, so the fragment must be built through newInstance.
        dialogType = args.getString(KEY_DIALOG_TYPE);
        switch (dialogType) {
            case TYPE_APPLY:
                binding.tipOneText.setText("您尚未报名试听哦");
                binding.tipTwoText.setText("可报名试听，即时收到开播消息 ");
                binding.secondaryText.setText("立即报名");
                binding.primaryText.setVisibility(View.GONE);
                binding.secondaryText.setVisibility(View.VISIBLE);
                binding.buttonBlock.setVisibility(View.GONE);
                break;
            case TYPE_COURSE_FINISHED:
                // For example, a text "X" makes tipOneText read the fixed Chinese prefix followed
                // by "X"; a null text would append "null".
                String courseStatus = args.getString(KEY_COURSE_FINISHED_TEXT);
                binding.tipOneText.setText("直播课程状态" + courseStatus);

                binding.tipTwoText.setVisibility(View.GONE);
                binding.secondaryText.setText("好的");
                binding.primaryText.setVisibility(View.GONE);
                binding.secondaryText.setVisibility(View.VISIBLE);
                binding.buttonBlock.setVisibility(View.GONE);
                break;
            case TYPE_BUY:
            // Any unknown type falls through to the buy layout, the only case that shows both
            // buttons and buttonBlock.
            default:
                binding.tipOneText.setText("您尚未购买本课程，请先购买");
                binding.tipTwoText.setText("购买可享受课程回放，及时答疑");
                binding.primaryText.setText("我再想想");
                binding.secondaryText.setText("立即购买");
                binding.primaryText.setVisibility(View.VISIBLE);
                binding.secondaryText.setVisibility(View.VISIBLE);
                binding.buttonBlock.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Calls super first and then tells the listener; with no listener the dismissal is silent.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismiss(dialog);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener receives this fragment so it can dismiss it itself, because a click does
        // not close the dialog here.
        if (listener != null) {
            listener.onDialogClick(view, this);
        }
    }
}
