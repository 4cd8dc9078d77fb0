/*
 * Builds and shows a dialog with a title and up to two buttons, each tied to a
 * DialogButtonListener that receives the dialog when clicked. Builder stores its settings in one
 * static DialogParams shared by every Builder. The Builder constructor clears it, and buildAndShow
 * copies it into a new dialog. A Builder therefore has to be fully set up and shown before another
 * Builder is created, or the second one wipes the first one's settings.
 */
package com.edu.owlclass.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public class ConfirmDialog extends Dialog {
    private static DialogParams sParams = new DialogParams();

    private TextView confirmView;
    private TextView cancelView;

    protected ConfirmDialog(Context context) {
        this(context, R.style.Dialog);
        initContentView();
    }

    protected ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        initContentView();
    }

    private void initContentView() {
        setContentView(R.layout.layout_dialog);
    }

    private void applyParams(DialogParams params) {
        ((TextView) findViewById(R.id.title)).setText(params.title);
        // A button is filled in and made visible only when its listener is given, and the listener
        // learns its dialog before any click can reach it.
        if (params.positiveListener != null) {
            params.positiveListener.setDialog(this);
            confirmView = findViewById(R.id.confirm);
            confirmView.setText(params.positiveText);
            confirmView.setOnClickListener(params.positiveListener);
            confirmView.setVisibility(View.VISIBLE);
        }
        if (params.negativeListener != null) {
            params.negativeListener.setDialog(this);
            cancelView = findViewById(R.id.cancel);
            cancelView.setText(params.negativeText);
            cancelView.setOnClickListener(params.negativeListener);
            cancelView.setVisibility(View.VISIBLE);
        }
        // The divider between the buttons appears only when both buttons are present.
        if (params.negativeListener != null && params.positiveListener != null) {
            findViewById(R.id.space_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the confirm listener as if tapped; does nothing when no positive button was configured.
     */
    public void clickConfirm() {
        if (confirmView == null) {
            return;
        }
        confirmView.callOnClick();
    }

    public void clickCancel() {
        if (cancelView == null) {
            return;
        }
        cancelView.callOnClick();
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
            sParams.reset();
        }

        public Builder setTitle(CharSequence title) {
            sParams.title = title;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogButtonListener listener) {
            sParams.negativeText = text;
            sParams.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogButtonListener listener) {
            sParams.positiveText = text;
            sParams.positiveListener = listener;
            return this;
        }

        public ConfirmDialog buildAndShow() {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.applyParams(sParams);
            sParams.reset();
            dialog.show();
            return dialog;
        }
    }

    private static class DialogParams {
        CharSequence title;
        CharSequence negativeText;
        CharSequence positiveText;
        DialogButtonListener negativeListener;
        DialogButtonListener positiveListener;

        public void reset() {
            title = null;
            negativeText = null;
            positiveText = null;
            negativeListener = null;
            positiveListener = null;
        }
    }

    public static abstract class DialogButtonListener implements View.OnClickListener {

        /**
         * Assigned by applyParams; it stays null until the listener is attached to a built dialog,
         * and onClick depends on that step.
         */
        public ConfirmDialog dialog;

        public void setDialog(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            onButtonClick(dialog);
            // Skips dismiss when onButtonClick has already closed the dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        public void dismissDialog() {
            dialog.dismiss();
        }

        /**
         * Receives the dialog passed to setDialog, so the handler can read or close it.
         */
        public abstract void onButtonClick(ConfirmDialog dialog);
    }
}
