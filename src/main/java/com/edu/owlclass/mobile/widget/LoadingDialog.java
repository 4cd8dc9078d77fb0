/*
 * Shows a waiting dialog in the dialog style with a single message bound into
 * common_loading_dialog. The text is fixed at construction, defaulting to the common_wait_notice
 * string. initView pushes it into the binding, and no setter changes it afterwards.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;

import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.base.BaseBindingDialog;
import com.edu.owlclass.mobile.databinding.CommonLoadingDialogBinding;

public class LoadingDialog extends BaseBindingDialog<CommonLoadingDialogBinding> {

    private String message;

    public LoadingDialog(Context context) {
        this(context, context.getString(R.string.common_wait_notice));
    }

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.dialog);
        this.message = msg;
    }


    @Override
    protected int getWidthDimenRes() {
        return 0;
    }

    @Override
    protected int getHeightDimenRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_loading_dialog;
    }

    @Override
    protected void initView() {
        binding.setMessage(message);
    }

}
