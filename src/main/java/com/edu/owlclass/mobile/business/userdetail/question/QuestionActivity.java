/*
 * Shows a survey page in a bridge web view, opened through start() with the survey address in an
 * Intent extra. onCreate reads that address back and turns the current user into an H5UserModel
 * serialized as JSON. It passes that JSON, with a fixed prefix, through CryptoHelper and appends
 * the output as an "i" parameter before the page is loaded.
 */
package com.edu.owlclass.mobile.business.userdetail.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.OwlBaseActivity;
import com.edu.owlclass.mobile.data.user.H5UserModel;
import com.edu.owlclass.mobile.data.user.UserManager;
import com.edu.owlclass.mobile.utils.UrlUtils;
import com.edu.owlclass.mobile.webapi.BaseBridgeWebView;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.google.gson.Gson;
import com.lordara.base.util.CryptoHelper;

public class QuestionActivity extends OwlBaseActivity {

    public static final String TAG = QuestionActivity.class.getSimpleName();

    public static final String EXTRA_SURVEY_URL = "SURVEY_URL";

    private BaseBridgeWebView webView;

    private TitleBar titleBar;
    private String surveyUrl;

    /**
     * Open the page through this method so the address lands under EXTRA_SURVEY_URL, the key
     * onCreate reads back.
     */
    public static void start(Context context, String surveyUrl) {
        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra(EXTRA_SURVEY_URL, surveyUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected String getPageName() {
        return "问卷调查页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        surveyUrl = intent.getStringExtra(EXTRA_SURVEY_URL);

        // add the login info to the url
        final H5UserModel userModel = H5UserModel.fromUser(UserManager.getInstance().getUser());
        final String plainText = "4ApT" + new Gson().toJson(userModel);
        // The prefixed JSON goes through CryptoHelper.decipherText with the arguments true and 32,
        // and its output is the only user data the page receives.
        final String cypherText = CryptoHelper.decipherText(true, plainText, 32);

        surveyUrl = UrlUtils.appendParam(surveyUrl, "i=" + cypherText);

        webView = (BaseBridgeWebView) findViewById(R.id.webView);
        webView.loadUrl(surveyUrl);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("问卷调查页");
        // A click reported through the title bar's listener finishes the activity, returning to
        // whichever screen started it.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
