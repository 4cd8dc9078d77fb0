/*
 * Holds the report values for a download task: optional fileId and size, progress, and start and
 * end times. The volatile fields can be written on one thread and read on another. getType derives
 * the task kind from fileId alone.
 */
package com.zalnotix.base.download.downloader;

import android.text.TextUtils;

import com.zalnotix.base.download.api.DownloadTask;

import java.util.concurrent.TimeUnit;

public abstract class BaseDownloader implements DownloadTask {

    /**
     * Null or empty makes getType report TYPE_URL, non-empty reports TYPE_FILE_ID.
     */
    String fileId;     //若通过fileId下载，则为fileId，否则为null

    volatile int fileSize;     //若通过下载fileid下载，fileSize = file.size
    volatile int progress;
    volatile long startTime; // 开始时间(毫秒)
    volatile long endTime;   // 结束时间(毫秒)

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getFileId() {
        return fileId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Truncates to whole seconds: startTime 1000 and endTime 4500 give 3500 ms, which returns 3.
     */
    public int getDurationSeconds() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(endTime - startTime);
    }

    @Override
    public int getType() {
        return TextUtils.isEmpty(fileId) ? DownloadConstants.TYPE_URL : DownloadConstants.TYPE_FILE_ID;
    }
}
