/*
 * Receives InstallManager's progress: download start, progress and errors, download completion,
 * and then install success or failure after a timed check.
 */
package com.lordara.base.install;

public interface InstallCallback {
    void onDownloadStart();

    /**
     * 下载进度发生变化
     *
     * @param progress 下载进度
     */
    void onProgress(int progress);

    /**
     * After this call the URL is dropped from the in-progress set, so it can be requested again.
     */
    void onError(String url, Exception e);

    void onDownloadComplete();

    void onInstallSuccess();

    /**
     * Posted through a Handler when the package is still absent after the wait.
     */
    void onInstallFail();
}
