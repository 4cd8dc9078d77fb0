/*
 * Report event for a cancelled HTTP download; here the size is the number of bytes received so far
 * in KiB, not the file size.
 */
package com.zalnotix.base.download.http_download_report.event;

import com.zalnotix.base.download.downloader.BaseDownloader;

public class HttpCancel extends HttpEvent {
    /**
     * 下载取消时的百分比
     */
    int proportion;

    public HttpCancel(BaseDownloader downloader) {
        super(downloader.getType(), downloader.getFileId(), downloader.getUrl(), downloader.getProgress()/1024);
        int max = downloader.getFileSize();
        // Long arithmetic keeps progress*100 from overflowing an int; 512000 of 1024000 bytes
        // gives 50, and a zero size gives 0.
        this.proportion = max == 0 ? 0 : (int) ((long) downloader.getProgress() * 100 / max);
    }

    @Override
    public String actionName() {
        return "Http下载-取消";
    }
}
