package com.edu.owlclass.mobile.base.components;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.widget.OwlLoading;
import com.edu.owlclass.mobile.widget.TitleBar;

/**
 * The frame of the base pages: a title bar (added when first asked for), the page's content, and
 * the loading and network-error views laid over the content.
 */
class PageFrame {
    final LinearLayout root;
    final FrameLayout content;
    private TitleBar titleBar;
    private OwlLoading loadingView;
    private TextView errorView;
    private View.OnClickListener retryListener;

    PageFrame(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(context);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    TitleBar titleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(root.getContext());
            root.addView(titleBar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return titleBar;
    }

    void showLoading() {
        if (loadingView == null) {
            loadingView = new OwlLoading(root.getContext());
            content.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    /** The error view; a tap on it goes to the retry listener. */
    TextView errorView() {
        if (errorView == null) {
            errorView = new TextView(root.getContext());
            errorView.setId(R.id.retry);
            errorView.setGravity(Gravity.CENTER);
            errorView.setText("网络异常，点击重试");
            errorView.setClickable(true);
            errorView.setVisibility(View.GONE);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
            content.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return errorView;
    }

    void showError() {
        errorView().setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    void hideError() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    View.OnClickListener getRetryListener() {
        return retryListener;
    }
}
