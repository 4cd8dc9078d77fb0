/*
 * Report event for the start of an HTTP download that carries the type, file id, URL and the file
 * size truncated to whole KiB.
 */
package com.zalnotix.base.download.http_download_report.event;

import com.zalnotix.base.download.downloader.BaseDownloader;

public class HttpStart extends HttpEvent {
    public HttpStart(BaseDownloader downloader) {
        super(downloader.getType(), downloader.getFileId(), downloader.getUrl(), downloader.getFileSize()/1024);
    }

    @Override
    public String actionName() {
        return "Http下载-开始";
    }
}
