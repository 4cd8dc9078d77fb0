/*
 * Draws a progress dial from two bitmap resources, a background image and a tick image stamped
 * around the center, plus a centered white percentage label. init loads the unscaled source
 * bitmaps and their intrinsic sizes. onMeasure derives the view size from the background's size
 * and the measure spec, then rescales the working bitmaps and the text size to match. onDraw
 * paints the background, the ticks and the label in that order from those scaled copies, and
 * setProgress is the only place the value changes and triggers a redraw.
 */
package com.lordara.base.version.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lordara.base.R;

public class ProgressView extends View {
    /**
     * Percentage in 0..100; it starts at 0, and setProgress rejects anything outside that range.
     */
    private int progress;

    private Bitmap indicatorBitmap;
    private Bitmap backgroundBitmap;
    /**
     * The unscaled images are kept beside the scaled working copies, so every rescale starts from
     * the original pixels rather than from an earlier scaled result.
     */
    private Bitmap indicatorSource;
    private Bitmap backgroundSource;

    private Paint textPaint;

    private int bgWidth;
    private int bgHeight;
    private int indicatorWidth;
    private int indicatorHeight;
    private int viewWidth;
    private int viewHeight;

    private Rect bounds = new Rect();
    /**
     * Ratio of the measured view height to the background's intrinsic height; it sizes the label
     * and the upward offset of each tick.
     */
    private float scale;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        Context context = getContext();

        Drawable bg = ContextCompat.getDrawable(context, R.drawable.ic_version_progress_bg);
        Drawable indicator = ContextCompat.getDrawable(context, R.drawable.ic_version_progress_indicator);

        // The intrinsic sizes become the view's default size in measureSize and the reference for
        // scaling the tick.
        if (bg != null) {
            bgWidth = bg.getIntrinsicWidth();
            bgHeight = bg.getIntrinsicHeight();
            backgroundBitmap = backgroundSource = ((BitmapDrawable) bg).getBitmap();
        }

        if (indicator != null) {
            indicatorWidth = indicator.getIntrinsicWidth();
            indicatorHeight = indicator.getIntrinsicHeight();
            indicatorBitmap = indicatorSource = ((BitmapDrawable) indicator).getBitmap();
        }

        textPaint = new Paint();
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = measureSize(bgWidth, widthMeasureSpec);
        viewHeight = measureSize(bgHeight, heightMeasureSpec);

        // Example: a background of intrinsic height 200 measured at 100 gives a scale of 0.5, so
        // the label text size becomes 15.
        scale = ((float) viewHeight) / bgHeight;
        // The bitmaps are scaled from the source images, and only when the size changes.
        int bw = Math.max(1, viewWidth);
        // Bitmap.createScaledBitmap throws for a width or height of zero, so a collapsed view
        // still gets a 1x1 bitmap.
        int bh = Math.max(1, viewHeight);
        if (backgroundBitmap.getWidth() != bw || backgroundBitmap.getHeight() != bh) {
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundSource, bw, bh, false);
        }
        // The tick is scaled by the same width and height ratios as the background; for example, a
        // 20x40 tick on a 200x200 background measured at 100x100 becomes 10x20.
        int iw = Math.max(1, (int) (indicatorWidth * (((float) viewWidth) / bgWidth)));
        int ih = Math.max(1, (int) (indicatorHeight * (((float) viewHeight) / bgHeight)));
        if (indicatorBitmap.getWidth() != iw || indicatorBitmap.getHeight() != ih) {
            indicatorBitmap = Bitmap.createScaledBitmap(indicatorSource, iw, ih, false);
        }
        textPaint.setTextSize(scale * 30);

        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at the offered size (a default of
     * 200 with 150 offered gives 150), and UNSPECIFIED keeps the default.
     */
    protected int measureSize(int defaultSize, int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(defaultSize, size);
            case MeasureSpec.UNSPECIFIED:
            default:
                return defaultSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        drawBackground(canvas);
        drawIndicators(canvas);
        drawPercentText(canvas);
    }


    private void drawPercentText(Canvas canvas) {
        getDrawingRect(bounds);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the text vertically: with bounds 0..100, fm.top -28 and fm.bottom 8, the
        // baseline is (100 + 28 - 8) / 2 = 60.
        int baseline = (int) (((bounds.bottom + bounds.top) - fm.bottom - fm.top) / 2);
        canvas.drawText(progress + "%", bounds.centerX(), baseline, textPaint);
    }

    private void drawIndicators(Canvas canvas) {
        // One tick per twelfth of progress, rounded down: 50 gives 6 ticks, 99 gives 11, and only
        // 100 fills all 12 positions.
        double count = Math.floor((double) progress * 12 / 100);
        for (int i = 0; i < count; i++) {
            canvas.save();
            // Each tick turns 30 degrees further about the view center, so 12 ticks go once
            // around; save and restore keep the rotations from piling up on the shared canvas.
            canvas.rotate(30f * i, viewWidth * 1f / 2, viewHeight * 1f / 2);
            // Before rotation the tick's top-left corner sits at the horizontal center, slightly
            // above the top edge.
            canvas.drawBitmap(indicatorBitmap, viewWidth * 1f / 2, -4 * scale, null);
            canvas.restore();
        }
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
    }

    /**
     * Out-of-range values are dropped without a redraw, so the previous progress stays on screen.
     */
    public void setProgress(int progress) {
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
            invalidate();
        }
    }
}
