/*
 * Cancel event, action 4, that records downloaded kilobytes and the percentage downloaded.
 */
package com.zalnotix.base.download.report.event;

import com.zalnotix.base.download.DownloadTask;

/**
 * Http下载取消事件 - HttpCancel
 */
public class HttpCancel extends HttpEvent {

    /*已下载字节百分比  */
    int proportion;

    public HttpCancel(DownloadTask downloadTask) {
        // Unlike the other events, the size here is the downloaded bytes, not the total, divided
        // by 1024.
        super(downloadTask.getType(), downloadTask.getFileId(), downloadTask.getUrl(), downloadTask.getDownloadedSize() / 1024);
        int totalSize = downloadTask.getTotalSize();
        // The cast to long before multiplying keeps bytes × 100 from overflowing int; for example,
        // 1000 of 4000 bytes gives 25, and a zero total gives 0.
        proportion = totalSize == 0 ? 0 : (int) ((long) downloadTask.getDownloadedSize() * 100 / totalSize);
    }

    @Override
    public int actionId() {
        return 4;
    }

    @Override
    public String actionName() {
        return "Http下载-取消";
    }
}
