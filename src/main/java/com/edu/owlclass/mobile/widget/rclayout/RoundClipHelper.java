package com.edu.owlclass.mobile.widget.rclayout;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Clips a view's drawing to a rectangle with round corners; shared by the rclayout views.
 */
class RoundClipHelper {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    RoundClipHelper(float radius) {
        this.radius = radius;
    }

    /** Call before the view draws; pair with canvas.restore(). */
    void clip(Canvas canvas, int width, int height) {
        canvas.save();
        if (radius > 0) {
            path.reset();
            rect.set(0, 0, width, height);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.clipPath(path);
        }
    }
}
