/*
 * Popup-window form of the same comment input, set up entirely in its constructor: it inflates the
 * dialog layout, binds four views, and wires the emoji panel, the character counter and the 300 ms
 * emoji-click stats report. Unlike the dialog, it sets the submit listener straight on the button,
 * toggles the soft keyboard in showAtLocation, and has no dismiss callback of its own. Hosts
 * construct it, call setOnSubmitListener, then showAtLocation, and afterwards read getCommentText
 * and call clearComment.
 */
package com.edu.owlclass.mobile.business.comment.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.comment.CommentStats;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;

public class CommentEditWindow extends PopupWindow {

    EmojiconEditText etComment;
    ImageView imgvEmoji;
    TextView tvTextCounter;
    TextView tvSubmit;

    private EmojIconActions emojiHelper;

    // emoji输入点击埋点
    private int targetId;
    private String draftText;

    /**
     * contentView is the host's view, passed to the emoji helper as its root, not the popup's
     * inflated layout.
     */
    public CommentEditWindow(Context context, View contentView, int targetId, String draftText) {
        super(context);
        setOutsideTouchable(true);

        View view = View.inflate(context, R.layout.dialog_edit_comment, null);
        ButterKnife.bind(this, view);
        // With ADJUST_RESIZE the popup window resizes above the soft keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(view);
        // Content height and full width keep the popup as a bar across the screen.
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Focusable so the edit box inside the popup can take keyboard input.
        setFocusable(true);
        // Black with alpha 0xb0 (176 of 255, about 69%) behind the popup content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.pop_window_anim_bottom);

        // Runs after binding, because setupViews dereferences the bound views.
        setupViews(contentView);

        // A tap on the popup's root that no child handles closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Set after setupViews; safe because submitRunnable reads these fields only when it runs.
        this.targetId = targetId;
        this.draftText = draftText;

        // Created last in the constructor; the touch listener uses it only on a touch, which comes
        // after construction.
        handler = new Handler();
    }

    private void setupViews(View containerView) {
        emojiHelper = new EmojIconActions(containerView.getContext(), containerView, etComment, imgvEmoji);
        emojiHelper.setIconsIds(R.mipmap.icon_emoji_orange, R.mipmap.icon_emoji_gray);
        emojiHelper.ShowEmojIcon();

        imgvEmoji.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // emoji输入点击埋点, 300ms内的连续触摸只上报一次
                handler.removeCallbacks(submitRunnable);
                // As in the dialog, touches less than 300 ms apart give one report, 300 ms after
                // the last.
                handler.postDelayed(submitRunnable, 300);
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
                // "hi" shows "（2/300）"; an emoji may count as 2 UTF-16 units.
                String counterText = String.format("（%d/300）", length);

                tvTextCounter.setText(counterText);

                // Submit looks selected whenever the text is non-empty, whitespace included.
                if (length == 0) {
                    tvSubmit.setSelected(false);
                } else if (length > 0) {
                    tvSubmit.setSelected(true);
                }
            }
        });
    }

    // emoji输入点击埋点
    private Handler handler;
    /**
     * Reads targetId and draftText when it runs, not when it is created.
     */
    Runnable submitRunnable = new Runnable() {
        @Override
        public void run() {
            CommentStats.reportEmojiClick(targetId, draftText);
        }
    };

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // After showing, toggleSoftInput flips the keyboard state, opening it when closed so
        // typing can start at once.
        InputMethodManager imm = (InputMethodManager) parent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public void dismiss() {
        // Cancels a pending report so closing within 300 ms of a touch sends nothing.
        handler.removeCallbacks(submitRunnable);
        super.dismiss();
    }

    public String getCommentText() {
        // Trimmed, so whitespace-only input gives "".
        String text = etComment.getText().toString().trim();
        return text;
    }

    public void setOnSubmitListener(View.OnClickListener listener) {
        // Set on the button itself, replacing any earlier listener; v is the submit button.
        tvSubmit.setOnClickListener(listener);
    }

    public void clearComment() {
        // Fires afterTextChanged, which resets the counter to 0 and deselects submit.
        etComment.setText("");
    }
}
