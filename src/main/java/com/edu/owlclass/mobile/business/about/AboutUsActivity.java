/*
 * Shows the About screen. It sets the layout, titles the bar, wires the back button to finish, and
 * opens AuthorizationWebViewActivity with a type chosen by which of three agreement entries was
 * tapped. A long press on the title bar goes through AboutUsHandler, which sends a fixed pattern
 * to KeyPatternManager against the application's global activity.
 */
package com.edu.owlclass.mobile.business.about;

import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.business.authorization.AuthorizationWebViewActivity;
import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.app.BaseActivity;
import com.lordara.base.keypattern.KeyPatternManager;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        titleBar = (TitleBar) findViewById(R.id.title_bar);

        initTitleBar("关于");

        AboutUsHandler handler = new AboutUsHandler();

        // long press on the title bar dispatches a hidden key pattern
        titleBar.setOnLongClickListener(handler::onLongClick);

        findViewById(R.id.owl_class_agreement).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.child_agreement).setOnClickListener(this);

    }

    private void initTitleBar(String title) {
        titleBar.setTitle(title);
        titleBar.setBackClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected String getPageName() {
        return "关于我们页";
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view to a type: user agreement gives 1, child agreement gives 2, and the
        // class agreement or any other view gives 0. For example, tapping R.id.child_agreement
        // starts the web view with type 2.
        int type;
        switch (v.getId()) {
            case R.id.user_agreement:
                type = 1;
                break;
            case R.id.child_agreement:
                type = 2;
                break;
            case R.id.owl_class_agreement:
            default:
                type = 0;
                break;

        }
        AuthorizationWebViewActivity.start(this, type);
    }

    public static class AboutUsHandler{

        public void closeActivity() {
            // Guards against there being no global activity at the time of the call.
            if (MainApplicationLike.getGlobalActivity() != null) {
                MainApplicationLike.getGlobalActivity().finish();
            }
        }

        public boolean onLongClick(View v) {
            KeyPatternManager.getInstance().dispatchPattern(MainApplicationLike.getGlobalActivity(), "346346");
            // Returning true consumes the long press, so no regular click follows it.
            return true;
        }
    }

}
