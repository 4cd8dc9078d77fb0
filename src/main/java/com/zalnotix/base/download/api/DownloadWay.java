package com.zalnotix.base.download.api;

import com.zalnotix.base.download.api.impl.DownloadCallbackAdapter;

/**
 * 负责具体下载的操作
 */
public interface DownloadWay {

    /**
     * 执行下载操作
     *
     */
    void execute(DownloadCallbackAdapter callback);

    /**
     * 取消下载
     */
    void cancel();
}
