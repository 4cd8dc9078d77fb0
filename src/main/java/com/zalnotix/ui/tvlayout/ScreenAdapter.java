/*
 * Holds process-wide screen ratios: the real display size divided by a design size, which is
 * 1920x1080 unless another is given. Initialization reads the real size and recomputes the width,
 * height and average ratios. When any ratio changes, it rebuilds the shared LayoutResizer and
 * calls LayoutRadio.refreshValue. The scale helpers read the ratios without any check, so before
 * initialization they scale by 1. The real-size and ratio getters, and describe, throw
 * IllegalStateException until a positive real size is known.
 */
package com.zalnotix.ui.tvlayout;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.zalnotix.tvlayout.LayoutRadio;

/**
 * 辅助类，用于计算缩放比例或者对应的真实尺寸。
 *
 */

@SuppressWarnings("WeakerAccess")
public abstract class ScreenAdapter {
    /**
     * tvlayout以1920x1080为标准进行适配，你可以在初始化时指定自定义的标准尺寸。
     */
    public static final int STANDARD_WIDTH = 1920;
    public static final int STANDARD_HEIGHT = 1080;

    /**
     * Design size the ratios are computed against; each initWithStandardSize call overwrites it.
     */
    private static int standardWidth = STANDARD_WIDTH;
    private static int standardHeight = STANDARD_HEIGHT;

    /**
     * 真实宽度和高度
     */
    private static int realWidth = -1;
    /**
     * -1 marks the uninitialized state that isInitialized checks for.
     */
    private static int realHeight = -1;

    /**
     * 横向缩放比例，即真实宽度/standardWidth
     */
    private static float widthRatio = 1f;
    /**
     * 纵向缩放比例，即真实高度/standardHeight
     */
    private static float heightRatio = 1f;
    /**
     * Mean of the two ratios, used by scaleAverage and scaleAverageFloat.
     */
    private static float averageRatio = 1f;

    /**
     * Private, and the class is abstract, so it can be neither instantiated nor subclassed from
     * outside.
     */
    private ScreenAdapter() {
    }

    /**
     * 初始化屏幕适配库缩放比例计算工具类，内部缓存的缩放比例会被用在排版计算。<br/>
     * 通常情况会使用默认的{@link #STANDARD_WIDTH} 和 {@link #STANDARD_HEIGHT}作为标准，
     * 你可以调用{@link #initWithStandardSize(Context, int, int)}方法设置自定义的标准尺寸。
     *
     * @param context 当前上下文
     */
    public static void init(Context context) {
        // Does nothing once a real size is known, so a later call cannot undo a custom design
        // size; initWithStandardSize itself always re-reads the display.
        if (!isInitialized()) {
            initWithDefaults(context);
        }
    }

    /**
     * 初始化屏幕适配库缩放比例计算工具类，内部缓存的缩放比例会被用在排版计算。<br/>
     * 注意，{@link #init(Context)}方法属于懒加载，在屏幕适配库未初始化的情况下才会生效，
     * 因此最好在App启动后的第一时间调用{@link #initWithDefaults(Context)}方法。
     *
     * @param context 当前上下文
     */
    public static void initWithDefaults(Context context) {
        initWithStandardSize(context, STANDARD_WIDTH, STANDARD_HEIGHT);
    }

    /**
     * 初始化屏幕适配库缩放比例计算工具类，内部缓存的缩放比例会被用在排版计算。<br/>
     * 注意，标准尺寸是基于UI设计师提供的设计稿定下来的，最终实现的效果是“通过标准尺寸探测缩放比例，最终以相同的逻辑尺寸去适配真实尺寸”<br/>
     * 建议UI设计应该保持相同的分辨率及长宽比，即如果你的标准尺寸是1280x720，那么其他设备的长宽比也应该尽量接近这个概念
     *
     * @param context 当前上下文
     */
    public static void initWithStandardSize(Context context, int standardWidth, int standardHeight) {
        if (standardWidth <= 0 || standardHeight <= 0) {
            throw new IllegalArgumentException("Both standard width and height should be positive.");
        }
        ScreenAdapter.standardWidth = standardWidth;
        ScreenAdapter.standardHeight = standardHeight;
        // On API 17 and later getRealSize gives the full display, including system decoration
        // areas; older platforms use DisplayMetrics widthPixels and heightPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            realWidth = realSize.x;
            realHeight = realSize.y;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            realWidth = dm.widthPixels;
            realHeight = dm.heightPixels;
        }
        // If the display reported a non-positive size, the design size is used as the real size,
        // which gives ratios of exactly 1.
        if (!isInitialized()) { // 获取不到屏幕的真实尺寸
            Log.e("UISDK:tvlayout", "Fail to get real width and height of this device.");
            realWidth = standardWidth;
            realHeight = standardHeight;
        }

        // The previous ratios are kept to detect a change. On the first call they are still the
        // initial 1f values, so a 1920x1080 display at the default design size triggers no
        // rebuild.
        float lastRadioWidth = widthRatio;
        float lastRadioHeight = heightRatio;
        float lastRadioAverage = averageRatio;
        // A 1280x720 display against 1920x1080 gives about 0.667 for both ratios and their
        // average; a 3840x2160 display gives 2.
        widthRatio = realWidth / (float) ScreenAdapter.standardWidth;
        heightRatio = realHeight / (float) ScreenAdapter.standardHeight;
        averageRatio = (widthRatio + heightRatio) / 2f;

        Log.i("UISDK:tvlayout", "LayoutRadio result:\n" + describe());

        // Exact float comparison, so any difference at all makes getInstance build a LayoutResizer
        // with the new ratios.
        if (lastRadioWidth != widthRatio || lastRadioHeight != heightRatio || lastRadioAverage != averageRatio) {
            Log.i("UISDK:tvlayout", "recreate LayoutResizer as configs have changed.");
            LayoutResizer.resetInstance();
            LayoutRadio.refreshValue();
        }
    }

    /**
     * 横向缩放
     *
     * @param n 被缩放的数值
     * @return 进行天花板取整后的缩放结果，scale(4.13) will get 5.
     */
    public static int scaleWidthCeil(int n) {
        // Uses the current ratio without ensureInitialized. With a ratio of 1.5, 3 gives ceil(4.5)
        // = 5.
        return (int) Math.ceil(n * widthRatio);
    }

    /**
     * 横向缩放
     *
     * @param n 被缩放的数值
     * @return 进行地板取整后的缩放结果，scale(4.13) will get 4.
     */
    public static int scaleWidthFloor(int n) {
        // Floor rounds toward negative infinity: with a ratio of 1.5, 3 gives 4 and -3 gives -5.
        return (int) Math.floor(n * widthRatio);
    }

    /**
     * 纵向缩放
     *
     * @param n 被缩放的数值
     * @return 进行天花板取整后的缩放结果，scale(4.13) will get 5.
     */
    public static int scaleHeightCeil(int n) {
        return (int) Math.ceil(n * heightRatio);
    }

    /**
     * 纵向缩放
     *
     * @param n 被缩放的数值
     * @return 进行地板取整后的缩放结果，scale(4.13) will get 4.
     */
    public static int scaleHeightFloor(int n) {
        return (int) Math.floor(n * heightRatio);
    }

    /**
     * 取横向和纵向缩放比例的平均值进行缩放
     *
     * @param n 被缩放的数值
     * @return 缩放后取整的结果，由于进行了天花板取整，scale(4.13) will get 5.
     */
    public static int scaleAverage(int n) {
        // With a width ratio of 2 and a height ratio of 1 the average is 1.5, so 3 gives ceil(4.5)
        // = 5.
        return (int) Math.ceil(n * averageRatio);
    }

    /**
     * 取横向和纵向缩放比例的平均值进行缩放，不进行取整。
     *
     * @param n 被缩放的数值
     * @return 缩放后的结果
     */
    public static float scaleAverageFloat(float n) {
        return n * averageRatio;
    }

    /**
     * 获取设置的标准宽度
     *
     * @return 水平方向标准尺寸
     */
    public static int getStandardWidth() {
        return standardWidth;
    }

    /**
     * 获取设置的标准高度
     *
     * @return 纵向方向标准尺寸
     */
    public static int getStandardHeight() {
        return standardHeight;
    }

    /**
     * Throws IllegalStateException before initialization instead of returning -1.
     */
    public static int getRealWidth() {
        ensureInitialized();
        return realWidth;
    }

    public static int getRealHeight() {
        ensureInitialized();
        return realHeight;
    }

    public static float getWidthRatio() {
        ensureInitialized();
        return widthRatio;
    }

    public static float getHeightRatio() {
        ensureInitialized();
        return heightRatio;
    }

    public static float getAverageRatio() {
        ensureInitialized();
        return averageRatio;
    }

    public static String describe() {
        ensureInitialized();
        return "realSize = [" + realWidth + ", " + realHeight
                + "]\nstandardSize = [" + standardWidth + ", " + standardHeight
                + "]\nradioWidth = " + widthRatio
                + ", radioHeight = " + heightRatio
                + ", radioAverage = " + averageRatio;
    }

    private static void ensureInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException(
                    "You mus call LayoutRadio#initRadio() first.");
        }
    }

    /**
     * Initialized means both real dimensions are positive; the standard size and the ratios are
     * not checked.
     */
    private static boolean isInitialized() {
        return realWidth > 0 && realHeight > 0;
    }

    /**
     * Restores the uninitialized defaults without rebuilding LayoutResizer, so the shared instance
     * keeps its old ratios until resetInstance is next called.
     */
    static void reset() {
        standardWidth = STANDARD_WIDTH;
        standardHeight = STANDARD_HEIGHT;
        realWidth = -1;
        realHeight = -1;
        widthRatio = 1f;
        heightRatio = 1f;
        averageRatio = 1f;
    }

}
