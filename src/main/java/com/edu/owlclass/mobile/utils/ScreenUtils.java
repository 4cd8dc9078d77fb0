package com.edu.owlclass.mobile.utils;

import android.content.Context;

public class ScreenUtils {

    public static int toPixelSize(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}
