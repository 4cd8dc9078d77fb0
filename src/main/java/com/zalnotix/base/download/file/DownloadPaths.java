package com.zalnotix.base.download.file;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.StringUtils;
import com.zalnotix.p2p.P2PParams;

import java.io.File;

/**
 * 负责下载文件存储路径的构建和候选目录查找
 * <p/>
 * 该类的核心职责是管理所有下载相关的文件路径，包括：
 * 1. 构建下载文件的文件名
 * 2. 获取可用的下载目录（优先外部存储，降级到应用缓存）
 * 3. 区分公共目录和下载目录
 * 4. 查找可能存在的下载文件
 */
public class DownloadPaths {
    // ==================== 常量定义 ====================

    /**
     * 公共目录的相对路径
     */
    private static final String COMMON_DIR = File.separator + "zalnotix" + File.separator + "download_common" + File.separator;

    /**
     * 下载目录的相对路径
     */
    private static final String DOWNLOAD_DIR = File.separator + "zalnotix" + File.separator + "download" + File.separator;

    /**
     * 根据 URL 和 P2P 参数构建下载文件名（默认使用 .vtd 后缀）
     * @param url       下载地址
     * @param p2pParams P2P 传输参数（包含 fileId）
     * @return 生成的文件名
     */
    public static String buildFileName(String url, P2PParams p2pParams) {
        // Passing null makes the suffix fall back to ".vtd", so this name always matches what
        // buildFileNameWithSuffix produces with a null or empty suffix.
        return buildFileNameWithSuffix(url, p2pParams, null);
    }

    /**
     * 根据 URL 和 P2P 参数构建下载文件名（支持自定义后缀）
     * <p/>
     * 文件名生成逻辑：
     * 1. 如果存在有效的 fileId，使用 fileId 作为文件名
     * 2. 否则使用 URL 的 MD5 作为文件名
     * <p/>
     *
     * @param url       下载地址
     * @param p2pParams P2P 传输参数（包含 fileId）
     * @param suffix    文件后缀，为 null 或空时默认使用 .vtd
     * @return 生成的文件名
     */
    public static String buildFileNameWithSuffix(String url, P2PParams p2pParams, String suffix) {
        if (android.text.TextUtils.isEmpty(suffix)) {
            suffix = ".vtd";  // 默认使用 .vtd 后缀
        }
        // A non-empty fileId wins over the URL, so two URLs that share a fileId map to the same
        // file name; without a fileId the name is the MD5 of the URL, e.g. md5(url) + ".vtd".
        return p2pParams != null && !StringUtils.isEmpty(p2pParams.fileId) ? p2pParams.fileId + suffix : Md5Utils.md5OfString(url) + suffix;
    }

    /**
     * 获取可用的公共存储目录
     * <p/>
     * 查找优先级：
     * 1. 外部存储 - 如果外部存储已挂载且有足够空间
     * 2. 应用缓存目录 - 外部存储不可用或空间不足时的降级方案
     *
     * @param context    应用上下文
     * @param saveLength 文件大小（字节），用于检查存储空间是否足够
     * @return 可用的公共目录路径，如果所有存储都不可用返回 null
     */
    public static String getAvailableDir(Context context, long saveLength) {
        // 第一优先级：检查外部存储
        if (CipherUtils.isExternalStorageMounted()) {
            String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (CipherUtils.hasEnoughSpace(externalDir, saveLength)) {
                // The result ends with a separator, so callers can append a file name directly.
                return externalDir.concat(COMMON_DIR);
            }
        }

        // 第二优先级：使用应用缓存目录
        File cacheDir = context.getCacheDir();
        // Only the existence of the cache directory is checked here; whether it is writable is
        // not.
        if (isExistingDir(cacheDir)) {
            String cachePath = cacheDir.getAbsolutePath();
            if (CipherUtils.hasEnoughSpace(cachePath, saveLength)) {
                return cachePath.concat(COMMON_DIR);
            }
        }

        // 所有存储都不可用
        return null;
    }

    /**
     * 获取外部存储的公共目录
     *
     * @return 外部存储的公共目录路径，不可用返回空字符串
     */
    public static String getExternalCommonDir() {
        String externalDir = "";
        if (CipherUtils.isExternalStorageMounted()) {
            externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        // Returns "" unchanged when external storage is not mounted, so callers test for emptiness
        // rather than null.
        return android.text.TextUtils.isEmpty(externalDir) ? externalDir : externalDir.concat(COMMON_DIR);
    }

    /**
     * 获取应用缓存的公共目录
     *
     * @param context 应用上下文
     * @return 应用缓存的公共目录路径，不可用返回空字符串
     */
    public static String getCacheCommonDir(Context context) {
        String cacheDir = "";
        // Uses the application context's cache dir, while getAvailableDir and findCandidateFiles
        // use the given context directly.
        File cdir = context.getApplicationContext().getCacheDir();
        if (isExistingDir(cdir)) {
            cacheDir = cdir.getAbsolutePath();
        }
        return android.text.TextUtils.isEmpty(cacheDir) ? cacheDir : cacheDir.concat(COMMON_DIR);
    }

    /**
     * 获取外部存储的下载目录
     *
     * @return 外部存储的下载目录路径，不可用返回空字符串
     */
    public static String getExternalDownloadDir() {
        String externalDir = "";
        if (CipherUtils.isExternalStorageMounted()) {
            externalDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return android.text.TextUtils.isEmpty(externalDir) ? externalDir : externalDir.concat(DOWNLOAD_DIR);
    }

    /**
     * 获取应用缓存的下载目录
     *
     * @param context 应用上下文
     * @return 应用缓存的下载目录路径，不可用返回空字符串
     */
    public static String getCacheDownloadDir(Context context) {
        String cacheDir = "";
        File cdir = context.getApplicationContext().getCacheDir();
        if (isExistingDir(cdir)) {
            cacheDir = cdir.getAbsolutePath();
        }
        // Same empty-string contract as getCacheCommonDir, but under the download subdirectory
        // instead of the common one.
        return android.text.TextUtils.isEmpty(cacheDir) ? cacheDir : cacheDir.concat(DOWNLOAD_DIR);
    }

    /**
     * 生成可能的下载文件路径列表
     * <p/>
     * 用于在不确定下载文件具体位置的情况下，查找可能存在的文件。
     * 生成的候选路径按优先级排列：
     * 1. 应用缓存目录公共路径
     * 2. 外部存储公共路径
     * <p/>
     * 使用场景：
     * - 查找已下载的文件是否存在，但不确定保存在哪个目录
     *
     * @param context  应用上下文
     * @param fileName 文件名
     * @return 候选文件路径数组，如果所有存储都不可用返回空数组
     */
    public static File[] findCandidateFiles(Context context, String fileName) {
        File[] mightExistingFiles = {};  // 默认返回空数组
        File cacheDir = context.getCacheDir();
        // The external directory is taken here without checking that it is mounted; only its
        // existence is tested below.
        File externalDir = Environment.getExternalStorageDirectory();

        // 两个存储目录都可用
        if (isExistingDir(cacheDir) && isExistingDir(externalDir)) {
            String cachePath = cacheDir.getAbsolutePath();
            String externalPath = externalDir.getAbsolutePath();
            // The cache path comes first, so FileFinder returns a cached copy before an external
            // one when both match.
            mightExistingFiles = new File[]{
                    // 优先检查应用缓存目录
                    new File(cachePath.concat(COMMON_DIR), fileName),
                    // 然后检查外部存储目录
                    new File(externalPath.concat(COMMON_DIR), fileName),
            };
        }
        // 只有应用缓存目录可用
        else if (isExistingDir(cacheDir)) {
            String cachePath = cacheDir.getAbsolutePath();
            mightExistingFiles = new File[]{new File(cachePath.concat(COMMON_DIR), fileName)};
        }
        // 只有外部存储目录可用
        else if (isExistingDir(externalDir)) {
            String externalPath = externalDir.getAbsolutePath();
            mightExistingFiles = new File[]{new File(externalPath.concat(COMMON_DIR), fileName)};
        }

        // Only COMMON_DIR locations are produced; files saved under DOWNLOAD_DIR are never found
        // here.
        return mightExistingFiles;
    }

    /**
     * 检查目录是否存在
     *
     * @param f 要检查的目录
     * @return true 表示目录存在，false 表示不存在或为 null
     */
    private static boolean isExistingDir(File f) {
        // Only existence is tested, so a regular file with the same path also counts as true.
        return f != null && f.exists();
    }
}
