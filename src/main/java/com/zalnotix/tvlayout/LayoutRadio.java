/*
 * Keeps deprecated public static copies of screen sizes and scale ratios. Each init variant first
 * calls a ScreenAdapter initializer and then refreshValue, which copies ScreenAdapter's real
 * width, height and three ratios into these fields.
 */
package com.zalnotix.tvlayout;

import android.content.Context;

import com.zalnotix.ui.tvlayout.ScreenAdapter;

/**
 * 功能：
 * 根据机顶盒与设计稿的尺寸计算出比例
 */
@Deprecated
public final class LayoutRadio {
    /**
     * Nothing in this class changes the standard sizes; initRadio with explicit sizes passes them
     * to ScreenAdapter and leaves these fields as they are.
     */
    @Deprecated
    public static int STANDARD_WIDTH = 1920;
    @Deprecated
    public static int STANDARD_HEIGHT = 1080;

    @Deprecated
    public static int REAL_WIDTH = -1;
    @Deprecated
    public static int REAL_HEIGHT = -1;

    @Deprecated
    public static float RADIO_WIDTH = 1f;
    @Deprecated
    public static float RADIO_HEIGHT = 1f;
    @Deprecated
    public static float RADIO_AVERAGE = 1f;


    @Deprecated
    public static void initRadio(Context context) {
        ScreenAdapter.init(context);
        refreshValue();
    }

    @Deprecated
    public static void initRadioForce(Context context) {
        ScreenAdapter.initWithDefaults(context);
        refreshValue();
    }

    @Deprecated
    public static void initRadio(Context context, int standardWidth, int standardHeight) {
        ScreenAdapter.initWithStandardSize(context, standardWidth, standardHeight);
        refreshValue();
    }

    /**
     * The fields hold copied primitives, so call this again after any later ScreenAdapter re-init.
     */
    public static void refreshValue() {
        REAL_WIDTH = ScreenAdapter.getRealWidth();
        REAL_HEIGHT = ScreenAdapter.getRealHeight();

        RADIO_WIDTH = ScreenAdapter.getWidthRatio();
        RADIO_HEIGHT = ScreenAdapter.getHeightRatio();
        RADIO_AVERAGE = ScreenAdapter.getAverageRatio();
    }

}
