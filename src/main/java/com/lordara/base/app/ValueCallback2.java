package com.lordara.base.app;

/**
 * Callback that receives a permission together with its grant result.
 */
public interface ValueCallback2 {
    void onResult(final String permission, boolean granted);
}
