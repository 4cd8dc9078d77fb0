/*
 * Shared base for download strategies: a subclass fetches a file and then calls verifyAndComplete.
 * That method checks the file by MD5 when one is configured, otherwise by APK package name,
 * otherwise not at all. Results reach the caller only as messages posted to config.handler: either
 * an error message carrying the DownloadError, or a message with what code 258 carrying the source
 * in arg1 and the File as obj. HttpSuccess and HttpFail events also go to DownloadReporter when a
 * BaseDownloader is supplied. A file that fails verification is deleted after the failure has been
 * posted.
 */
package com.zalnotix.base.download.api.impl;

import android.os.Message;
import android.text.TextUtils;

import com.lordara.base.util.FileUtils;
import com.lordara.base.util.Md5Utils;
import com.zalnotix.base.download.api.DownloadWay;
import com.zalnotix.base.download.api.impl.bean.DownloadWayBean;
import com.zalnotix.base.download.downloader.BaseDownloader;
import com.zalnotix.base.download.downloader.DownloadConstants;
import com.zalnotix.base.download.downloader.DownloadReporter;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.base.download.error.MD5Error;
import com.zalnotix.base.download.error.PackageError;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.download.file.FileInspector;
import com.zalnotix.base.download.http_download_report.event.HttpFail;
import com.zalnotix.base.download.http_download_report.event.HttpSuccess;

import java.io.File;

public abstract class BaseDownloadWay implements DownloadWay {

    /**
     * Per-download settings (url, md5, pkgName, context, handler, savePath, saveName) shared with
     * subclasses; DownloadWayP2P rewrites savePath in place.
     */
    protected DownloadWayBean config;
    /**
     * Subclasses append a suffix in their constructor, for example DownloadWayP2P yields
     * "FileDownloader_DownloadWayP2P".
     */
    protected String tag = "FileDownloader";

    public BaseDownloadWay(DownloadWayBean bean){
        this.config = bean;
    }

    protected void sendMessage(int what, Object obj){
        sendMessage(what,0,0,obj);
    }

    protected void sendMessage(int what,int arg1,int arg2,Object obj){
        // obtainMessage takes a pooled Message bound to config.handler, and sendToTarget queues it
        // on that handler's looper, so the result is handled on the handler's thread rather than
        // the calling one.
        Message message = config.handler.obtainMessage(what,arg1,arg2,obj);
        message.sendToTarget();
    }

    /**
     * 校验并完成下载流程
     * <p>根据配置的验证方式（MD5 或包名）校验下载文件</p>
     * <ul>
     *   <li>如果配置了 MD5 校验，调用 {@link #checkMd5} 进行 MD5 验证</li>
     *   <li>否则调用 {@link #checkPackage}，未配置包名时直接完成下载</li>
     * </ul>
     *
     * @param downloadObserver 下载监控器，用于上报事件
     * @param file 已下载到本地的文件
     * @param source 下载方式类型，随成功消息一起发送
     */
    protected void verifyAndComplete(BaseDownloader downloadObserver, File file, int source) {
        // TextUtils.isEmpty treats null and "" alike, so MD5 wins whenever it is set; for example,
        // with both md5 and pkgName set, only MD5 is checked.
        if (TextUtils.isEmpty(config.md5)) {
            checkPackage(downloadObserver, file, source);
        } else {
            checkMd5(downloadObserver, file, source);
        }
    }

    /**
     * 通知下载失败
     * <p>通过 Handler 发送失败消息，并上报 HttpFail 事件</p>
     *
     * @param baseDownloader 下载监控器（可为 null，null 时不上报事件）
     * @param error 下载错误信息
     */
    protected void notifyFail(BaseDownloader baseDownloader, DownloadError error) {
        // 发送下载失败消息
        sendMessage(DownloadConstants.MSG_ERROR, error);
        
        // 上报 HTTP 下载失败事件
        if (baseDownloader == null) {
            // The error message has already been posted at this point, so a null downloader only
            // skips the report.
            return;
        }
        DownloadReporter.getInstance().report(new HttpFail(baseDownloader, error));
    }

    /**
     * 通知下载成功
     * <p>设置下载完成时间，并上报 HttpSuccess 事件</p>
     * <p>在 complete() 方法中被调用。</p>
     *
     * @param baseDownloader 下载监控器（可为 null，null 时不上报事件）
     */
    protected void notifySuccess(BaseDownloader baseDownloader) {
        // With a null downloader no end time is set and nothing is reported; complete has already
        // posted the success message before calling here.
        if (baseDownloader == null) {
            return;
        }

        // 设置下载完成时间
        baseDownloader.setEndTime(System.currentTimeMillis());
        
        // 上报 HTTP 下载成功事件
        DownloadReporter.getInstance().report(new HttpSuccess(baseDownloader));
    }

    private void checkPackage(BaseDownloader downloadObserver, File file, int source) {
        if (!TextUtils.isEmpty(config.pkgName)) {
            // matchesPackageName compares the package name read from the APK at the file's path
            // exactly with config.pkgName.
            boolean isMatch = FileInspector.matchesPackageName(config.context, file, config.pkgName);
            if (isMatch) {
                complete(downloadObserver, file, source);
            } else {
                String filePath = file.getAbsolutePath();
                // The size is read before the file is deleted below, so the failure text reports
                // what was actually downloaded.
                long fileSize = FileUtils.getFileSize(filePath);
                String s = "url is " + config.url
                        + " \nfile package name is not right , fileSize = " + fileSize + " checkPackage = " + config.pkgName
                        + "\n cause by null";
                notifyFail(downloadObserver, new PackageError(DownloadHelper.wrapInBrackets(s)));
                // The rejected file is removed after the failure is posted, so a later FileFinder
                // lookup, which requires the file to exist, cannot return it.
                FileUtils.deleteFileOrDir(filePath);
            }
        } else {
            complete(downloadObserver, file, source);
        }
    }

    /**
     * 完成下载流程
     * <p>通过 Handler 发送成功消息，并上报 HttpSuccess 事件</p>
     * <p>在校验通过或无需校验时被调用。</p>
     *
     * @param downloadObserver 下载监控器
     * @param file 下载完成的文件
     * @param source 下载方式类型，随成功消息一起发送
     */
    private void complete(BaseDownloader downloadObserver, File file, int source) {
        // 发送下载成功消息
        sendMessage(258, source, 0, file);
        // 上报 HTTP 下载成功事件
        notifySuccess(downloadObserver);
    }

    private void checkMd5(BaseDownloader downloadObserver,File file, int source) {
        // The file is hashed at its absolute path and compared to config.md5 through
        // Md5Utils.md5EqualsIgnoreCase.
        boolean isMatch = FileInspector.matchesMd5(file, config.md5);
        if (isMatch) {
            complete(downloadObserver,file, source);
        } else {
            String filePath = file.getAbsolutePath();
            long fileSize = FileUtils.getFileSize(filePath);
            // On a mismatch the file is hashed a second time only so the actual value can appear
            // in the error text next to the expected one.
            String fileMd5 = Md5Utils.md5OfPath(file.getAbsolutePath());
            String s = "url is " + config.url
                    + " \nfile md5 is not right , fileSize = " + fileSize + " fileMd5 = " + fileMd5 + " checkMd5 = " + config.md5
                    + "\n cause by null";
            notifyFail(downloadObserver,new MD5Error(DownloadHelper.wrapInBrackets(s)));
            FileUtils.deleteFileOrDir(filePath);
        }
    }
}
