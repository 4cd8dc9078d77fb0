/*
 * Declares the six views of fragment_live_detail_dialog plus one bindable click listener, and the
 * static factories that inflate or bind that layout. The constructor only stores view references
 * handed over by a subclass. The listener field is read through getOnClickListener and changed
 * through the abstract setter, whose implementation decides which views receive it.
 */
package com.edu.owlclass.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.owlclass.mobile.R;

public abstract class LiveDetailDialogBinding extends ViewDataBinding {

    /**
     * Starts null and is returned as-is by getOnClickListener.
     */
    @Bindable
    protected View.OnClickListener onClickListener;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView iconImage;
    public final TextView tipOneText;
    public final TextView tipTwoText;
    public final View buttonBlock;

    /**
     * The order of these six views is fixed; the subclass casts each from its mapped slot, and a
     * mismatch shows up as a ClassCastException or as a field holding the wrong view.
     */
    protected LiveDetailDialogBinding(Object bindingComponents, View view, int localFieldCount
            , TextView primaryText
            , TextView secondaryText
            , ImageView iconImage
            , TextView tipOneText
            , TextView tipTwoText
            , View buttonBlock
    ) {
        super(bindingComponents, view, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconImage = iconImage;
        this.tipOneText = tipOneText;
        this.tipTwoText = tipTwoText;
        this.buttonBlock = buttonBlock;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public static LiveDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveDetailDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Both attached and parentless inflation use the dialog layout id; this variant honours
        // root and attachToRoot as LayoutInflater does.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_detail_dialog, root, attachToRoot, component);
    }

    public static LiveDetailDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveDetailDialogBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and no attaching; the caller adds the returned root view, for example as a
        // dialog's content.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_live_detail_dialog, null, false, component);
    }

    /**
     * For a view already inflated from fragment_live_detail_dialog, using the default component.
     */
    public static LiveDetailDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveDetailDialogBinding bind(View view, Object component) {
        return (LiveDetailDialogBinding) bind(component, view, R.layout.fragment_live_detail_dialog);
    }
}
