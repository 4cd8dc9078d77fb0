/*
 * Success event, action 2, that records the task's cost time and average speed.
 */
package com.zalnotix.base.download.report.event;

import com.zalnotix.base.download.DownloadTask;

/**
 * Http下载成功事件 - HttpSuccess
 */
public class HttpSuccess extends HttpEvent {

    /* 任务下载耗时 */
    int time;

    /* 平均下载速率 */
    int speed;

    public HttpSuccess(DownloadTask downloadTask) {
        super(downloadTask.getType(), downloadTask.getFileId(), downloadTask.getUrl(), downloadTask.getTotalSize() / 1024);
        time = downloadTask.getCostTime();
        // The speed is whole kilobytes per unit of getCostTime; for example, 10240 KB over 4 gives
        // 2560, and a zero time gives 0 instead of dividing by zero.
        speed = time == 0 ? 0 : downloadTask.getTotalSize() / 1024 / time;
    }

    @Override
    public int actionId() {
        return 2;
    }

    @Override
    public String actionName() {
        return "Http下载-成功";
    }
}
