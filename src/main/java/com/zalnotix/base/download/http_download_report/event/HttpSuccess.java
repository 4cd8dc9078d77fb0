/*
 * Report event for a finished HTTP download that adds the duration in seconds and the average
 * speed in KiB per second.
 */
package com.zalnotix.base.download.http_download_report.event;

import com.zalnotix.base.download.downloader.BaseDownloader;

public class HttpSuccess extends HttpEvent {
    int time;
    int speed;

    public HttpSuccess(BaseDownloader downloader) {
        super(downloader.getType(), downloader.getFileId(), downloader.getUrl(), downloader.getFileSize()/1024);
        this.time = downloader.getDurationSeconds();
        // For example, 10240000 bytes in 5 s gives 10000/5 = 2000; zero seconds gives 0 instead of
        // dividing by zero.
        this.speed = time == 0 ? 0 : downloader.getFileSize()/1024/time;
    }

    @Override
    public String actionName() {
        return "Http下载-成功";
    }
}
