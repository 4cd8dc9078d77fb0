/*
 * Receives the start, integer progress, saved path on success, or failure message of one download.
 */
package com.zalnotix.base.download.api;

public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFail(String msg);
}
