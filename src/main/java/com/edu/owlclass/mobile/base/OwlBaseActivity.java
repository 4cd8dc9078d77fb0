/*
 * Base activity that puts the subclass layout inside a shared root container with a status-bar
 * view, binds ButterKnife fields against it, and gives empty defaults for the page callbacks.
 */
package com.edu.owlclass.mobile.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.LogUtils;
import com.lordara.base.app.BaseActivity;

public abstract class OwlBaseActivity extends BaseActivity implements BasePageCallback {
    protected FrameLayout rootContainer;
    protected View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logInfo(OwlBaseActivity.class.getSimpleName(), getClass().getSimpleName());
        setContentView(R.layout.activity_root_contianer_layout);
        statusBarView = findViewById(R.id.status_bar);
        rootContainer = (FrameLayout) findViewById(R.id.base_root_container);
        // With a non-null root, inflate attaches the layout and returns rootContainer itself, so
        // ButterKnife searches the container holding the subclass views.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), rootContainer);
        ButterKnife.bind(this, view);
    }

    protected abstract int getLayoutId();

    /**
     * No-op defaults; subclasses override the ones they need.
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
