/*
 * Scales layout dimensions from a design size to the screen, using the width and height ratios
 * that ScreenAdapter computes. A shared instance is built lazily from those ratios and replaced
 * whenever ScreenAdapter sees them change. Callers usually go through scaleViewAndParams, which
 * scales the view's own dimensions and then its layout params. Every int result passes through
 * scaleDimension, which rounds up, while RectF values keep their fractions. Widths and horizontal
 * spacing use the width ratio, heights and vertical spacing the height ratio, and text size and
 * guideline offsets the mean of the two.
 */
package com.zalnotix.ui.tvlayout;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 缩放工具类。
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class LayoutResizer {

    // Marks a margin that must be left unscaled; it also stands in for start and end margins below
    // API 17, where they can't be read.
    private static final int UNSET_MARGIN = Integer.MIN_VALUE;

    // Guarded by the class lock in getInstance and resetInstance; holds the ratios that were
    // current when it was built.
    private static LayoutResizer instance;

    /**
     * 横向缩放比例
     */
    private float radioWidth;
    /**
     * 纵向缩放比例
     */
    private float radioHeight;

    /**
     * 获取单例，缩放比例应该由{@link ScreenAdapter}决定。
     *
     * @return 单例，缩放比例会根据缩放比例工具类动态调整
     */
    public static LayoutResizer getInstance() {
        // The ratio getters throw IllegalStateException while ScreenAdapter is uninitialized, so
        // the first call must come after ScreenAdapter.init or one of its variants.
        synchronized (LayoutResizer.class) {
            if (instance == null) {
                instance = new LayoutResizer(ScreenAdapter.getWidthRatio(), ScreenAdapter.getHeightRatio());
            }
            return instance;
        }
    }

    // ScreenAdapter calls this after its ratios change, so later getInstance calls return an
    // instance with the new ratios; an instance a caller already holds keeps the old ones.
    static void resetInstance() {
        synchronized (LayoutResizer.class) {
            instance = new LayoutResizer(ScreenAdapter.getWidthRatio(), ScreenAdapter.getHeightRatio());
        }
    }

    /**
     * 创建一个缩放工具类对象，一般由屏幕适配库自动生成以及管理。
     *
     * @param radioWidth  横向适配比例（screen width / standard width）
     * @param radioHeight 纵向适配比例（screen height / standard height）
     */
    public LayoutResizer(float radioWidth, float radioHeight) {
        // A ratio of zero or less is rejected here; ScreenAdapter's ratios are positive once it is
        // initialized.
        if (radioWidth <= 0 || radioHeight <= 0) {
            throw new IllegalArgumentException("radioWidth[" + radioWidth +
                    "], radioHeight[" + radioHeight + "]都必须大于0");
        }
        this.radioWidth = radioWidth;
        this.radioHeight = radioHeight;
    }

    /**
     * 不同于{@link #scaleRectF(RectF)}，Rect中的数值此处采用ceil（向上取整）的缩放结果
     *
     * @param rect 需要缩放的Rect，该类包含left、top、right、bottom四个尺寸
     */
    public void scaleRect(Rect rect) {
        // Reads ScreenAdapter's current ratios directly rather than this instance's fields. With a
        // width ratio of 0.5, a left of 3 becomes ceil(1.5) = 2.
        rect.set(
                ScreenAdapter.scaleWidthCeil(rect.left),
                ScreenAdapter.scaleHeightCeil(rect.top),
                ScreenAdapter.scaleWidthCeil(rect.right),
                ScreenAdapter.scaleHeightCeil(rect.bottom));
    }

    /**
     * 不同于{@link #scaleRect(Rect)}，RectF中的数值此处按平均缩放比例缩放并保持浮点值
     *
     * @param rect 需要缩放的RectF，该类包含left、top、right、bottom四个尺寸
     */
    public void scaleRectF(RectF rect) {
        // Every edge uses the average ratio, so with ratios 2 and 1 a left of 10 becomes 15.0, and
        // so does a top of 10.
        rect.set(
                ScreenAdapter.scaleAverageFloat(rect.left),
                ScreenAdapter.scaleAverageFloat(rect.top),
                ScreenAdapter.scaleAverageFloat(rect.right),
                ScreenAdapter.scaleAverageFloat(rect.bottom));
    }

    /**
     * 同时完成对一个View的基本缩放（最小宽高、内边距等）、
     * 对参数的基本缩放（宽、高、外边距）。
     *
     * @param view 需要缩放的View
     * @param lp   布局参数，如果为null则只缩放View
     */
    public void scaleViewAndParams(View view, ViewGroup.LayoutParams lp) {
        // The view is scaled first, then its params. A null lp is skipped inside
        // scaleParamsWithRatio, and a null view inside scaleViewWithRatio.
        scaleView(view);
        scaleParams(lp);
    }

    /**
     * 对一个View进行基本缩放，包括最小宽高、渐隐边缘长度、内边距以及TextView相关属性（字体大小、边距等等），并不同步更新布局参数
     *
     * @param view 需要缩放的View
     */
    public void scaleView(View view) {
        scaleViewWithRatio(view, radioWidth, radioHeight);
    }

    /**
     * 对参数的基本缩放，包括宽、高、外边距，并不同步更新View
     *
     * @param lp 布局参数
     */
    public void scaleParams(ViewGroup.LayoutParams lp) {
        scaleParamsWithRatio(lp, radioWidth, radioHeight);
    }

    private static void scaleParamsWithRatio(ViewGroup.LayoutParams lp, float radioWidth, float radioHeight) {
        // Returns early for null params or non-positive ratios, and when both ratios are exactly
        // 1, where scaling would change nothing.
        if (lp == null || radioWidth <= 0 || radioHeight <= 0 || (radioWidth == 1f && radioHeight == 1f)) {
            return;
        }

        // Size scaling applies to any LayoutParams. The margin and ConstraintLayout steps run only
        // for the subclasses that carry those fields, and ConstraintLayout params pass both
        // checks.
        scaleLayoutSize(lp, radioWidth, radioHeight);
        // MarginLayoutParams
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            scaleMargins(((ViewGroup.MarginLayoutParams) lp), radioWidth, radioHeight);
        }
        // ConstraintLayout params
        if (lp instanceof ConstraintLayout.LayoutParams) {
            scaleConstraintParams(((ConstraintLayout.LayoutParams) lp), radioWidth, radioHeight);
        }
    }

    /**
     * @param view        需要缩放的View
     * @param radioWidth  横向缩放比例
     * @param radioHeight 纵向缩放比例
     */
    private static void scaleViewWithRatio(View view, float radioWidth, float radioHeight) {
        // Same early return as for params: null view, non-positive ratios, or both ratios exactly
        // 1.
        if (view == null || radioWidth <= 0 || radioHeight <= 0 || (radioWidth == 1f && radioHeight == 1f)) {
            return;
        }
        // getMinimumWidth and getMinimumHeight need API 16, so minimum sizes stay as they are on
        // older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setMinimumWidth(scaleDimension(view.getMinimumWidth(), radioWidth));
            view.setMinimumHeight(scaleDimension(view.getMinimumHeight(), radioHeight));
        }
        scaleFadingEdge(view, radioWidth, radioHeight);
        scalePadding(view, radioWidth, radioHeight);
        if (view instanceof TextView) {
            scaleTextView(((TextView) view), radioWidth, radioHeight);
        }
    }

    // Only positive lengths are scaled. setFadingEdgeLength sets one length for both orientations,
    // so when both lengths are positive the vertical value scaled by the height ratio is the one
    // that remains.
    private static void scaleFadingEdge(View view, float radioWidth, float radioHeight) {
        if (view.getHorizontalFadingEdgeLength() > 0) {
            view.setFadingEdgeLength(scaleDimension(view.getHorizontalFadingEdgeLength(), radioWidth));
        }
        if (view.getVerticalFadingEdgeLength() > 0) {
            view.setFadingEdgeLength(scaleDimension(view.getVerticalFadingEdgeLength(), radioHeight));
        }
    }

    private static void scaleLayoutSize(ViewGroup.LayoutParams lp, float radioWidth, float radioHeight) {
        // Only positive pixel sizes are scaled, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 keep
        // their meaning. A width of 301 at ratio 1.5 becomes ceil(451.5) = 452.
        lp.width = lp.width > 0 ? scaleDimension(lp.width, radioWidth) : lp.width;
        lp.height = lp.height > 0 ? scaleDimension(lp.height, radioHeight) : lp.height;
    }

    /**
     * 如果边距被设置为Integer.MIN_VALUE，即忽略scale过程，让其保持为原状态
     */
    private static void scaleMargins(ViewGroup.MarginLayoutParams lp, float radioWidth, float radioHeight) {
        // Every original value, start and end included, is read before any field is written, so
        // the relative pass below scales values that have not been scaled yet.
        int marginLeft = lp.leftMargin;
        int marginTop = lp.topMargin;
        int marginRight = lp.rightMargin;
        int marginBottom = lp.bottomMargin;
        int marginStart = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? lp.getMarginStart() : UNSET_MARGIN;
        int marginEnd = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? lp.getMarginEnd() : UNSET_MARGIN;
        // Rounding up also applies to negative margins: -5 at ratio 0.5 gives ceil(-2.5) = -2.
        lp.leftMargin = marginLeft != UNSET_MARGIN ? scaleDimension(marginLeft, radioWidth) : marginLeft;
        lp.topMargin = marginTop != UNSET_MARGIN ? scaleDimension(marginTop, radioHeight) : marginTop;
        lp.rightMargin = marginRight != UNSET_MARGIN ? scaleDimension(marginRight, radioWidth) : marginRight;
        lp.bottomMargin = marginBottom != UNSET_MARGIN ? scaleDimension(marginBottom, radioHeight) : marginBottom;

        // When the params hold relative margins, start and end are also scaled, both with the
        // width ratio, so the resolved layout direction sees scaled values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && lp.isMarginRelative()) {
            marginLeft = marginStart;
            marginRight = marginEnd;
            if (marginLeft != UNSET_MARGIN) {
                lp.setMarginStart(scaleDimension(marginLeft, radioWidth));
            }
            if (marginRight != UNSET_MARGIN) {
                lp.setMarginEnd(scaleDimension(marginRight, radioWidth));
            }
        }
    }

    // 值为-1的项表示未设置，保持原状态
    private static void scaleConstraintParams(ConstraintLayout.LayoutParams lp, float radioWidth, float radioHeight) {
        // The gone margins are scaled only when not -1; the horizontal four use the width ratio and
        // the vertical two the height ratio.
        lp.goneStartMargin = lp.goneStartMargin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.goneStartMargin, radioWidth);
        lp.goneEndMargin = lp.goneEndMargin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.goneEndMargin, radioWidth);
        lp.goneLeftMargin = lp.goneLeftMargin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.goneLeftMargin, radioWidth);
        lp.goneRightMargin = lp.goneRightMargin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.goneRightMargin, radioWidth);
        lp.goneTopMargin = lp.goneTopMargin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.goneTopMargin, radioHeight);
        lp.goneBottomMargin = lp.goneBottomMargin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.goneBottomMargin, radioHeight);

        // A guideline may run either way, so its offsets use the average of the two ratios.
        float average = (radioWidth + radioHeight) / 2f;
        // With ratios 2 and 1 the average is 1.5, so a guideBegin of 100 becomes 150.
        lp.guideBegin = lp.guideBegin == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.guideBegin, average);
        lp.guideEnd = lp.guideEnd == ConstraintLayout.LayoutParams.UNSET ? ConstraintLayout.LayoutParams.UNSET : scaleDimension(lp.guideEnd, average);
    }

    private static void scalePadding(View view, float radioWidth, float radioHeight) {
        // Top and bottom are scaled once and used by both branches below.
        int top = scaleDimension(view.getPaddingTop(), radioHeight);
        int bottom = scaleDimension(view.getPaddingBottom(), radioHeight);
        // Relative padding is written back with setPaddingRelative so start and end keep following
        // the layout direction; otherwise plain left and right padding are scaled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && view.isPaddingRelative()) {
            int start = scaleDimension(view.getPaddingStart(), radioWidth);
            int end = scaleDimension(view.getPaddingEnd(), radioWidth);
            view.setPaddingRelative(start, top, end, bottom);
        } else {
            int left = scaleDimension(view.getPaddingLeft(), radioWidth);
            int right = scaleDimension(view.getPaddingRight(), radioWidth);
            view.setPadding(left, top, right, bottom);
        }
    }

    // Text size and compound drawable padding use the average ratio. The text size is truncated to
    // int before scaling, so 30.7px at an average of 1.5 becomes ceil(45.0) = 45. Minimum and
    // maximum sizes use their own axis ratio.
    private static void scaleTextView(TextView view, float widthRatio, float heightRatio) {

        // 这里只以缩放比例作为字高适配的参考条件
        float radioAverage = (widthRatio + heightRatio) / 2f;

        // 字体大小，以像素为单位设置
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDimension((int) view.getTextSize(), radioAverage));
        // 调整文本和图标的距离
        view.setCompoundDrawablePadding(scaleDimension(view.getCompoundDrawablePadding(), radioAverage));

        // The min/max getters and the line-spacing getters need API 16; below it only text size
        // and drawable padding are scaled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Values of -1 are passed over and stay as they are.
            if (view.getMaxWidth() != -1) {
                view.setMaxWidth(scaleDimension(view.getMaxWidth(), widthRatio));
            }
            if (view.getMinWidth() != -1) {
                view.setMinWidth(scaleDimension(view.getMinWidth(), widthRatio));
            }
            if (view.getMaxHeight() != -1) {
                view.setMaxHeight(scaleDimension(view.getMaxHeight(), heightRatio));
            }
            if (view.getMinHeight() != -1) {
                view.setMinHeight(scaleDimension(view.getMinHeight(), heightRatio));
            }
            // Only the extra spacing is in pixels, so it alone is scaled by the height ratio; the
            // multiplier is relative and is kept.
            view.setLineSpacing(view.getLineSpacingExtra() * heightRatio, view.getLineSpacingMultiplier());
        }
    }


    /**
     * 纵向/横向缩放的辅助方法，不考虑小数舍入（四舍五入）。
     * 结果进行了天花板取整，即 scaleRatio(4.13, 1.2) will get 5.
     */
    private static int scaleDimension(int src, float radio) {
        // Rounds toward positive infinity, so the result is never smaller than the exact product:
        // 7 at ratio 1.5 gives ceil(10.5) = 11.
        return (int) Math.ceil(src * radio);
    }

}
