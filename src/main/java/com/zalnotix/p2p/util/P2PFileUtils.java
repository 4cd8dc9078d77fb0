/*
 * Manages the files that sit beside a P2P download. For a content path such as /d/a.mp4, it
 * creates, renames, checks and deletes the companion files /d/a.Seek, /d/a.RangeSet and
 * /d/a.complete, each named by cutting the path at its last dot. createSeekFile writes a header
 * plus one MD5 per 64 KB block, and it passes the task to P2PDownloader only when the seek file's
 * MD5 matches the task's fileId. checkFileId repeats that comparison later and removes the data
 * when it no longer matches. initAssetsFile uses a saved API version and the MD5 of the copied
 * library to decide whether to copy libP2pDownload.so again from assets into filesDir/armeabi.
 */
package com.zalnotix.p2p.util;

import android.content.Context;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.StringUtils;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PTask;
import com.zalnotix.p2p.database.ParamsDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public enum  P2PFileUtils {

    INSTANCE;

    /**
     * This is the expected MD5 of the copied library; when the file on disk does not match it,
     * initAssetsFile copies it again.
     */
    private static final String SOFILEMD5 = "D0CC330A3CC82DCEF1044C2D3A04F048";

    /**
     * 创建RangeSet
     */
    public void createRangeSet(File file,int value){
        try {
            // An existing RangeSet file is left untouched, so value only matters on the first
            // call.
            if (file.exists()) return;
            try (FileOutputStream rangeSetFos = new FileOutputStream(file)) {
                rangeSetFos.write(getRangeSetByte(value));
                rangeSetFos.flush();
                rangeSetFos.close();
            }
            Logger.info("P2PManager", "createRangeSet Success");
        } catch (Exception e) {
            Logger.info("P2PManager", "createRangeSet Fail");
            // A partly written file is deleted on failure; otherwise the exists check above would
            // keep it forever.
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * 生成种子文件
     */
    public synchronized void createSeekFile(P2PTask task) {
        // The method is synchronized on the singleton, so only one seek file is built at a time.
        // The path must contain a dot, because lastIndexOf returning -1 makes substring throw
        // before the try block.
        String fileName = task.getParams().path;
        //创建.seek文件
        String baseName = fileName.substring(0, fileName.lastIndexOf(".")) + ".Seek";
        File seek = new File(baseName);
        // An existing seek file ends the method here, with no MD5 check and no task execution.
        if (seek.exists()) return;
        //种子文件中的分块数据
        long seekFileSize = FileUtils.getFileSize(fileName);
        boolean fitsWholeBlocks = (seekFileSize % 65536) == 0;
        // The block count is the size divided by 64 KB, rounded up: 65536 gives 1, 65537 gives 2
        // and 0 gives 0.
        int blockNum = fitsWholeBlocks? (int) ((seekFileSize / 65536)) : (int) ((seekFileSize / 65536) + 1);
        //写文件流
        try (FileInputStream input = new FileInputStream(new File(fileName));
            FileOutputStream fos = new FileOutputStream(seek,true)) {
            MessageDigest md = null;
            md = MessageDigest.getInstance("md5");
            DigestInputStream dis = new DigestInputStream(input, md);
            byte[] buffer = new byte[65536];//64Kb
            //根据普通文件大小信息编码种子信息，并先写入到种子文件
            fos.write(getSeekByte(seekFileSize, blockNum));
            //写出2进制Hash值
            while (dis.read(buffer) > 0) {
                // digest() returns the MD5 of the bytes read since the last call and then resets,
                // so each 16-byte hash covers one read, normally 64 KB with a shorter final block.
                // A 100000-byte file gives an 8-byte header followed by two hashes, 40 bytes in
                // all.
                fos.write(dis.getMessageDigest().digest());
            }
            dis.close();
            fos.flush();
            fos.close();
            //生成种子文件后，获取种子文件的MD5 值，用于生产FileID来标识用户的缓存文件。
            String seekMd5 = Md5Utils.md5OfFile(seek).toUpperCase();
            Logger.info("P2PManager", "createSeekFile Success Md5: " + seekMd5);
            String fileId = task.getParams().fileId;
            // Both values are upper-cased, so the comparison ignores case. On a mismatch, the new
            // seek file stays on disk and the task is not run.
            if(!fileId.toUpperCase().equals(seekMd5)){
                Logger.info("P2PManager", "fileId and seekMd5 is unlike,return.");
                return;
            }
            //执行下载任务
            P2PDownloader.INSTANCE.executeTask(task, null);
        } catch (Exception e) {
            Logger.info("P2PManager", "createSeekFile Fail");
            // Deleting the seek file lets a later call rebuild it; otherwise the early exists
            // check would skip the work.
            seek.delete();
            e.printStackTrace();
        }
    }

    /**
     * byte[] for RangeSet
     */
    private byte[] getRangeSetByte(int value){
        // Byte 0 is 1, bytes 1 to 7 are zero, and bytes 8 to 11 hold value little-endian:
        // 0x01020304 gives 04 03 02 01.
        byte[] rangeSetBytes = new byte[12];
        rangeSetBytes[0] = (byte) (1);
        for (int i = 1; i < 9; i++) {
            rangeSetBytes[i] = 0;
        }
        // value 以小端序占后4字节
        rangeSetBytes[8] = (byte) (value);
        rangeSetBytes[9] = (byte) ((value>>8));
        rangeSetBytes[10] = (byte) ((value>>16));
        rangeSetBytes[11] = (byte) ((value>>24));
        return rangeSetBytes;
    }

    /**
     * byte[] for seek
     */
    private byte[] getSeekByte(long byteSize, int blockNum){
        byte[] seekByte = new byte[8];
        //前4字节（文件长度）
        seekByte[0] = (byte) (byteSize);
        seekByte[1] = (byte) ((byteSize >> 8));
        seekByte[2] = (byte) ((byteSize >> 16));
        seekByte[3] = (byte) ((byteSize >> 24));
        //后4字节（分块数量）
        seekByte[4] = (byte) (blockNum);
        seekByte[5] = (byte) (blockNum >> 8);
        seekByte[6] = (byte) (blockNum >> 16);
        seekByte[7] = (byte) (blockNum >> 24);
        return seekByte;
    }

    /**
     * 删除文件
     */
    public boolean deleteFile(String path) {
        Logger.info("P2PManager", "delete file.");
        // When the path has no dot, the result is the delete result for the path itself. Otherwise
        // the method returns true even if nothing existed or a companion delete failed.
        if (StringUtils.isEmpty(path)) return false;
        boolean flag = false;
        if (FileUtils.fileExists(path)) flag = FileUtils.deleteFileOrDir(path);
        if (path.lastIndexOf(".") == -1) return flag;
        if (FileUtils.fileExists(path.substring(0, path.lastIndexOf(".")) + ".RangeSet"))
            FileUtils.deleteFileOrDir(path.substring(0, path.lastIndexOf(".")) + ".RangeSet");
        if (FileUtils.fileExists(path.substring(0, path.lastIndexOf(".")) + ".Seek"))
            FileUtils.deleteFileOrDir(path.substring(0, path.lastIndexOf(".")) + ".Seek");
        if (FileUtils.fileExists(path.substring(0, path.lastIndexOf(".")) + ".complete"))
            FileUtils.deleteFileOrDir(path.substring(0, path.lastIndexOf(".")) + ".complete");
        Logger.info("P2PManager", "delete file success.");
        return true;
    }

    /**
     * Behaves like deleteFile, but does nothing and returns false unless P2PDownloader's
     * delete-fail-file flag is set.
     */
    public boolean deleteFailFile(String path) {
        Logger.info("P2PManager", "delete file.");
        if (!P2PDownloader.INSTANCE.getIsDeleteFailFile()){
            return false;
        }
        if (StringUtils.isEmpty(path)) return false;
        boolean flag = false;
        if (FileUtils.fileExists(path)) flag = FileUtils.deleteFileOrDir(path);
        if (path.lastIndexOf(".") == -1) return flag;
        if (FileUtils.fileExists(path.substring(0, path.lastIndexOf(".")) + ".RangeSet"))
            FileUtils.deleteFileOrDir(path.substring(0, path.lastIndexOf(".")) + ".RangeSet");
        if (FileUtils.fileExists(path.substring(0, path.lastIndexOf(".")) + ".Seek"))
            FileUtils.deleteFileOrDir(path.substring(0, path.lastIndexOf(".")) + ".Seek");
        if (FileUtils.fileExists(path.substring(0, path.lastIndexOf(".")) + ".complete"))
            FileUtils.deleteFileOrDir(path.substring(0, path.lastIndexOf(".")) + ".complete");
        Logger.info("P2PManager", "delete file success.");
        return true;
    }

    /**
     * 修改文件名
     */
    public boolean rechristenFile(String fullFileName, String newFileName) {
        // Renames dir/newFileName.temp to fullFileName, then moves dir/newFileName.Seek and
        // .RangeSet to the base name of fullFileName. For example, /d/a.mp4 with t turns /d/t.temp
        // into /d/a.mp4 and /d/t.Seek into /d/a.Seek. A path with no slash gives -1 here and an
        // empty directory prefix, and fullFileName must contain a dot.
        int i = fullFileName.lastIndexOf("/");
        //带后缀.temp文件
        String tempFileName = fullFileName.substring(0, i + 1) + newFileName + ".temp";
        File tempFile = new File(tempFileName);
        // Without the .temp file nothing is moved, and the method returns false.
        if (!tempFile.exists()) {
            return false;
        }
        boolean flag = false;
        File newFile = new File(fullFileName);
        // Any existing target is deleted first, because File.renameTo can fail when the
        // destination already exists.
        if (newFile.exists()) {
            newFile.delete();
        }
        flag = tempFile.renameTo(newFile);
        //.Seek
        String seekFileName = fullFileName.substring(0, i + 1) + newFileName + ".Seek";
        File seekFile = new File(seekFileName);
        String seekBaseFileName = fullFileName.substring(0, fullFileName.lastIndexOf(".")) + ".Seek";
        File seekBaseFile  =new File(seekBaseFileName);
        // The move is skipped when the source and target names are equal. If the rename fails, the
        // source seek file is deleted instead.
        if (seekFile.exists() && !seekBaseFileName.equals(seekFileName)) {
            if (seekBaseFile.exists()){
                seekBaseFile.delete();
            }
            if(!seekFile.renameTo(seekBaseFile)){
                seekFile.delete();
            }else{
                String tmpSeekFileMd5 = Md5Utils.md5OfFile(seekBaseFile).toUpperCase();
                Logger.info("P2PManager", "rechristenFile Success Md5: " + tmpSeekFileMd5);
            }
        }
        //.RangeSet
        String rangSetFileName = fullFileName.substring(0, i + 1) + newFileName + ".RangeSet";
        File rangSetFile = new File(rangSetFileName);
        String rangSetBaseFileName = fullFileName.substring(0, fullFileName.lastIndexOf(".")) + ".RangeSet";
        File rangSetBaseFile  =new File(rangSetBaseFileName);
        // The RangeSet file follows the same rule as the seek file: the old target is removed, and
        // a failed rename deletes the source.
        if (rangSetFile.exists() && !rangSetBaseFileName.equals(rangSetFileName)) {
            if (rangSetBaseFile.exists()){
                rangSetBaseFile.delete();
            }
            if(!rangSetFile.renameTo(rangSetBaseFile)){
                rangSetFile.delete();
            }
        }
        // The result reflects only the .temp rename; the seek and RangeSet moves do not affect it.
        return flag;
    }

    /**
     * 检查文件完整性
     */
    public boolean checkP2PFile(String fullFileName) {
        // A file counts as complete when the data file, its .RangeSet and its .Seek all exist; the
        // .complete marker is not checked.
        if(fullFileName.lastIndexOf(".") == -1) return false;
        return FileUtils.fileExists(fullFileName)
                && FileUtils.fileExists(fullFileName.substring(0, fullFileName.lastIndexOf(".")) + ".RangeSet")
                && FileUtils.fileExists(fullFileName.substring(0, fullFileName.lastIndexOf(".")) + ".Seek");
    }

    /**
     * 校验.seek文件md5与fileId相等性
     */
    public boolean checkFileId(ParamsDao paramsDao, P2PTask task) {
        String fullFileName = task.getParams().path;
        // The path must contain a dot, because -1 here makes substring throw.
        int dotIndex = fullFileName.lastIndexOf(".");
        String seekMd5 = Md5Utils.md5OfPath(fullFileName.substring(0, dotIndex) + ".Seek");
        String fileId = task.getParams().fileId;
        Logger.info("P2PManager", "seekMd5 fileId: " + seekMd5 + " - " + fileId);
        // On a mismatch, the stored params for fileId are removed, the data file and its
        // companions are deleted, and the method returns false.
        if (!seekMd5.equalsIgnoreCase(fileId)) {
            Logger.info("P2PManager", "file Md5 has change, delete file.");
            paramsDao.delete(fileId);
            deleteFile(fullFileName);
            return false;
        }
        return true;
    }

    /**
     * 初始化so文件
     */
    public boolean initAssetsFile(Context context) {
        boolean needCopy = false;
        if (context == null) return false;
        File filesDir = context.getFilesDir();
        if(filesDir == null) return false;
        String basePath = filesDir.getAbsolutePath() + "/armeabi/";
        int savedVersion = PreferenceUtils.getPreferences(context).getInt("version", 0);
        // When the versions match, a copy is needed only if the asset listing contains
        // libP2pDownload.so and the copied file is missing or its MD5 differs from SOFILEMD5. If
        // the asset is not listed, needCopy stays false.
        if (P2PDownloader.javaApiVersion == savedVersion) {
            try {
                String fileNames[] = context.getAssets().list("armeabi");
                for (int i = 0; fileNames != null && i < fileNames.length; i++) {
                    String fileName = fileNames[i];
                    Logger.info("P2PManager", "fileName " + fileName);
                    if ("libP2pDownload.so".equals(fileName)) {
                        if (FileUtils.fileExists(basePath + fileName)) {
                            boolean md5Equal = Md5Utils.md5EqualsIgnoreCase(basePath + fileName, P2PFileUtils.SOFILEMD5);
                            if (md5Equal)
                                needCopy = false;
                            else
                                needCopy = true;
                        } else {
                            needCopy = true;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while listing assets returns false and copies nothing.
                return false;
            }
        } else {
            // The new version is saved before the copy runs. Later calls with the same version
            // then fall back on the presence and MD5 check.
            PreferenceUtils.saveVersion(context, P2PDownloader.javaApiVersion);
            needCopy = true;
        }
        LogUtils.logDebug("P2PManager", "needCopy : " + needCopy + " path : " + basePath);
        boolean result = false;
        if (needCopy) {
            // The whole armeabi directory is cleared before copying.
            FileUtils.deleteDir(basePath);
            result = copyFilesAssets(context, "armeabi", basePath);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * When oldPath lists entries, it is treated as a directory: newPath is created, and the method
     * recurses only for libP2pDownload.so, returning true without checking the nested result. When
     * the list is empty, oldPath is copied as a single asset file in 1 KB chunks.
     */
    public boolean copyFilesAssets(Context context, String oldPath, String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                File file = new File(newPath);
                file.mkdirs();
                for (int i = 0; i < fileNames.length; i++) {
                    String fileName = fileNames[i];
                    if ("libP2pDownload.so".equals(fileName)) {
                        copyFilesAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                        return true;
                    }
                }
                return true;
            } else {
                Logger.info("P2PManager", "copyFilesAssets");
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean createCompleteFile(String fullFileName){
        int i = fullFileName.lastIndexOf(".");
        if(i == -1) return false;
        // The extension is replaced to form the marker name, so /d/a.mp4 gives /d/a.complete.
        String completeFileName = fullFileName.substring(0, i + 1) + "complete";
        File completeFile = new File(completeFileName);
        // Returns true when the marker already existed or was just created; an IOException leaves
        // the result false.
        boolean flag = completeFile.exists();
        if(!flag) {
            try {
                flag = completeFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

}
