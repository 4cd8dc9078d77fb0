/*
 * Draws the image normally, then, when enabled, paints a solid rectangle of shadeColor across its
 * bottom shadeHeight pixels.
 */
package com.edu.owlclass.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ShadeImageView extends AppCompatImageView {

    /**
     * Created in every constructor. setColor writes to it directly, and onDraw repositions it on
     * each draw.
     */
    private GradientDrawable shadeDrawable;

    private boolean showShade;

    private int shadeHeight;

    private int shadeColor;

    public void setNeedShowShade(boolean showShade) {
        this.showShade = showShade;
        invalidate();
    }

    public void setColor(int color) {
        shadeColor = color;
        shadeDrawable.setColor(color);
        invalidate();
    }

    public void setHeight(int height) {
        shadeHeight = height;
        invalidate();
    }

    public ShadeImageView(Context context) {
        super(context);
        initDrawable();
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    private void initDrawable() {
        shadeDrawable = new GradientDrawable();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showShade) {
            // Bounds are recomputed from the current size each time. A shadeHeight of 0 gives an
            // empty rectangle, and one taller than the view covers all of it.
            shadeDrawable.setBounds(0, getHeight() - shadeHeight, getWidth(), getHeight());
            shadeDrawable.draw(canvas);
        }
    }
}
