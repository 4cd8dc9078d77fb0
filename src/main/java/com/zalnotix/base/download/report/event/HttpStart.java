/*
 * Start event, action 1, that records the task's type, file ID, URL and total size in KB.
 */
package com.zalnotix.base.download.report.event;

import com.zalnotix.base.download.DownloadTask;

/**
 * Http下载开始事件 - HttpStart
 */
public class HttpStart extends HttpEvent {

    public HttpStart(DownloadTask downloadTask) {
        super(downloadTask.getType(), downloadTask.getFileId(), downloadTask.getUrl(), downloadTask.getTotalSize() / 1024);
    }

    @Override
    public int actionId() {
        return 1;
    }

    @Override
    public String actionName() {
        return "Http下载-开始";
    }
}
