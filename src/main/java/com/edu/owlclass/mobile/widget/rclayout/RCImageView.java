package com.edu.owlclass.mobile.widget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image with round corners (the article cover).
 */
public class RCImageView extends AppCompatImageView {

    private final RoundClipHelper clipHelper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clipHelper = new RoundClipHelper(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void draw(Canvas canvas) {
        clipHelper.clip(canvas, getWidth(), getHeight());
        super.draw(canvas);
        canvas.restore();
    }
}
