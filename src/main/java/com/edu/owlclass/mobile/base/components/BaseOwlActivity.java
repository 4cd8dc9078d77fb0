package com.edu.owlclass.mobile.base.components;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;

import com.edu.owlclass.mobile.widget.TitleBar;
import com.lordara.base.app.BaseActivity;

import java.util.Map;

/**
 * Base of the data-binding screens: the page layout is inflated into the frame's content, below a
 * title bar that appears when the page asks for it (its back button finishes the screen).
 */
public abstract class BaseOwlActivity<B extends ViewDataBinding> extends BaseActivity {
    protected B binding;
    /** The same binding, untyped. */
    protected ViewDataBinding viewBinding;
    PageFrame frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new PageFrame(this);
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), frame.content, true);
        viewBinding = binding;
        setContentView(frame.root);
        initView(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected void initView(Bundle savedInstanceState) {
    }

    public TitleBar getTitleBar() {
        boolean created = frame.root.getChildAt(0) instanceof TitleBar;
        TitleBar titleBar = frame.titleBar();
        if (!created) {
            titleBar.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return titleBar;
    }

    public void setPageTitle(String title) {
        getTitleBar().setTitle(title);
    }

    /** Extra parameters of the page report; null for none. */
    protected Map<String, Object> getStatParams() {
        return null;
    }

    @Override
    protected Map<String, Object> getPageParams() {
        Map<String, Object> params = getStatParams();
        return params != null ? params : super.getPageParams();
    }
}
