package com.lordara.base.version.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;

/**
 * Dialog with no title and a white window background with rounded corners.
 */
public class RoundedDialog extends Dialog {

    public RoundedDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(12 * activity.getResources().getDisplayMetrics().density);
            window.setBackgroundDrawable(background);
        }
    }
}
