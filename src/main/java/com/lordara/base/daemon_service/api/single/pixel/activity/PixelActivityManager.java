package com.lordara.base.daemon_service.api.single.pixel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Shows a one-pixel activity while the screen is off, so the process counts as foreground, and
 * closes it when the screen comes on.
 */
public class PixelActivityManager {

    private static volatile PixelActivityManager instance;

    private final Context context;
    private WeakReference<Activity> pixelActivity;

    private PixelActivityManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PixelActivityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PixelActivityManager.class) {
                if (instance == null) {
                    instance = new PixelActivityManager(context);
                }
            }
        }
        return instance;
    }

    void setActivity(Activity activity) {
        pixelActivity = new WeakReference<>(activity);
    }

    public void onScreenOff() {
        Intent intent = new Intent(context, PixelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onScreenOn() {
        Activity activity = pixelActivity == null ? null : pixelActivity.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        pixelActivity = null;
    }
}
