package com.zalnotix.base.download.api;

import com.zalnotix.base.download.DownloadListener;
import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.p2p.P2PParams;

import java.io.File;

/**
 * 文件下载任务
 */
public interface DownloadTask {

    String getUrl();

    DownloadTask setUrl(String value);

    DownloadTask setSilent(boolean value);

    String getMd5();

    DownloadTask setMd5(String md5);

    DownloadTask setResumable(boolean value);

    DownloadTask setPackageName(String packageName);

    DownloadTask setReferer(String referer);

    DownloadTask setPriority(int priority);

    DownloadTask setP2pEnabled(boolean value);

    DownloadTask setP2PParams(P2PParams p2PParams);

    boolean isWaiting();

    boolean isPending();

    boolean isPaused();

    boolean isFinished();

    /**
     * 2 marks a P2P download; the manager's scheduling rules branch on this value.
     */
    int getType();

    void setListener(DownloadListener callback);

    /**
     * Returns the session object the manager queues; enqueue stores this, not the task itself.
     */
    DownloadSession getListener();

    void resume();

    void start();

    void pause();

    void onError(DownloadError downloadError);

    void onFinish(File file, int type);

    /**
     * Together with onFinish, this reports the outcome to the listener once the download ends.
     */
    void onResult(boolean value, DownloadListener downloadDownloadListener);

    void setSavePath(String savePath);

    String getFileName();

    DownloadTask setFileName(String fileName);

    void setProgress(int progress);

    void setStatus(String status);

    DownloadTask setDescription(String description);

    DownloadTask setRetryCount(int retryCount);

    void onFailure(DownloadError downloadError);
}
