package com.zalnotix.base.download.file;

import android.content.Context;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.p2p.P2PParams;

import java.io.File;

/**
 * 负责在指定目录或候选目录中查找已下载的文件
 */
public class FileFinder {

    private static final String TAG = FileFinder.class.getSimpleName();

    private FileFinder(){}

    /**
     * @param context    上下文
     * @param urlAddress 下载的URL地址
     * @param p2pParams  根据params扫描文件是否已经存在
     * @return 如果已找到，返回文件。如果找不到，返回null
     */
    public static File findFile(Context context, String urlAddress, P2PParams p2pParams) {
        return findFile(context, urlAddress, p2pParams, null);
    }

    /**
     * @param context    上下文
     * @param urlAddress 下载的URL地址
     * @param p2pParams  根据params扫描文件是否已经存在
     * @param dir        指定查找的目录
     * @return 如果已找到，返回文件。如果找不到，返回null
     */
    public static File findFile(Context context, String urlAddress, P2PParams p2pParams, String dir) {
        return findFile(context, urlAddress, p2pParams, dir, null, null, true);
    }

    /**
     * @param context      上下文
     * @param urlAddress   下载的URL地址
     * @param p2pParams    根据params扫描文件是否已经存在
     * @param dir          指定查找的目录。为null，表示从所有目录中找，找到就返回
     * @param md5          根据计算的md5验证文件是否是完整的
     * @param pkgName      根据apk包名验证是否是完整的apk
     * @param defaultValue 未指定 md5 和包名时的校验结果
     * @return 如果已找到，返回文件。如果找不到，返回null
     */
    public static File findFile(Context context, String urlAddress, P2PParams p2pParams, String dir, String md5, String pkgName,
                                boolean defaultValue) {
        String fileName = DownloadPaths.buildFileName(urlAddress, p2pParams);
        // The name is derived exactly as the downloader derives it, so lookups and saves agree on
        // the same file.
        return locateFile(context, fileName, dir, md5, pkgName, defaultValue);
    }

    public static File locateFile(Context context, String fileName, String dir, String md5, String pkgName, boolean defaultValue) {
        // 已存在的文件
        if (dir == null) {
            /**
             * 应用下载时可能不知道用户希望保存到哪个目录
             * 如果用户已经下载过该文件，则可以从多个候选目录中找到文件。
             */
            File[] files = DownloadPaths.findCandidateFiles(context, fileName);
            for (File f : files) {
                Logger.debug(TAG, "possible file = " + f.getAbsolutePath());
                if (isMatchingFile(context, f, md5, pkgName, defaultValue)) {
                    return f;
                }
            }
        } else { // 根据指定的目录，查找文件
            File file = new File(dir, fileName);
            if (isMatchingFile(context, file, md5, pkgName, defaultValue)) {
                return file;
            }
        }
        return null;
    }

    /**
     * 判断file是否存在+可读+检测
     *
     * @param file    可能存在的文件
     * @param md5     计算md5
     * @param pkgName 计算包名
     * @return 文件存在、可读且通过校验时返回 true
     */
    private static boolean isMatchingFile(Context context, File file, String md5, String pkgName, boolean defaultValue) {
        // exists and canRead are checked first, so verification never runs on a missing file.
        return file.exists() && file.canRead()
                && FileInspector.verify(context, file, md5, pkgName, defaultValue);
    }
}
