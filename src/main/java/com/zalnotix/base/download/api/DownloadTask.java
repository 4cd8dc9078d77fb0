/*
 * Describes one file download as a fluent builder plus lifecycle hooks. The setters return the
 * task for chaining, start and startDownload run it, and onStart, onProgress, onFinish, onFailure
 * and onCancel are the entry points for its outcomes. DownloadManagerImpl reads getType,
 * isPrioritized, isP2pPrioritized and isFinished to choose a queue position and to drop finished
 * work, and it queues getSession() rather than the task itself.
 */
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

    DownloadTask setSavePath(String savePath);

    DownloadTask setP2pPrioritized(boolean value);

    String getFileId();

    DownloadTask setSaveNameSuffix(String suffix);

    DownloadTask setP2pOnly(boolean value);

    DownloadTask setUrl(String url);

    DownloadTask setPackageName(String packageName);

    DownloadTask setBlockSize(int blockSize);

    DownloadTask setPrioritized(boolean value);

    DownloadTask setP2PParams(P2PParams p2PParams);

    boolean isDownloading();

    boolean isP2pPrioritized();

    boolean isFinished();

    boolean isPrioritized();

    int getType();

    void addListener(DownloadListener callback);

    DownloadSession getSession();

    void prependCancel();

    void start();

    void cancel();

    void onCancel(DownloadError downloadError);

    void onFinish(File file, int type);

    /**
     * Adds the listener, first removing all others when clear is true.
     */
    void addListener(boolean clear, DownloadListener downloadDownloadListener);

    void startDownload(String url);

    String getFileName();

    DownloadTask setFileName(String fileName);

    void onProgress(int progress);

    void onStart(String url);

    DownloadTask setMd5(String md5);

    /**
     * DownloadManagerImpl.prioritize resets state to 0 and queues the object this call returns, so
     * an implementation must return the task itself.
     */
    DownloadTask setState(int state);

    void onFailure(DownloadError downloadError);
}
