/*
 * Contract for the download manager that DownloadManagerImpl implements. Call init with a Context,
 * and optionally a hot-patch version, before getTask, because sessions are built from what init
 * sets up. getTask returns a DownloadSession per URL, enqueue and refresh schedule sessions under
 * the limit from setMaxConcurrent, and cancel or cancelAll stop them.
 */
package com.zalnotix.base.download.api;

import android.content.Context;

import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.p2p.P2PParams;

/**
 * 实质的下载逻辑类，负责生成下载任务、执行下载命令以及下载任务队列调度
 */
public interface DownloadApi {


    /**
     * 初始化
     *
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 初始化
     * @param context 上下文
     * @param hotPatchVersion 热修复补丁版本，随下载上报
     */
    void init(Context context,String hotPatchVersion);

    DownloadSession getTask(String httpUrl);

    DownloadSession getTask(String httpUrl, P2PParams p2PParams);

    DownloadSession getTask(String httpUrl, String savePath);

    DownloadSession getTask(String httpUrl, P2PParams p2PParams, String savePath);

    /**
     * 入队
     */
    void enqueue(DownloadTask task);

    /**
     * 取消指定 URL 的下载
     */
    void cancel(String url);

    void cancelAll();

    /**
     * 刷新队列
     */
    void refresh();

    /**
     *
     * @param maxConcurrent 设置最大并行下载任务
     */
    void setMaxConcurrent(int maxConcurrent);

    String getHotPatchVersion();

    Context getContext();
    /**
     * p2p是否打开
     */
    boolean isP2PEnabled();
}
