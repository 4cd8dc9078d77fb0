package com.edu.owlclass.mobile.utils;

import android.content.Context;
import android.util.TypedValue;

import com.edu.owlclass.mobile.MainApplicationLike;

/**
 * dp and sp to pixel conversions; the overloads without a context use the application's metrics.
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return dpToPx(MainApplicationLike.getContext(), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxDefault(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int convertDimension(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
