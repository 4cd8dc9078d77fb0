/*
 * A WebView that turns on JavaScript and exposes a JsBridge to page scripts under the name
 * JSInteractive while it is attached to a window. It offers helpers to run script, to load an HTML
 * body against the base.html asset, and to optionally resize its height to fit the loaded content.
 * Settings and clients are set once from the constructors. The bridge object is added on attach
 * and removed on detach.
 */
package com.edu.owlclass.mobile.webapi;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseBridgeWebView extends WebView {


    private static final String TAG = "BaseBridgeWebView";

    /**
     * Read by the page-finished handler. When false, which is the default, the view keeps whatever
     * height its layout gives it.
     */
    private boolean autoAdjustHeight;

    public BaseBridgeWebView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attrs, so settings apply whether the
     * view is built in code or from XML.
     */
    public BaseBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This name is the global object page scripts call, for example
        // JSInteractive.onGetWebContentHeight, which buildContentHeightJs relies on.
        addJavascriptInterface(new JsBridge(), "JSInteractive");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the bridge is not left on a detached view; each reattach
        // registers a new JsBridge.
        removeJavascriptInterface("JSInteractive");
        super.onDetachedFromWindow();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content; the setter only
            // exists from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setLayerType(View.LAYER_TYPE_NONE, null);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                if (!autoAdjustHeight) return;
                // The 100 ms delay gives the page time to lay out first. measure(0, 0) passes
                // UNSPECIFIED specs, so the view reports its full content height rather than its
                // current bounds.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.measure(0, 0);
                        int measuredHeight = view.getMeasuredHeight();
                        Log.i("TAG", "measuredHeight = " + measuredHeight);
                        // A zero height is skipped so an unrendered page does not collapse the
                        // view. getLayoutParams() must be non-null here, which means the view has
                        // to sit in a parent.
                        if (measuredHeight > 0) {
                            view.getLayoutParams().height = measuredHeight;
                            view.requestLayout();
                        }
                    }
                }, 100);
            }
        });
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * 执行JavaScript脚本。
     *
     * @param javascript JavaScript脚本。
     */
    public void runJavascript(final String javascript) {
        // Posted so that callers on any thread still run the script on the view's UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                // Below KitKat the script is run as a javascript: URL. From KitKat on,
                // evaluateJavascript runs it and its return value is ignored. The JsBridge build*
                // helpers add the javascript: prefix that the loadUrl path needs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    loadUrl(javascript);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    evaluateJavascript(javascript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            }
        });
    }

    /**
     * 加载基于现有模板的HTML内容。
     *
     * @param html 新的主体部分内容。
     */
    public void loadHtml(String html) {
        // Relative links in the HTML resolve against the base.html asset URL. The last null means
        // no history URL is given.
        loadDataWithBaseURL("file:///android_asset/base.html", html, "text/html", "utf-8", null);
    }

    /**
     * 是否开启自动调整高度。
     *
     * @param autoAdjustHeight <code>true</code>表示开启。
     */
    public void setAutoAdjustHeight(boolean autoAdjustHeight) {
        // Takes effect at the next page finish; a page that is already loaded is not resized.
        this.autoAdjustHeight = autoAdjustHeight;
    }

}
