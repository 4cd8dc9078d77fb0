/*
 * A base for dialog fragments that show a data-binding layout. The constructor applies a frameless
 * style. onCreateView sets the window animation and inflates the subclass layout, and
 * onActivityCreated then calls initView once the binding exists. onDestroyView unbinds the
 * binding. Subclasses supply the layout id and initView, and may override the animation and style
 * hooks.
 */
package com.edu.owlclass.mobile.base.dialog;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.edu.owlclass.mobile.R;
import com.edu.owlclass.mobile.utils.GlideUtils;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

    /**
     * Assigned in onCreateView and unbound in onDestroyView, so subclasses should touch it only
     * between those two calls.
     */
    protected T binding;

    public BaseDialogFragment() {
        applyDialogStyle(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setWindowAnimations(getAnimationStyle());
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Runs after onCreateView, so initView can rely on binding being non-null.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected int getAnimationStyle(){
        return android.R.style.Animation_Dialog;
    }

    protected RequestManager getRequestManager() {
        return GlideUtils.getRequestManager(this);
    }

    protected void applyDialogStyle(DialogFragment dialogFragment) {
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }
}
