/*
 * Carries the per-task values that FileDownloader passes to each download worker: url, handler,
 * checksum, package name, save location, context and the owning task. Its fields are public and
 * mutable, and the constructor takes context first even though the field order differs. toString
 * labels the fields with m-prefixed names and includes the handler's, context's and task's own
 * toString output.
 */
package com.zalnotix.base.download.api.impl.bean;

import android.content.Context;
import android.os.Handler;

import com.zalnotix.base.download.downloader.BaseDownloader;

public class DownloadWayBean {

    public String url;
    public Handler handler;
    public String md5;
    public String pkgName;
    public Context context;
    public String saveName;
    public String savePath;
    public BaseDownloader fileDownloader;

    public DownloadWayBean(Context context, String url, Handler handler, String md5, String pkgName, String saveName, String savePath, BaseDownloader fileDownloader) {
        this.url = url;
        this.handler = handler;
        this.md5 = md5;
        this.pkgName = pkgName;
        this.context = context;
        this.saveName = saveName;
        this.savePath = savePath;
        this.fileDownloader = fileDownloader;
    }

    @Override
    public String toString() {
        return "DownloadWayBean{" +
                "mUrl='" + url + '\'' +
                ", mHandler=" + handler +
                ", mMd5='" + md5 + '\'' +
                ", mPkg='" + pkgName + '\'' +
                ", mContext=" + context +
                ", mSaveName='" + saveName + '\'' +
                ", mSavePath='" + savePath + '\'' +
                ", mFileDownloader=" + fileDownloader +
                '}';
    }
}
