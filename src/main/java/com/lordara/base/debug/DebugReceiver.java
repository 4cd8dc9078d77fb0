package com.lordara.base.debug;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.keypattern.KeyPatternManager;

/**
 * Runs a key pattern from a broadcast, for devices with no keypad:
 * action "&lt;package&gt;.DEBUG_PATTERN", extra "pattern" = the digits.
 */
public class DebugReceiver extends BroadcastReceiver {

    public static final String EXTRA_PATTERN = "pattern";

    public static String getAction(Context context) {
        return context.getPackageName() + ".DEBUG_PATTERN";
    }

    public static void register(Context context) {
        context.registerReceiver(new DebugReceiver(), new IntentFilter(getAction(context)));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseApplicationLike like = BaseApplicationLike.getInstance();
        Activity activity = like == null ? null : like.getCurrAty();
        KeyPatternManager.getInstance().dispatchPattern(activity, intent.getStringExtra(EXTRA_PATTERN));
    }
}
