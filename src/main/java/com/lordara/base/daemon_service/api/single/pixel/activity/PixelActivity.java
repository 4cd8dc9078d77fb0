package com.lordara.base.daemon_service.api.single.pixel.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lordara.base.app.BaseActivity;

/**
 * The one-pixel activity that PixelActivityManager shows while the screen is off.
 */
public class PixelActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "一像素保活页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        PixelActivityManager.getInstance(this).setActivity(this);
    }
}
