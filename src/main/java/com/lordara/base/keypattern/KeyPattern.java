package com.lordara.base.keypattern;

import android.app.Activity;

/**
 * A sequence of digit keys (typed on the remote or keypad) that triggers a debug action.
 */
public abstract class KeyPattern {

    private final String pattern;

    protected KeyPattern(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * Called on the UI thread when the sequence was typed (or dispatched) on activity.
     */
    public abstract void onMatch(Activity activity);
}
