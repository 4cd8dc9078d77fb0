/*
 * Base dialog that inflates a data-binding layout in its constructor, lets the subclass set up its
 * views, and then resizes its window on each start from dimension resources the subclass names.
 */
package com.edu.owlclass.mobile.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.edu.owlclass.mobile.R;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends Dialog {
    protected Context context = null;
    protected T binding = null;

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // getLayoutId and initView run inside the constructor, before any subclass field
        // initializer, so neither may depend on subclass fields.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(binding.getRoot());

        initView();
    }

    public BaseBindingDialog(Context context) {
        this(context, R.style.dialog);
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            WindowManager.LayoutParams attrParams = getWindow().getAttributes();
            // Zero means no size resource and leaves the window's current width unchanged;
            // getDimensionPixelOffset truncates, so 280.6px becomes 280.
            if (getWidthDimenRes() != 0) {
                attrParams.width = context.getResources().getDimensionPixelOffset(getWidthDimenRes());
            }
            if (getHeightDimenRes() != 0) {
                attrParams.height = context.getResources().getDimensionPixelOffset(getHeightDimenRes());
            }
            getWindow().setAttributes(attrParams);
        }
    }

    protected abstract int getWidthDimenRes();

    protected abstract int getHeightDimenRes();
}
