/*
 * Report event for a failed HTTP download that combines the file size in KiB and the percentage
 * done with the error's code, message and HTTP status code.
 */
package com.zalnotix.base.download.http_download_report.event;

import com.zalnotix.base.download.downloader.BaseDownloader;
import com.zalnotix.base.download.error.DownloadError;

public class HttpFail extends HttpEvent {
    /**
     * 下载失败时，文件的下载进度
     */
    int proportion;
    int reason;
    String errMsg;
    int httpStatusCode;

    public HttpFail(BaseDownloader downloader, DownloadError error) {
        super(downloader.getType(), downloader.getFileId(), downloader.getUrl(), downloader.getFileSize()/1024);
        int max = downloader.getFileSize();
        // The percentage is rounded down as on cancel; long arithmetic keeps progress*100 in
        // range, and an unknown zero size reports 0.
        this.proportion = max == 0 ? 0 : (int) ((long) downloader.getProgress() * 100 / max);
        this.reason = error.getId();
        this.errMsg = error.getMessage();
        this.httpStatusCode = error.getHttpStatusCode();
    }

    @Override
    public String actionName() {
        return "Http下载-失败";
    }
}
