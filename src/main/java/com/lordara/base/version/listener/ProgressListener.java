/*
 * Callbacks for one download: start, percent progress, stop, saved file name, failure reason.
 */
package com.lordara.base.version.listener;

public interface ProgressListener {
    void onStart();

    void onProgress(int progress);

    void onStop();

    void onSucceed(String fileName);

    void onFailed(String reason);
}
