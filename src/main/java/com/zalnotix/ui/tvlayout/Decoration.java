/*
 * Contract for a paintable item on a decorated view: it draws itself, takes an invalidation
 * callback, matches a Drawable and chooses its layer.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface Decoration {

    void draw(Canvas canvas);

    void setCallback(Drawable.Callback callback);

    boolean matches(Drawable drawable);

    boolean isBelowContent();

    /**
     * 刷新自身，如遇到多次drawable.invalidateSelf无效时，可实现该函数进行相关的处理
     */
    void invalidate();

}
