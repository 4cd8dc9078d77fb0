package com.edu.owlclass.mobile.binding;

import android.view.View;

/**
 * View adapters the binding classes call from executeBindings.
 */
public class ViewBindings {

    public static void setOnFocusChangeListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }
}
