package com.edu.owlclass.mobile.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.edu.owlclass.mobile.MainApplicationLike;

/**
 * Short toasts on the application context; calls from a background thread are posted to the main
 * thread. Empty texts show nothing.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast.makeText(MainApplicationLike.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(MainApplicationLike.getContext().getString(resId));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showRes(int resId) {
        show(resId);
    }
}
