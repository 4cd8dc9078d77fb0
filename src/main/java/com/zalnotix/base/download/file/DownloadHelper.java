/*
 * Stateless static helpers used across the download code, with a private constructor. They check
 * whether P2PParams carry a fileId, validate URLs and reduce them to HTTP(S) only, and resolve a
 * save directory that falls back from external storage to the app cache. They also format error
 * text and status names.
 */
package com.zalnotix.base.download.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.FileUtils;
import com.zalnotix.base.download.downloader.DownloadConstants;
import com.zalnotix.p2p.P2PParams;

import java.io.File;

import okhttp3.HttpUrl;

/**
 * 下载相关的工具方法
 */
public class DownloadHelper {

    private DownloadHelper() {
    }

    /**
     * 判断 P2PParams 中是否带有 fileId
     * @param p2PParams p2PParams
     * @return boolean
     */
    public static boolean hasFileId(P2PParams p2PParams) {
        return p2PParams != null && !TextUtils.isEmpty(p2PParams.fileId);
    }

    /**
     * 判定URL是否合法
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && HttpUrl.parse(url) != null;
    }

    public static String requireHttpUrl(String url) {
        String ret = url;
        // null and "" are returned unchanged rather than replaced with "".
        if (TextUtils.isEmpty(url)) {
            return ret;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            Logger.error("FileDownloader", "Can only download HTTP/HTTPS URIs: " + uri);
            ret = "";
        }
        return ret;
    }

    /**
     * 保存目录 策略（未传入保存路径时）:
     * 1. 优先外部存储目录
     * 2. 外部存储目录不可用则使用应用缓存目录
     *
     * @param context  上下文
     * @param savePath 外部传入的自定义保存路径（可能为空）
     * @return 最终确定的保存路径
     */
    public static String resolveSavePath(Context context, String savePath) {
        // A non-empty savePath is returned untouched; only an empty one goes through the fallback
        // chain below.
        String finalSavePath = savePath;

        // 如果是默认路径，优先使用外部存储目录
        if (TextUtils.isEmpty(finalSavePath)) {

            finalSavePath = DownloadPaths.getExternalCommonDir();
            if (TextUtils.isEmpty(finalSavePath)) {
                // 外部存储不可用，使用缓存目录
                finalSavePath = DownloadPaths.getCacheCommonDir(context);
            } else {

                // 确保目录存在
                FileUtils.createDir(finalSavePath);

                // 验证目录可用性，并修复权限
                File saveDir = new File(finalSavePath);
                if (saveDir.exists()) {

                    // A missing read, write or execute permission triggers fixPermissions, and the
                    // directory is still used afterwards.
                    boolean canUse = saveDir.canRead() && saveDir.canWrite() && saveDir.canExecute();
                    if (!canUse) {
                        FileUtils.fixPermissions(context, saveDir);
                    }

                    // 检查可用空间
                    long freeSpace = CipherUtils.getAvailableSpace(finalSavePath);
                     // A free-space value of 0 or less switches to the cache directory without
                     // checking that directory's space.
                     if (freeSpace <= 0) {
                         finalSavePath = DownloadPaths.getCacheCommonDir(context);
                     }
                } else {
                    // 目录不存在，降级使用缓存目录
                    finalSavePath = DownloadPaths.getCacheCommonDir(context);
                }
            }
        }
        return finalSavePath;
    }


    public static String wrapInBrackets(String str) {
        // For example "x" becomes "【 x 】".
        return "【 " + str + " 】";
    }

    public static String getStatusName(int i) {
        // Out-of-range codes fall back to the first message; for example -1 and MESSAGES.length
        // both give MESSAGES[0].
        if (i >= 0 && i < DownloadConstants.ErrorCode.MESSAGES.length) {
            return DownloadConstants.ErrorCode.MESSAGES[i];
        }
        return DownloadConstants.ErrorCode.MESSAGES[0];
    }
}
