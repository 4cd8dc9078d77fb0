/*
 * Shows a consent prompt whose sentence contains three bracketed document titles, each turned into
 * a tappable orange link. A link opens AuthorizationWebViewActivity with a number for its
 * document. The cancel and confirm buttons report the choice through AuthEvents, notify the
 * optional AgreementListener and then dismiss the dialog. initView builds spannableText from
 * FULL_TEXT, and each span later cuts its own title back out of the displayed text to decide which
 * document to open.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.BaseBindingDialog;
import com.edu.owlclass.mobile.business.authorization.AuthorizationWebViewActivity;
import com.edu.owlclass.mobile.databinding.AuthorizationDialogBinding;
import com.edu.owlclass.mobile.tracking.AuthEvents;

public class AgreementDialog extends BaseBindingDialog<AuthorizationDialogBinding> implements View.OnClickListener {


    private static final int LINK_COLOR = 0xfff49b12;
    private static final String CHILD_PRIVACY_POLICY_TEXT = "《儿童隐私政策》";
    private static final String USER_AGREEMENT_TEXT = "《猫头鹰课堂用户协议》";
    private static final String PRIVACY_POLICY_TEXT = "《隐私政策》";
    /**
     * Each title keeps its brackets, so each search string occurs exactly once in this sentence
     * and indexOf in applyClickSpan lands on the right place.
     */
    private static final String FULL_TEXT = "您是否同意 " + USER_AGREEMENT_TEXT + PRIVACY_POLICY_TEXT + " " + CHILD_PRIVACY_POLICY_TEXT;

    private SpannableString spannableText;


    private AgreementListener callback;

    public AgreementDialog(Context context) {
        super(context);
    }

    public void setCallback(AgreementListener callback) {
        this.callback = callback;
    }

    @Override
    protected int getWidthDimenRes() {
        return 0;
    }

    @Override
    protected int getHeightDimenRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.authorization_dialog;
    }

    @Override
    protected void initView() {
        spannableText = new SpannableString(FULL_TEXT);
        applyClickSpan(USER_AGREEMENT_TEXT);
        applyClickSpan(CHILD_PRIVACY_POLICY_TEXT);
        applyClickSpan(PRIVACY_POLICY_TEXT);
        binding.noticeText.setText(spannableText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.noticeText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.setClickListener(this);
    }

    private void applyClickSpan(String text) {
        // Uses the first occurrence; the string must be in FULL_TEXT, since a start of -1 would
        // make setSpan throw.
        int start = FULL_TEXT.indexOf(text);
        int end = start + text.length();
        spannableText.setSpan(new AgreementSpan(start, end), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private class AgreementSpan extends ClickableSpan {

        private int start;

        private int end;

        private AgreementSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View widget) {
            // Reads back the span's own range from the shown text, which must still be FULL_TEXT
            // for the comparisons below to match.
            String type = ((TextView) widget).getText().toString().substring(start, end);
            // The user agreement falls through as 0, the privacy policy maps to 1 and the
            // children's privacy policy to 2.
            int linkType = 0;
            if (type.equals(PRIVACY_POLICY_TEXT)) {
                linkType = 1;
            } else if (type.equals(CHILD_PRIVACY_POLICY_TEXT)) {
                linkType = 2;
            }
            AuthorizationWebViewActivity.start(context, linkType);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the color is set and super is not called, so links are drawn without
            // ClickableSpan's default underline.
            ds.setColor(LINK_COLOR);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                AuthEvents.reportAuthFlag(false);
                if (callback != null) {
                    callback.onCancel();
                }
                break;
            case R.id.confirm_btn:
                AuthEvents.reportAuthFlag(true);
                if (callback != null) {
                    callback.onConfirm();
                }
                break;

        }
        // Runs for any clicked view, so even an unknown id dismisses; the report and the callback
        // happen only for the two button ids.
        dismiss();
    }

    public interface AgreementListener {
        void onConfirm();

        void onCancel();
    }
}
