/*
 * Base activity that sets its content through data binding from the subclass layout and then calls
 * initData, so binding is ready there.
 */
package com.edu.owlclass.mobile.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.edu.owlclass.mobile.R;
import com.lordara.base.app.BaseActivity;

public abstract class MvvMBaseActivity<T extends ViewDataBinding> extends BaseActivity {
    protected T binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_contianer_layout);

        binding = DataBindingUtil.setContentView(this, getLayoutId());

        initData();
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }
}
