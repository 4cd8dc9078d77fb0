/*
 * Runs one database or file action for a P2P task at background thread priority. The action is
 * chosen by the public flag field, which must be set before run, together with shareTime for
 * updates. Results go back as Handler messages carrying the task or a list of params. Every action
 * except ACTION_SHARE reads p2PTask, so the two-argument constructor fits only that action.
 */
package com.zalnotix.p2p.db;

import android.os.Handler;
import android.os.Process;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.Md5Utils;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;
import com.zalnotix.p2p.udp.UDPManager;
import com.zalnotix.p2p.util.P2PFileUtils;

import java.util.ArrayList;
import java.util.List;

public class P2PDatabaseTask implements Runnable {
    private Handler mHandler;
    private P2PParamsDao paramsDao;
    public int flag;
    public static final int ACTION_ADD = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_QUERY = 2;
    public static final int ACTION_UPDATE = 3;
    public static final int ACTION_SHARE = 4;
    public static final int ACTION_CHECK = 5;
    public static final int ACTION_CREATE_SEEK_FILE = 6;
    public int shareTime;
    private P2PTask p2PTask;
    /**
     * File ids this instance has seen in the database. The list belongs to one object, so it
     * reflects only actions run through that same instance, and it gates ACTION_UPDATE.
     */
    private final List<String> isDbFileIdList = new ArrayList<>();

    public P2PDatabaseTask(P2PParamsDao paramsDao, Handler handler) {
        this.paramsDao = paramsDao;
        mHandler = handler;
    }

    public P2PDatabaseTask(P2PParamsDao paramsDao, Handler handler, P2PTask p2PTask) {
        this.paramsDao = paramsDao;
        mHandler = handler;
        this.p2PTask = p2PTask;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Logger.log("P2PManager", "flag：" + flag);
        switch (flag) {
            case ACTION_ADD:
                P2PParams params = p2PTask.getParams();
                // Skips the insert when a row for this file id already exists, so repeated adds do
                // not create a second row.
                if (!paramsDao.isFileIdExist(params.fileId)) {
                    long id = paramsDao.add(params);
                    isDbFileIdList.add(params.fileId);
                    Logger.log("P2PManager", "add to database id：" + params.fileId + " - " + id);
                }
                break;
            case ACTION_DELETE:
                String fileId = p2PTask.getParams().fileId;
                boolean d = paramsDao.delete(fileId);
                Logger.log("P2PManager", "delete from database：" + fileId + " - " + d);
                if (isDbFileIdList.contains(p2PTask.getParams().fileId)) {
                    isDbFileIdList.remove(p2PTask.getParams().fileId);
                }
                break;
            case ACTION_QUERY:
                String query_fileId = p2PTask.getParams().fileId;
                P2PParams p2pParams;
                try {
                    p2pParams = paramsDao.query(query_fileId);
                } catch (IllegalStateException e) {
                    // The query failed, which is not a missing record, so the record is kept.
                    Logger.log("P2PManager", "query database fail：" + query_fileId + " - " + e);
                    break;
                }
                if (p2pParams != null) {
                    // A stored row means the file is still being shared. UDP sharing starts, and
                    // the stored share time, in seconds, replaces the one on the task.
                    UDPManager.getInstance().startP2PUDP(p2PTask, 2);
                    p2PTask.getParams().shareTime = p2pParams.shareTime;
                    boolean loop = true;
                    synchronized (this) {
                        // Busy-waits until the share time has elapsed, then stops the task
                        while (loop) {
                            long now = System.currentTimeMillis();
                            // getCurrentTime() is compared in milliseconds, so a shareTime of 60
                            // ends the wait 60000 ms after it. The task is handed back through the
                            // Handler before its row is deleted.
                            if (now >= p2PTask.getCurrentTime() + p2PTask.getParams().shareTime * 1000) {
                                mHandler.obtainMessage(P2PDownloader.MSG_ACTION_QUERY_TASKS, p2PTask).sendToTarget();
                                paramsDao.delete(query_fileId);
                                if (isDbFileIdList.contains(p2PTask.getParams().fileId)) {
                                    isDbFileIdList.remove(p2PTask.getParams().fileId);
                                    loop = false;
                                }
                                loop = false;
                            }

                        }
                    }
                } else {
                    // With no stored row, the cached id is dropped as well, so later updates skip
                    // this file.
                    paramsDao.delete(query_fileId);
                    if (isDbFileIdList.contains(query_fileId)) {
                        isDbFileIdList.remove(query_fileId);
                    }
                }
                break;
            case ACTION_UPDATE:
                P2PParams p2PParams = p2PTask.getParams();
                // The shareTime field is copied into the task's params even when no row ends up
                // updated.
                p2PParams.shareTime = shareTime;
                // A row is updated only when the file exists on disk and a row for its id is
                // cached or found now. This action never inserts.
                if (FileUtils.exists(p2PParams.path)) {
                    if (!isDbFileIdList.contains(p2PParams.fileId)) {
                        if (paramsDao.isFileIdExist(p2PParams.fileId)) {
                            isDbFileIdList.add(p2PParams.fileId);
                        }
                    }
                    if (isDbFileIdList.contains(p2PParams.fileId)) {
                        boolean isUpdate = paramsDao.update(p2PParams);
                        Logger.log("P2PManager", "update database: " + p2PParams.fileId + " - " + isUpdate + ":" + p2PParams.shareTime);
                    }
                }
                break;
            case ACTION_SHARE:
                List<P2PParams> list = paramsDao.queryAll();
                // Sends the whole table as the message object. The list may be empty, including
                // when the read failed.
                mHandler.obtainMessage(P2PDownloader.MSG_ACTION_SHARE_TASKS, list).sendToTarget();
                break;
            case ACTION_CREATE_SEEK_FILE:
                P2PFileUtils.INSTANCE.createSeekFile(p2PTask);
                break;
            case ACTION_CHECK:
                String filePath = p2PTask.getParams().path;
                // The seek file sits next to the data file with its extension replaced by .Seek,
                // so a/b.mp4 becomes a/b.Seek. A path with no dot makes substring throw.
                String tempPath = filePath.substring(0, filePath.lastIndexOf(".")) + ".Seek";
                String md5 = Md5Utils.md5OfPath(tempPath);
                final String taskFileId = p2PTask.getParams().fileId;
                Logger.log("P2PManager", "seekMd5 fileId: " + md5 + " - " + taskFileId);
                // A seek file whose MD5 equals the file id, ignoring case, counts as unchanged,
                // and the task is handed back for sharing.
                if (md5.equalsIgnoreCase(taskFileId)) {
                    Logger.log("P2PManager", "file Md5 unChange, share file. " + taskFileId);
                    mHandler.obtainMessage(P2PDownloader.MSG_ACTION_CHECK_TASKS, p2PTask).sendToTarget();
                } else {
                    Logger.log("P2PManager", "file Md5 has change, delete file." + taskFileId);
                    // On a mismatch the row, the cached id and the data file are all removed. The
                    // task is recreated as a new download only if it still has listeners.
                    paramsDao.delete(taskFileId);
                    P2PFileUtils.INSTANCE.deleteFile(filePath);
                    if (isDbFileIdList.contains(taskFileId)) {
                        isDbFileIdList.remove(taskFileId);
                    }
                    if (!p2PTask.getListenerList().isEmpty()) {
                        Logger.log("P2PManager", "file Md5 has change, delete file and start new task." + taskFileId);
                        mHandler.obtainMessage(P2PDownloader.MSG_ACTION_CREATE_TASKS, p2PTask).sendToTarget();
                    }
                }
                break;
        }
    }
}
