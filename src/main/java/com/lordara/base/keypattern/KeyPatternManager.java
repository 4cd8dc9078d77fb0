package com.lordara.base.keypattern;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the digit keys that activities pass on and runs the pattern whose sequence they end
 * with. A pattern is registered once per class: registering it again replaces the old instance.
 */
public class KeyPatternManager {

    private static final KeyPatternManager INSTANCE = new KeyPatternManager();

    private final Map<Class<?>, KeyPattern> patterns = new LinkedHashMap<>();
    private final StringBuilder typed = new StringBuilder();

    private KeyPatternManager() {
    }

    public static KeyPatternManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(KeyPattern... keyPatterns) {
        for (KeyPattern pattern : keyPatterns) {
            patterns.put(pattern.getClass(), pattern);
        }
    }

    public synchronized void unregister(KeyPattern... keyPatterns) {
        for (KeyPattern pattern : keyPatterns) {
            patterns.remove(pattern.getClass());
        }
    }

    /**
     * A digit key extends the typed sequence; any other key starts it over.
     */
    public void dispatchKeyEvent(Activity activity, int keyCode) {
        KeyPattern matched = null;
        synchronized (this) {
            int digit = toDigit(keyCode);
            if (digit < 0) {
                typed.setLength(0);
                return;
            }
            typed.append(digit);
            int maxLength = 0;
            for (KeyPattern pattern : patterns.values()) {
                maxLength = Math.max(maxLength, pattern.getPattern().length());
                if (matched == null && typed.toString().endsWith(pattern.getPattern())) {
                    matched = pattern;
                }
            }
            if (matched != null) {
                typed.setLength(0);
            } else if (typed.length() > maxLength) {
                typed.delete(0, typed.length() - maxLength);
            }
        }
        if (matched != null && activity != null) {
            matched.onMatch(activity);
        }
    }

    /**
     * Runs every pattern whose sequence equals digits, as if it had been typed on activity.
     */
    public void dispatchPattern(Activity activity, String digits) {
        if (activity == null || TextUtils.isEmpty(digits)) {
            return;
        }
        List<KeyPattern> matched = new ArrayList<>();
        synchronized (this) {
            for (KeyPattern pattern : patterns.values()) {
                if (digits.equals(pattern.getPattern())) {
                    matched.add(pattern);
                }
            }
        }
        for (KeyPattern pattern : matched) {
            pattern.onMatch(activity);
        }
    }

    private static int toDigit(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return keyCode - KeyEvent.KEYCODE_0;
        }
        if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return keyCode - KeyEvent.KEYCODE_NUMPAD_0;
        }
        return -1;
    }
}
