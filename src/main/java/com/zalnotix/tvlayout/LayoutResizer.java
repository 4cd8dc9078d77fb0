/*
 * Deprecated static entry points that forward resizing to the ui-package LayoutResizer. One uses
 * its shared getInstance() object; the other builds a new resizer from the given ratios for that
 * call only.
 */
package com.zalnotix.tvlayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * 功能：
 * 用来重设布局的尺寸
 */
@Deprecated
public final class LayoutResizer {

    private LayoutResizer() {

    }

    @Deprecated
    public static void resize(View view, ViewGroup.LayoutParams params) {
        com.zalnotix.ui.tvlayout.LayoutResizer.getInstance().scaleViewAndParams(view, params);
    }

    @Deprecated
    public static void resize(View view, ViewGroup.LayoutParams params, float radioWidth, float radioHeight) {
        com.zalnotix.ui.tvlayout.LayoutResizer resizer = new com.zalnotix.ui.tvlayout.LayoutResizer(radioWidth, radioHeight);
        resizer.scaleViewAndParams(view, params);
    }


}
