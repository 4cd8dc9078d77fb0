/*
 * Shows a consent notice in which the three bracketed document titles inside NOTICE_TEXT become
 * colored, clickable links, each opening the matching page in AuthorizationWebViewActivity.
 * Confirming sends an authorization report, logs the agreement event, stores the consent flag and
 * closes the screen. Cancelling logs the refusal and ends the process half a second later. The
 * static isAgreed, setAgreed and clearAgreed share one preference key, so other code can read or
 * reset the stored choice without opening this screen.
 */
package com.edu.owlclass.mobile.business.authorization;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.data.api.AuthReportReq;
import com.edu.owlclass.mobile.data.api.AuthReportResp;
import com.edu.owlclass.mobile.tracking.AuthEvents;
import com.edu.owlclass.mobile.utils.PreferenceHelper;
import com.lordara.base.app.BaseActivity;
import com.lordara.base.app.BaseApplicationLike;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.error.HttpError;

public class AuthorizationNoticeActivity extends BaseActivity {

    public static final String TAG = AuthorizationNoticeActivity.class.getSimpleName();

    private TextView noticeView;
    private SpannableString noticeText;
    private static final String USER_AGREEMENT_TITLE = "《猫头鹰课堂用户协议》";
    private static final String PRIVACY_POLICY_TITLE = "《隐私政策》";
    private static final String CHILD_PRIVACY_POLICY_TITLE = "《儿童隐私政策》";

    private static final String NOTICE_TEXT = "感谢您选择猫头鹰课堂APP。\n" +
            "我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《猫头鹰课堂用户协议》、《隐私政策》、《儿童隐私政策》" +
            "内的所有条件，尤其是：";
    /**
     * ARGB color for the link text; the leading FF byte makes it fully opaque.
     */
    private static final int LINK_COLOR = 0xFFF49B12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_notice);

        noticeView = (TextView) findViewById(R.id.notice_tv);
        findViewById(R.id.confirm_btn).setOnClickListener(this::onClick);
        findViewById(R.id.cancel_btn).setOnClickListener(this::onClick);

        // noticeText must exist before applyLinkSpan runs, because each call sets its span on this
        // field. The order of the three calls does not matter, since each one looks up its own
        // offsets.
        noticeText = new SpannableString(NOTICE_TEXT);
        applyLinkSpan(CHILD_PRIVACY_POLICY_TITLE);
        applyLinkSpan(USER_AGREEMENT_TITLE);
        applyLinkSpan(PRIVACY_POLICY_TITLE);

        noticeView.setText(noticeText);
        // Without LinkMovementMethod the spans are drawn but taps never reach
        // ClickableSpan.onClick.
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void applyLinkSpan(String title) {
        // Each title must occur in NOTICE_TEXT. indexOf takes the first match, and a missing title
        // gives -1, which setSpan rejects as a negative offset. For example, the 6-character title
        // for the privacy policy gives end = start + 6.
        int start = NOTICE_TEXT.indexOf(title);
        int end = start + title.length();
        ClickableSpan agreementSpan = new AgreementLinkSpan(start, end);
        noticeText.setSpan(agreementSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                // The process is killed from a Runnable posted 500 ms later on the notice view, so
                // this click handler returns first.
                AuthEvents.reportAuthAgreement(false);
                // 结束应用操作
                noticeView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseApplicationLike.killCurrProcess(false);
                    }
                }, 500);
                break;

            case R.id.confirm_btn:
                // The request callbacks are empty, so finish() does not wait for the report, and a
                // failed report changes nothing on screen.
                reportAuthorization();
                AuthEvents.reportAuthAgreement(true);
                // This call persists the user's consent; isAgreed() reads it back.
                setAgreed();
                finish();
                break;
        }
    }

    /**
     * Keeps the offsets of one title so that onClick can read the clicked text back and map it to
     * a page type.
     */
    private class AgreementLinkSpan extends ClickableSpan {

        private int start;
        private int end;

        private AgreementLinkSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public void onClick(View widget) {
            // The offsets were computed on NOTICE_TEXT, which is the same text the TextView shows,
            // so the substring is exactly one of the three titles.
            String clickedText = ((TextView) widget).getText().toString().substring(start, end);

            // If no title matches, type stays 0, which is TYPE_USER_AGREEMENT.
            int type = 0;
            if (clickedText.equals(USER_AGREEMENT_TITLE)) {
                type = AuthorizationWebViewActivity.TYPE_USER_AGREEMENT;
            } else if (clickedText.equals(PRIVACY_POLICY_TITLE)) {
                type = AuthorizationWebViewActivity.TYPE_PRIVACY_POLICY;
            } else if (clickedText.equals(CHILD_PRIVACY_POLICY_TITLE)) {
                type = AuthorizationWebViewActivity.TYPE_CHILD_PRIVACY_POLICY;
            }

            AuthorizationWebViewActivity.start(AuthorizationNoticeActivity.this, type);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so only the color is set. The span keeps the paint's own
            // underline setting instead of the default link underline.
            ds.setColor(LINK_COLOR);
        }
    }

    /**
     * Read and written only by the three static methods below. It is absent until the first write,
     * and isAgreed treats a missing key as false.
     */
    private static final String AGREE_KEY = "AUTHORIZATION_AGREE_KEY";

    /**
     * Returns false until setAgreed() has run, and again after clearAgreed().
     */
    public static boolean isAgreed() {
        return PreferenceHelper.getInstance().getBoolean(AGREE_KEY, false);
    }

    public static void setAgreed() {
        PreferenceHelper.getInstance().putBoolean(AGREE_KEY, true);
    }

    public static void clearAgreed() {
        PreferenceHelper.getInstance().putBoolean(AGREE_KEY, false);
    }

    @Override
    protected String getPageName() {
        return "授权提醒页";
    }

    /**
     * Fire and forget: the success and error callbacks ignore the response.
     */
    public void reportAuthorization() {
        new AuthReportReq().execute(new RequestEncoder() {
            @Override
            public void onHttpSuccess(String requestId, Object data) {

            }

            @Override
            public void onHttpError(String requestId, int status, HttpError error) {

            }
        }, AuthReportResp.class);
    }
}
