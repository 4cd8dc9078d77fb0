/*
 * Shows a web page in a WebView. start() packs a URL and an optional title into the launching
 * Intent, and initView() reads them back. It then has H5ViewModel append a user parameter to the
 * URL and loads the result. The activity is on the event bus from initView() until onDestroy(),
 * and it closes itself when any LoginEvent is posted.
 */
package com.edu.owlclass.mobile.business.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.components.BaseOwlActivityVM;
import com.edu.owlclass.mobile.databinding.WebActivityBinding;
import com.edu.owlclass.mobile.data.events.LoginEvent;
import com.edu.owlclass.mobile.utils.EventBusUtils;
import com.lordara.base.util.ActivityLauncher;
import com.lordara.base.debug.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示H5页面的Activity
 */

public class H5Activity extends BaseOwlActivityVM<WebActivityBinding, H5ViewModel> {

    public static final String TAG = H5Activity.class.getSimpleName();
    private static final String URL_KEY = "H5_URL";
    private static final String TITLE_KEY = "H5_TITLE";

    private String url;

    /**
     * Passes an empty title, which initView() treats the same as a missing one.
     */
    public static void start(Context context, String url) {
        start(context, url, "");
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        ActivityLauncher.startActivity2(context, intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration has to happen before a LoginEvent can arrive while this page is open;
        // onDestroy() undoes it.
        EventBusUtils.register(this);

        Intent intent = getIntent();
        url = intent.getStringExtra(URL_KEY);
        String title = intent.getStringExtra(TITLE_KEY);
        // A null or empty title extra becomes "", so setTitle never receives null.
        setTitle(TextUtils.isEmpty(title) ? "" : title);

        // Replaces the raw URL with one that carries the "i" parameter. If building it fails, the
        // ViewModel returns the original URL, so loading still goes ahead.
        url = viewModel.buildSignedUrl(url);
        Logger.logDebug(TAG, "load url : " + url);

        binding.webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        // Any login posted while this page exists closes it, whatever the event contains.
        finish();
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected String getPageName() {
        return "H5页面";
    }
}
