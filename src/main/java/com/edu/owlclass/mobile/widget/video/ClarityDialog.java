/*
 * Full-screen dialog listing clarity options as vertically centred text rows; the current choice
 * is shown as selected. Tapping a different row updates the selection and reports its index
 * through ClarityCallback.onClaritySelected. Tapping the same row, the empty background, or
 * pressing back reports onCancel instead. Every tap dismisses the dialog, whether or not a
 * callback is set.
 */
package com.edu.owlclass.mobile.widget.video;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

import java.util.List;

/**
 * 清晰度切换弹框
 */
public class ClarityDialog extends Dialog {

    private LinearLayout container;

    private ClarityCallback callback;
    private int selectedIndex;

    public ClarityDialog(Context context) {
        super(context, R.style.dialog_change_clarity);
        initView(context);
    }

    private void initView(Context context) {
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.VERTICAL);
        // The container fills the window, so a tap outside any row lands here and counts as a
        // cancel.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(container, params);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        // Sizes the window to the whole screen so the background tap area covers it.
        dialogParams.width = PlayerUtils.getScreenWidth(context);
        dialogParams.height = PlayerUtils.getScreenHeight(context);
        dialogWindow.setAttributes(dialogParams);
    }


    /**
     * Rows are appended to the existing ones, so calling this twice lists the options twice.
     */
    public void setClarities(List<String> clarities, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        for (int i = 0; i < clarities.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_change_clarity, container, false);
            // The row index is stored as the tag so the shared click logic knows which option was
            // tapped.
            tv.setTag(i);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        int position = (int) v.getTag();
                        // Choosing the already-selected option is treated as a cancel rather than
                        // a change.
                        if (position != ClarityDialog.this.selectedIndex) {
                            // Marks only the tapped row as selected and clears the rest.
                            for (int j = 0; j < container.getChildCount(); j++) {
                                container.getChildAt(j).setSelected(position == j);
                            }
                            callback.onClaritySelected(position);
                            ClarityDialog.this.selectedIndex = position;
                        } else {
                            callback.onCancel();
                        }
                    }
                    // Dismisses even when no callback is set, so the selection shown is not
                    // updated in that case.
                    dismiss();
                }
            });
            tv.setText(clarities.get(i));
            tv.setSelected(i == selectedIndex);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            // The first row has no top margin; each later one is spaced 16dp from the row above.
            params.topMargin = i == 0 ? 0 : PlayerUtils.dp2px(getContext(), 16.0F);
            container.addView(tv, params);
        }
    }

    public void setCallback(ClarityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {
        if (callback != null) {
            callback.onCancel();
        }
        // The callback hears the cancel before the base class handles back, which normally
        // dismisses the dialog.
        super.onBackPressed();
    }

    public interface ClarityCallback {

        void onClaritySelected(int index);

        void onCancel();
    }
}
