package com.zalnotix.base.download.downloader;

import android.text.TextUtils;

import com.zalnotix.base.download.api.DownloadTask;

import java.util.concurrent.TimeUnit;

public abstract class BaseDownloader implements DownloadTask {

    /**
     * Null or empty makes getType report TYPE_FILE_ID, non-empty reports TYPE_URL.
     */
    String url;     //若通过fileId下载，则为fileId，否则为null

    volatile int status;     //若通过下载fileid下载，status = file.size
    volatile int progress;
    volatile long startTime; // 开始时间(毫秒)
    volatile long endTime;   // 结束时间(毫秒)

    public void setUrl2(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress2(int progress) {
        this.progress = progress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getMd5() {
        return url;
    }

    public int getFileSize() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public int getDurationSeconds() {
        // Whole seconds, truncated; 1999 ms gives 1. It is negative if endTime was never set after
        // startTime.
        return (int) TimeUnit.MILLISECONDS.toSeconds(endTime - startTime);
    }

    @Override
    public int getType() {
        return TextUtils.isEmpty(url) ? DownloadConstants.TYPE_FILE_ID : DownloadConstants.TYPE_URL;
    }
}
