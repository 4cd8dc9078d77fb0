/*
 * Gathers storage helpers and one block-cipher driver. The storage helpers check external storage
 * state and measure free space in a directory, creating the directory if needed. They also decide
 * whether a file fits with a 20 MiB margin, choose between external storage and the app cache,
 * scan /proc/mounts for extra volumes and total directory sizes recursively. processBlocks gives a
 * caller-supplied IMode a parameter map keyed by names from CipherStrings and runs it block by
 * block over the input. Problems are logged or printed, and the methods return 0, false, null or
 * partial results instead of throwing.
 */
package com.lordara.base.util;

import android.content.Context;
import android.os.Environment;

import com.lordara.base.cipher.block.mode.IMode;
import com.lordara.base.crypto2.CipherStrings;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.error.ErrorMessages;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class CipherUtils {
    /**
     * TAG: 标签
     */
    private static final String TAG = "StorageUtils";

    /**
     * 防止被实例化的缺省构造函数
     */
    private CipherUtils() {
    }

    public static String getRandomString() {
        return ErrorMessages.getErrorMessage(24576);
    }

    /**
     * 外部存储磁盘是否可见
     *
     * @return boolean
     */
    public static boolean isExternalStorageMounted() {
        // Any exception while querying the state is printed and treated as not mounted.
        try {
            //noinspection SimplifiableIfStatement
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取外部存储磁盘的路径
     *
     * @return String
     */
    public static String getExternalStoragePath() {
        // Returns null when storage is not mounted, so callers must check before building paths
        // from it.
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        return null;
    }

    /**
     * 获取目录的可用空间
     *
     * @param path 目录
     * @return 可用空间（byte）
     */
    public static long getFreeSpace(String path) {
        // A null or empty path reports zero free space.
        if (StringUtils.isEmpty(path)) {
            return 0;
        }

        File saveFolder = new File(path);
        // The directory is created on demand so that a folder that does not yet exist can still be
        // measured; if mkdirs fails, the exists check below leaves the result at 0.
        if (!saveFolder.exists()) {
            saveFolder.mkdirs();
        }
        long result = 0;
        if (saveFolder.exists() && saveFolder.isDirectory()) {
            long freeSpace = saveFolder.getFreeSpace();
            // Space is reported only for a directory that can be both read and written; otherwise
            // the result is 0 even if the volume has free bytes.
            boolean usable = saveFolder.exists() && saveFolder.canRead() && saveFolder.canWrite();

            Logger.debug(TAG, "free space for " + path + " is " + freeSpace);
            Logger.debug(TAG, "save path exist = " + saveFolder.exists() + ", read = " + saveFolder.canRead() + ", write = " + saveFolder.canWrite());
            if (usable) {
                result = freeSpace;
            }
        }

        return result;
    }

    /**
     * 该目录的空间是否足够
     *
     * @param path 目录
     * @param size 文件尺寸
     * @return boolean
     */
    public static long getAvailableSpace(String path) {
        return getFreeSpace(path);
    }

    public static long getAvailableBytes(String path) {
        return getFreeSpace(path);
    }

    public static boolean hasAvailableSpace(String path, long size) {
        return hasEnoughSpace(path, size);
    }

    public static boolean hasEnoughSpace(String path, long size) {
        long freeSpace = getFreeSpace(path);
        // 剩余空间须比文件尺寸多出20M才被认为有足够空间
        //noinspection UnnecessaryLocalVariable
        boolean hasEnough = freeSpace > (20 * 1024 * 1024 + size);
        // For example, size 10485760 (10 MiB) needs strictly more than 31457280 bytes free; a path
        // that reports 0 always fails.
        return hasEnough;
    }

    /**
     * 获取已挂载的存储目录（包含内外置sd卡）
     */
    public static List<String> getMountedStoragePaths() {
        List<String> storages = new ArrayList<>();
        // The primary external path goes first only when it is removable and mounted, read-only
        // included. It is also excluded from the scan below, so it never appears twice.
        String primaryExternalStorage = Environment.getExternalStorageDirectory().getPath();
        boolean isExternalStorageRemovable = Environment.isExternalStorageRemovable();
        String externalStorageState = Environment.getExternalStorageState();
        boolean mounted = externalStorageState.equals(Environment.MEDIA_MOUNTED) || externalStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        if (mounted && isExternalStorageRemovable) {
            storages.add(0, primaryExternalStorage);
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each /proc/mounts line reads "device mountpoint fstype options ...", so the
                // second token is the mount point.
                if (line.contains("vfat") || line.contains("/mnt")) {
                    StringTokenizer tokens = new StringTokenizer(line, " ");
                    String unused = tokens.nextToken(); //device
                    String mountPoint = tokens.nextToken(); //mount point
                    // Skips mount points already collected as well as the primary storage handled
                    // above.
                    if (!storages.contains(mountPoint)
                            && !primaryExternalStorage.equals(mountPoint)) {

                        File file = new File(mountPoint);
                        // The mount point must exist and report a nonzero length to be considered.
                        if (file.exists() && file.length() != 0) {
                            // Only sources under /dev/block/vold, sd or hd qualify; secure, asec
                            // and obb containers, device-mapper volumes, tmpfs and /mnt/internal
                            // are left out.
                            if (line.contains("/dev/block/vold") || line.contains("/dev/block/sd") || line.contains("/dev/block/hd")) {
                                if (!line.contains("/mnt/secure")
                                        && !line.contains("/mnt/asec")
                                        && !line.contains("/mnt/secure/asec")
                                        && !line.contains("/mnt/obb")
                                        && !line.contains("/dev/mapper")
                                        && !line.contains("tmpfs")
                                        && !line.contains("/mnt/internal")) {
                                    storages.add(mountPoint);
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A read error is printed, and whatever was collected up to that point is returned.
        return storages;
    }

    /**
     * 获取用于存储的目录：外部存储已挂载且空间足够时返回外部存储目录，否则返回缓存目录
     *
     * @param context 上下文
     * @param size    需要存储的空间大小
     * @return 返回用于存储的目录
     */
    public static String getStoragePath(Context context, long size) {
        // Falls back to the cache directory when external storage is missing or unmounted, or
        // lacks size plus the 20 MiB margin.
        File sdCardPathFile = Environment.getExternalStorageDirectory();
        if (sdCardPathFile != null) {
            String extStoragePath = sdCardPathFile.getAbsolutePath();
            // 检测外部存储是否可用
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 检测存储空间是否足够
                boolean flag = hasEnoughSpace(extStoragePath, size);
                if (flag) {
                    // 返回扩展存储目录
                    return extStoragePath;
                }
            }
        }
        // 返回缓存目录
        return context.getCacheDir().getAbsolutePath();
    }

    public static boolean isExternalSdMounted() {
        try {
            // Returns true when the hw.externalsd1.mounted property is false or unset and the
            // primary external directory is writable; any exception gives false.
            boolean nonMounted = !SystemPropUtils.getBooleanProperty("hw.externalsd1.mounted", false);
            boolean writable = FileUtils.canWriteDir(Environment.getExternalStorageDirectory());
            //noinspection SimplifiableIfStatement
            if (nonMounted && writable) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 加密/解密
     *
     * @param iv     初试化向量
     * @param key    加密密钥
     * @param ivLen  初试化向量长度
     * @param keyLen 密钥长度
     * @param src    源数据
     * @param mode   加密模式
     * @return 目标数据
     */
    public static byte[] processBlocks(byte[] iv, byte[] key, int ivLen, int keyLen, byte[] src, IMode mode) {
        // The output is the same length as src; bytes past the last whole block stay zero.
        byte[] des = new byte[src.length];
        Map<String, Object> params = new HashMap<>();
        // The names are taken by position: the first four entries key the IV, IV length, key and
        // key length, in that order.
        String[] names = CipherStrings.loadTable();
        params.put(names[0], iv);
        params.put(names[1], ivLen);
        params.put(names[2], key);
        params.put(names[3], keyLen);
        try {
            mode.init(params);
            // ivLen also serves as the block size, with i counting blocks and limit counting bytes
            // consumed, so it must be positive for the loop to advance. For example, 20 bytes with
            // ivLen 8 processes offsets 0 and 8 and leaves bytes 16 to 19 of des at zero.
            for (int i = 0, limit = 0; limit + ivLen <= src.length; i++, limit += ivLen) {
                mode.update(src, i * ivLen, des, i * ivLen);
            }
        } catch (InvalidKeyException e) {
            // An invalid key is printed, and null is returned instead of unfilled output.
            e.printStackTrace();
            return null;
        }
        return des;
    }

    /**
     * 获取文件夹大小
     * @param file File类型	Director
     *
     * @return long	文件夹大小
     */
    public static long getDirectorySize(File file) {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error; the exception that
            // follows is caught, and the size summed so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 子目录递归计算
                size = fileList[i].isDirectory() ? size + getDirectorySize(fileList[i]) : size + fileList[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
