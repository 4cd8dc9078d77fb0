/*
 * Dialog fragment for writing a comment, holding an emoji-capable edit box, an emoji toggle icon,
 * a character counter and a submit button. The host sets the submit and dismiss listeners, shows
 * the dialog, then calls getCommentText and clearComment, which need the views bound in
 * onCreateView. Each touch on the emoji icon restarts a 300 ms timer; when it fires, a stats
 * report is sent with targetId and draftText. dismiss cancels any pending report.
 */
package com.edu.owlclass.mobile.business.comment.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.comment.CommentStats;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

public class CommentEditDialog extends DialogFragment {

    /**
     * Filled by the ButterKnife binding in onCreateView and null before it runs.
     */
    EmojiconEditText etComment;
    ImageView imgvEmoji;
    TextView tvTextCounter;
    TextView tvSubmit;

    private EmojIconActions emojiHelper;
    private View.OnClickListener submitListener;
    /**
     * PopupWindow's listener type is reused here as a plain callback, called from onDismiss.
     */
    private PopupWindow.OnDismissListener dismissListener;

    // emoji输入点击埋点
    private int targetId;
    private String draftText;
    private View rootView;

    /**
     * The Handler is created here and again in onCreate, so dismiss() can use it even before
     * onCreate runs. The system uses this constructor when it recreates the dialog.
     */
    public CommentEditDialog() {
        handler = new Handler();
    }

    /**
     * targetId and draftText are kept in the arguments too, so a recreated dialog gets them back.
     */
    public CommentEditDialog(int targetId, String draftText) {
        this();
        this.targetId = targetId;
        this.draftText = draftText;
        Bundle args = new Bundle();
        args.putInt("targetId", targetId);
        args.putString("draftText", draftText);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values from the arguments, overwriting the constructor fields, so a
        // recreated fragment matches the one first created.
        targetId = getArguments().getInt("targetId");
        draftText = getArguments().getString("draftText");

        // The style must be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment);
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root's layout params do not come from the container.
        rootView = inflater.inflate(R.layout.dialog_edit_comment, null);

        // Binding must come before setupViews, which dereferences every bound field.
        ButterKnife.bind(this, rootView);
        // ADJUST_RESIZE shrinks the dialog window when the soft keyboard opens, so the input row
        // stays visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setupViews(rootView);

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // onDismiss runs however the dialog closes, including through dismiss(), so the host is
        // told once per close.
        if (dismissListener != null)
            dismissListener.onDismiss();
    }

    private void setupViews(final View contentView) {

        // A tap on the root that no child handles closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // The helper links the root view, the edit box and the icon; the icon IDs are set before
        // ShowEmojIcon shows the panel.
        emojiHelper = new EmojIconActions(contentView.getContext(), contentView, etComment, imgvEmoji);
        emojiHelper.setIconsIds(R.mipmap.icon_emoji_orange, R.mipmap.icon_emoji_gray);
        emojiHelper.ShowEmojIcon();

        imgvEmoji.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // emoji输入点击埋点, 300ms内的连续触摸只上报一次
                handler.removeCallbacks(commentRunnable);
                // Touches at 0, 100 and 250 ms give one report, at about 550 ms, since each touch
                // cancels the pending one.
                handler.postDelayed(commentRunnable, 300);
                // Returning false leaves the event unconsumed, so the icon's other handlers still
                // get it.
                return false;
            }
        });

        // 监听输入框
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int length = text.length();
                // String.length counts UTF-16 units, so "hi" shows "（2/300）" and an emoji may
                // count as 2.
                String counterText = String.format("（%d/300）", length);

                tvTextCounter.setText(counterText);

                // Submit looks selected whenever the text is non-empty, including whitespace only,
                // although getCommentText trims that to "".
                if (length == 0) {
                    tvSubmit.setSelected(false);
                } else if (length > 0) {
                    tvSubmit.setSelected(true);
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are passed on with the button as v; with no listener set, a click does
                // nothing.
                if (submitListener != null)
                    submitListener.onClick(v);
            }
        });
    }

    // emoji输入点击埋点
    private Handler handler;
    /**
     * Reads targetId and draftText when it runs, so it reports the values restored in onCreate.
     */
    Runnable commentRunnable = new Runnable() {
        @Override
        public void run() {
            CommentStats.reportEmojiClick(targetId, draftText);
        }
    };

    @Override
    public void dismiss() {
        // Removing the pending report first means closing within 300 ms of a touch sends nothing.
        handler.removeCallbacks(commentRunnable);
        super.dismiss();
    }

    public String getCommentText() {
        // Leading and trailing whitespace is trimmed, so "  ok " gives "ok" and "   " gives "".
        String text = etComment.getText().toString().trim();
        return text;
    }

    public void setOnSubmitListener(View.OnClickListener listener) {
        submitListener = listener;
    }

    public void clearComment() {
        // setText("") fires afterTextChanged, which resets the counter to 0 and deselects submit.
        etComment.setText("");
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
      dismissListener = listener;
    }
}
