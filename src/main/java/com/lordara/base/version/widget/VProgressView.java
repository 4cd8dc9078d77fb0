/*
 * Draws a progress view from two bitmap resources: a background scaled to the view, a ring of up
 * to twelve indicator bitmaps rotated in 30-degree steps about the centre, and the percentage text
 * centred on top. init loads both drawables once, and onMeasure rescales the bitmaps and the text
 * size from the background's intrinsic size. onDraw paints background, indicators and text in that
 * order, and setProgress triggers each redraw.
 */
package com.lordara.base.version.widget;

import android.annotation.SuppressLint;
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

public class VProgressView extends View {

    private Bitmap backgroundBitmap;
    private Bitmap indicatorBitmap;
    /**
     * Unscaled originals; onMeasure always rescales from these, never from the previously scaled
     * working bitmaps.
     */
    private Bitmap backgroundSource, indicatorSource;
    private int backgroundWidth, backgroundHeight;
    private int indicatorWidth, indicatorHeight;
    private int measuredWidth, measuredHeight;

    private int progress;

    private Paint paint;

    /**
     * Measured over intrinsic background height; scales the text size and the indicator's upward
     * offset.
     */
    private float scale;


    public VProgressView(Context context) {
        super(context);
        init();
    }

    public VProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        Drawable backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ic_version_progress_bg);
        Drawable indicatorDraw = ContextCompat.getDrawable(context, R.drawable.ic_version_progress_indicator);
        if (backgroundDrawable != null) {
            backgroundWidth = backgroundDrawable.getIntrinsicWidth();
            backgroundHeight = backgroundDrawable.getIntrinsicHeight();
            backgroundBitmap = backgroundSource = ((BitmapDrawable) backgroundDrawable).getBitmap();
        }
        if (indicatorDraw != null) {
            indicatorWidth = indicatorDraw.getIntrinsicWidth();
            indicatorHeight = indicatorDraw.getIntrinsicHeight();
            indicatorBitmap = indicatorSource = ((BitmapDrawable) indicatorDraw).getBitmap();
        }
        paint = new Paint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = measureSize(backgroundWidth, widthMeasureSpec);
        measuredHeight = measureSize(backgroundHeight, heightMeasureSpec);
        // Example: intrinsic height 200 measured at 100 gives scale 0.5 and a text size of 15.
        scale = measuredHeight * 1.0f / backgroundHeight;
        if (measuredWidth > 0 && measuredHeight > 0) {
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundSource, measuredWidth, measuredHeight, false);
            // Width and height ratios apply separately: a 20x40 indicator on a 200x200 background
            // measured 100x150 becomes 10x30.
            int w = (int) (indicatorWidth * (measuredWidth * 1.0f / backgroundWidth));
            int h = (int) (indicatorHeight * (measuredHeight * 1.0f / backgroundHeight));
            if (w > 0 && h > 0) {
                indicatorBitmap = Bitmap.createScaledBitmap(indicatorSource, w, h, false);
            }
        }
        paint.setTextSize(30 * scale);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Resolves one dimension from the intrinsic size: UNSPECIFIED keeps it, AT_MOST caps it (200
     * with a limit of 150 gives 150), EXACTLY takes the parent's size even when larger.
     */
    protected int measureSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                //How big do you want to be?
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                // Can be this big!
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                //Must be this big!
                result = specSize;
                break;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Later draws paint over earlier ones, so the text comes last to stay visible above the
        // indicators.
        drawBackground(canvas);
        drawIndicators(canvas);
        drawProgressText(canvas);
    }

    /**
     * Reused by every draw so onDraw allocates no Rect.
     */
    private Rect drawingRect = new Rect();

    /**
     * 绘制进度文字
     *
     * @param canvas
     */
    private void drawProgressText(Canvas canvas) {
        getDrawingRect(drawingRect);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//基线到字体下边框的距离

        // Example: rect 0..100 with font top -28 and bottom 8 gives (100 - 8 + 28) / 2 = 60,
        // putting the glyph box's middle at y 50.
        int baseLineY = (int) ((drawingRect.bottom + drawingRect.top - bottom - top) / 2.0f);//基线中间点的y轴计算公式
        String progressStr = progress + "%";
        canvas.drawText(progressStr, drawingRect.centerX(), baseLineY, paint);
    }

    /**
     * 绘制进度条指示器
     *
     * @param canvas
     */
    private void drawIndicators(Canvas canvas) {
        //进度指示器数量
        double indicatorAmount = Math.floor(progress * 12.0 / 100);
        // One indicator per full twelfth: 50 gives 6, 99 gives floor(11.88) = 11, and only 100
        // shows all 12.
        for (int i = 0; i < indicatorAmount; i++) {
            //旋转画布,起旋点为画布中心
            canvas.save();
            canvas.rotate(30f * i, measuredWidth * 1.0f / 2, measuredHeight * 1.0f / 2);
            // Each indicator sits at the top centre, 4 scaled pixels above the edge; the rotation
            // carries it round.
            canvas.drawBitmap(indicatorBitmap, measuredWidth * 1.0f / 2, -4f * scale, null);
            canvas.restore();
        }
    }

    /**
     * 绘制进度条背景
     *
     * @param canvas
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
    }

    public void setProgress(int progress) {
        // Out-of-range values are ignored, leaving the previous progress on screen.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
            invalidate();
        }
    }

}
