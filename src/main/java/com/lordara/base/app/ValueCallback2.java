package com.lordara.base.app;

/**
 * Callback that receives a download URL together with a boolean result.
 */
public interface ValueCallback2 {
    void onResult(final String downUrl, boolean value);
}
