/*
 * Contract for views that accept decorations as bare Drawables or as Decoration objects, and can
 * detach one of them or all of them.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.drawable.Drawable;

/**
 * 功能：
 * 提供装饰的绑定与解绑
 * 
 */

public interface Decoratable {

    void addDecoration(Drawable decorationDrawable);

    void removeDecoration(Drawable decorationDrawable);

    void addDecoration(Decoration decoration);

    void removeDecoration(Decoration decoration);

    void removeAllDecoration();

}
