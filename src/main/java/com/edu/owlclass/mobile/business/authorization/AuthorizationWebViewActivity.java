/*
 * Shows one of three agreement documents in a bridge web view. The document is chosen by the
 * integer extra that start() puts on the launching Intent. The URL comes from one of two sets: a
 * HttpManager host status of 2 picks the test set, and any other status picks the production set.
 * The title bar shows the app name, and its back button closes the screen.
 */
package com.edu.owlclass.mobile.business.authorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.webapi.BaseBridgeWebView;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.app.BaseActivity;
import com.zalnotix.base.http.HttpManager;

/**
 * 协议页面
 */
public class AuthorizationWebViewActivity extends BaseActivity {

    public static final int TYPE_USER_AGREEMENT = 0;// 用户协议
    public static final int TYPE_PRIVACY_POLICY = 1;// 隐私政策
    public static final int TYPE_CHILD_PRIVACY_POLICY = 2;// 儿童隐私政策

    /**
     * Written by start() and read by loadAgreementUrl(); both use this same key.
     */
    private static final String EXTRA_AGREEMENT_TYPE = "AGREEMENT_TYPE_KEY";

    private static final String ONLINE_USER_AGREEMENT_URL = "https://prod.docs.example/agreement/type/1";
    private static final String ONLINE_PRIVACY_URL = "https://prod.docs.example/agreement/type/2";
    private static final String ONLINE_CHILD_PRIVACY_URL = "https://prod.docs.example/agreement/type/3";

    private static final String TEST_USER_AGREEMENT_URL = "https://test.docs.example/agreement/type/1";
    private static final String TEST_PRIVACY_URL = "https://test.docs.example/agreement/type/2";
    private static final String TEST_CHILD_PRIVACY_URL = "https://test.docs.example/agreement/type/3";

    private TitleBar titleBar;
    private BaseBridgeWebView webView;

    /**
     * type is expected to be one of the TYPE_ constants. Any other value matches no case in
     * loadAgreementUrl.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AuthorizationWebViewActivity.class);
        starter.putExtra(EXTRA_AGREEMENT_TYPE, type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_webview);
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.webView);
        // loadAgreementUrl uses webView, so it must run after webView has been looked up.
        loadAgreementUrl();
        titleBar.setTitle(getString(R.string.app_name));
        titleBar.setBackClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    protected void loadAgreementUrl() {
        int mode = HttpManager.getInstance().getHostStatus();

        // If the extra is missing, the user agreement is shown.
        int type = getIntent().getIntExtra(EXTRA_AGREEMENT_TYPE, TYPE_USER_AGREEMENT);
        String url = "";

        switch (type) {
            case TYPE_USER_AGREEMENT:
                // Traced: type 1 with host status 2 loads TEST_PRIVACY_URL, while type 1 with
                // status 0 loads ONLINE_PRIVACY_URL. The same rule applies in every case.
                url = mode == 2 ? TEST_USER_AGREEMENT_URL : ONLINE_USER_AGREEMENT_URL;
                break;

            case TYPE_PRIVACY_POLICY:
                url = mode == 2 ? TEST_PRIVACY_URL : ONLINE_PRIVACY_URL;
                break;

            case TYPE_CHILD_PRIVACY_POLICY:
                url = mode == 2 ? TEST_CHILD_PRIVACY_URL : ONLINE_CHILD_PRIVACY_URL;
                break;
        }

        webView.loadUrl(url);
    }

    @Override
    protected String getPageName() {
        return "协议页";
    }
}
