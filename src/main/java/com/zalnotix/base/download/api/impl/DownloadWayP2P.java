/*
 * Runs a download through P2PManager. execute picks the save path, builds a P2PTask from the P2P
 * params and bridges the library's listener to the DownloadCallbackAdapter. cancel and share then
 * act on that same task. params and task are the state shared between these calls, so share reuses
 * the task from execute when that task carries a fileId. No MD5 or package check from
 * BaseDownloadWay runs in this class.
 */
package com.zalnotix.base.download.api.impl;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.FileUtils;
import com.zalnotix.base.download.api.impl.bean.DownloadWayBean;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.download.file.FileInspector;
import com.zalnotix.p2p.IP2PListener;
import com.zalnotix.p2p.P2PManager;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;

import java.io.File;

public class DownloadWayP2P extends BaseDownloadWay {

    private P2PParams params;
    private P2PTask task;

    public DownloadWayP2P(DownloadWayBean downloadWayBean, P2PParams p2pParams) {
        super(downloadWayBean);
        this.params = p2pParams;
        // Appends to the inherited tag, giving "FileDownloader_DownloadWayP2P".
        this.tag += "_DownloadWayP2P";
    }

    @Override
    public void execute(DownloadCallbackAdapter callback) {
        Logger.info(tag, config.url + " download with p2p...");
        prepareFilePath();
        // Without a fileId the task runs with empty default params, so no save path is set here. A
        // failure in prepareFilePath keeps params and leaves the save path unset.
        params = DownloadHelper.hasFileId(params) ? params : new P2PParams();
        task = new P2PTask(params);
        // P2PDownloadCallback forwards start, progress, success and failure to the adapter; a
        // cancel reported by the library is not forwarded.
        P2PManager.INSTANCE.executeTask(task, new P2PDownloadCallback(callback));
    }

    @Override
    public void cancel() {
        // Before execute there is no task, so cancel does nothing.
        if (null != task) P2PManager.INSTANCE.cancel(task);
    }

    /**
     * 在现有的task上添加新的文件去分享
     */
    public void share(String path){
        if (DownloadHelper.hasFileId(params)) {
            // Keeps the task from execute when its params have a fileId; otherwise builds one from
            // params, for example when execute has not run yet.
            this.task = this.task!=null && DownloadHelper.hasFileId(task.getParams()) ? task : new P2PTask(params);
            this.task.getParams().path = path;
            P2PManager.INSTANCE.executeShare(task);
            Logger.info(tag,config.url +" execute p2p share file , the p2p params is " +task.getParams());
        }
    }

    public P2PParams getParams(){
        return params;
    }


    private void prepareFilePath() {
        try {
            // Only a known fileId with a positive size gets a chosen path; with size 0, for
            // example, params.path is left as it was.
            if (DownloadHelper.hasFileId(params) && params.size > 0) {
                // An empty savePath resolves to the common directory on external storage, or else
                // the cache directory. The result is written back into config, so the lines below
                // and later users of config see it.
                this.config.savePath = DownloadHelper.resolveSavePath(this.config.context, this.config.savePath);
                FileUtils.createDir(this.config.savePath);
                // 磁盘空间足够时才指定保存路径
                if (FileInspector.hasEnoughSpace(this.config.savePath, params.size)) {
                    // For example, savePath "/sdcard/zalnotix/download_common/" and saveName
                    // "abc.vtd" give "/sdcard/zalnotix/download_common/abc.vtd".
                    params.path = new File(this.config.savePath, this.config.saveName).getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure leaves params.path unset, so the P2P library picks its own location.
            Logger.info(tag, config.url + " prepare p2p save path failed: " + e);
        }
    }

    /**
     * P2P下载回调适配器
     * 将P2P库的回调转交给下载方式的回调
     */
    private static class P2PDownloadCallback extends IP2PListener.Stub {
        /**
         * May be null; every callback checks it before forwarding.
         */
        private DownloadCallbackAdapter mDownloadWayListener;

        P2PDownloadCallback(DownloadCallbackAdapter downloadWayListener) {
            this.mDownloadWayListener = downloadWayListener;
        }

        @Override
        public void onStartTask() {
            if (null != mDownloadWayListener) {
                mDownloadWayListener.onStart();
            }
        }

        @Override
        public void onProgress(int progress) {
            if (null != mDownloadWayListener) {
                mDownloadWayListener.onProgress(progress);
            }
        }

        @Override
        public void onSuccess(String path) {
            if (null != mDownloadWayListener) {
                mDownloadWayListener.onSuccess(path);
            }
        }

        @Override
        public void onFail(String error) {
            if (null != mDownloadWayListener) {
                mDownloadWayListener.onFail(error);
            }
        }

        @Override
        public void onCancel() {}
    }
}
