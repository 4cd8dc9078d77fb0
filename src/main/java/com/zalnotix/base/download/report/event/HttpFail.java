/*
 * Failure event, action 3, that records the total size in KB, the percentage downloaded, and the
 * error id, message and HTTP status code taken from DownloadError.
 */
package com.zalnotix.base.download.report.event;

import com.zalnotix.base.download.DownloadTask;
import com.zalnotix.base.download.error.DownloadError;

/**
 * Http下载失败事件 - HttpFail
 */
public class HttpFail extends HttpEvent {

    int proportion;

    /*错误码 */
    int reason;

    /*错误描述 */
    String errMsg;

    /*HTTP协议错误状态码 */
    int httpStatusCode;

    public HttpFail(DownloadTask downloadTask, DownloadError downloadError) {
        // Integer division truncates; for example, a total of 1500 bytes reports 1 KB.
        super(downloadTask.getType(), downloadTask.getFileId(), downloadTask.getUrl(), downloadTask.getTotalSize() / 1024);
        int totalSize = downloadTask.getTotalSize();
        // The 100L makes the multiplication long so it cannot overflow; for example, 3000 of 4000
        // bytes gives 75, and a zero total gives 0.
        proportion = totalSize == 0 ? 0 : (int) (downloadTask.getDownloadedSize() * 100L / totalSize);
        reason = downloadError.getId();
        errMsg = downloadError.getMessage();
        httpStatusCode = downloadError.getHttpStatusCode();
    }

    @Override
    public int actionId() {
        return 3;
    }

    @Override
    public String actionName() {
        return "Http下载-失败";
    }
}
