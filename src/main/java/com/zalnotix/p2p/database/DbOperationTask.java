/*
 * Performs one database or file operation for a P2P task on a background thread, chosen by the
 * public action field, and reports results through the given Handler as messages defined on
 * P2PDownloader. Insert, delete, update and timed-share change params_table through ParamsDao, and
 * query-all sends every saved row back. Check-MD5 compares the hash of the task's .Seek file with
 * its fileId, then either posts MSG_ACTION_CHECK_TASKS or deletes the row and the file.
 * mFileIdList records fileIds this instance has inserted or found, and an update writes only ids
 * that are in it. Callers set action, and time for updates, before running; only ACTION_QUERY_ALL
 * works without a task.
 */
package com.zalnotix.p2p.database;

import android.os.Handler;
import android.os.Process;

import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.Md5Utils;
import com.zalnotix.p2p.P2PDownloader;
import com.zalnotix.p2p.P2PParams;
import com.zalnotix.p2p.P2PTask;
import com.zalnotix.p2p.udp.UdpReporter;
import com.zalnotix.p2p.util.P2PFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作，包括读、增、删、改
 */

public class DbOperationTask implements Runnable {

    /**
     * Values select the branch in run; set action before submitting the task.
     */
    public static final int ACTION_INSERT = 0;    //增
    public static final int ACTION_DELETE = 1;    //删
    public static final int ACTION_TIMED_SHARE = 2;    //计时共享
    public static final int ACTION_UPDATE = 3;  //更新文件分享时间
    public static final int ACTION_QUERY_ALL = 4;    //数据库读出所有信息，用于seek文件检查分享
    public static final int ACTION_CHECK_MD5 = 5;    //检查本 UDP 离线文件的 MD5 值是否存在
    public static final int ACTION_CREATE_SEEK = 6;    //创建seek文件

    private Handler handler;
    private P2PTask task;
    /**
     * A new, empty list for each DbOperationTask, so its contents carry over only when the same
     * instance is run again.
     */
    private final List<String> mFileIdList = new ArrayList<>();
    private ParamsDao paramsDao;
    /**
     * Defaults to 0, which is ACTION_INSERT, when left unset.
     */
    public int action;
    /**
     * Share time that ACTION_UPDATE writes into the task's params; other actions ignore it.
     */
    public int time;

    public DbOperationTask(ParamsDao paramsDao, Handler handler) {
        this.paramsDao = paramsDao;
        this.handler = handler;
    }

    public DbOperationTask(ParamsDao paramsDao, Handler handler,P2PTask task) {
        this.paramsDao = paramsDao;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Logger.debug("P2PManager","flag：" + action);
        switch (action) {
            case ACTION_INSERT://增
                P2PParams insertTaskParams = task.getParams();
                // Skips duplicates, so a fileId already in the table keeps its old row and is not
                // added to mFileIdList.
                if(!paramsDao.exists(insertTaskParams.fileId)){
                    long id = paramsDao.insert(insertTaskParams);
                    mFileIdList.add(insertTaskParams.fileId);
                    Logger.debug("P2PManager", "add to database id：" + insertTaskParams.fileId + " - " + id);
                }
                break;

            case ACTION_DELETE://删
                String fileId = task.getParams().fileId;
                // The row is deleted whether or not this instance's list contained the fileId.
                boolean delete = paramsDao.delete(fileId);
                Logger.debug("P2PManager", "delete from database：" + fileId + " - " + delete);
                if (mFileIdList.contains(task.getParams().fileId)) {
                    mFileIdList.remove(task.getParams().fileId);
                }
                break;
            case ACTION_TIMED_SHARE://计时共享
                String id4Service = task.getParams().fileId;
                P2PParams p2PParams = paramsDao.findByFileId(id4Service);
                if (p2PParams != null) {
                    UdpReporter.getInstance().reportStart(task, 2);
                    // Copies the stored share duration into the live task so the wait below uses
                    // the saved value.
                    task.getParams().shareTime = p2PParams.shareTime;
                    // Busy-waits on this thread until shareTime seconds past the task's current
                    // time have elapsed, then posts MSG_ACTION_QUERY_TASKS and removes the row; the thread
                    // stays busy the whole time.
                    boolean flag = true;
                    synchronized (this) {
                        while (flag) {
                            // shareTime is in seconds: with currentTime 1000000 ms and shareTime
                            // 60, the loop ends once the clock reaches 1060000 ms.
                            if (System.currentTimeMillis() >= (task.getCurrentTime() + task.getParams().shareTime * 1000)) {
                                handler.obtainMessage(P2PDownloader.MSG_ACTION_QUERY_TASKS, task).sendToTarget();
                                paramsDao.delete(id4Service);
                                if (mFileIdList.contains(task.getParams().fileId)) {
                                    mFileIdList.remove(task.getParams().fileId);
                                }
                                flag = false;
                            }
                        }
                    }
                } else {
                    // There is no saved row for this fileId, so nothing is reported or awaited and
                    // only the cleanup runs.
                    paramsDao.delete(id4Service);
                    if (mFileIdList.contains(id4Service)) {
                        mFileIdList.remove(id4Service);
                    }
                }
                break;
            case ACTION_UPDATE://更新文件分享时间
                P2PParams updateTaskParams = task.getParams();
                // The new time is set on the task's params even when the file check below returns
                // early.
                updateTaskParams.shareTime = time;
                if(!FileUtils.fileExists(updateTaskParams.path)){
                    return;
                }
                // An id that is already saved in the table but missing from this list is added
                // here, so the update still runs for it.
                if (!mFileIdList.contains(updateTaskParams.fileId) && paramsDao.exists(updateTaskParams.fileId)) {
                    mFileIdList.add(updateTaskParams.fileId);
                }
                if (mFileIdList.contains(updateTaskParams.fileId)) {
                    boolean update = paramsDao.update(updateTaskParams);
                    Logger.debug("P2PManager", "update database: " + updateTaskParams.fileId + " - " + update + ":" + updateTaskParams.shareTime);
                }
                break;

            case ACTION_QUERY_ALL:
                List<P2PParams> p2pParamsList = paramsDao.queryAll();
                LogUtils.logDebug("P2PManager","ACTION_SHARE : p2PParamsList = " + p2pParamsList);
                // The list may be empty; it is sent in either case.
                handler.obtainMessage(P2PDownloader.MSG_ACTION_SHARE_TASKS, p2pParamsList).sendToTarget();
                break;

            case ACTION_CREATE_SEEK:
                P2PFileUtils.INSTANCE.createSeekFile(task);
                break;
            case ACTION_CHECK_MD5:
                String path = task.getParams().path;
                // Replaces everything from the last dot with .Seek, so /a/b/file.mp4 becomes
                // /a/b/file.Seek; a path with no dot makes lastIndexOf return -1 and substring
                // throw.
                String seekMd5 = Md5Utils.md5OfPath(path.substring(0, path.lastIndexOf(".")) + ".Seek");
                String fid = task.getParams().fileId;
                Logger.debug("P2PManager","seekMd5 fileId: " + seekMd5 + " - " + fid);
                if (seekMd5.equalsIgnoreCase(fid)) {  // md5值一样，开始分享
                    Logger.debug("P2PManager", "file Md5 unChange, share file. " + fid);
                    handler.obtainMessage(P2PDownloader.MSG_ACTION_CHECK_TASKS, task).sendToTarget();
                } else {  //  删除文件
                    Logger.debug("P2PManager", "file Md5 has change, delete file." + fid);
                    paramsDao.delete(fid);
                    P2PFileUtils.INSTANCE.deleteFile(path);
                    if (mFileIdList.contains(fid)) {
                        mFileIdList.remove(fid);
                    }
                    //当前有监听器，是P2P任务
                    if (!task.getListenerList().isEmpty()) {
                        Logger.debug("P2PManager", "file Md5 has change, delete file and start new task." + fid);
                        handler.obtainMessage(P2PDownloader.MSG_ACTION_CREATE_TASKS, task).sendToTarget();
                    }
                }
                break;
            default:
                break;
        }
    }
}
