/*
 * Runs peer-to-peer file downloads, and the sharing period that follows each one, as a
 * process-wide singleton over the native javaP2PAPI. init prepares the native library file and the
 * device data for reports, then queues a database query of stored share tasks. executeTask and
 * executeShare register a P2PTask under its fileId, start the native download and start a 200 ms
 * heartbeat on the main looper. On each tick, updateTaskStatus polls every registered task, sends
 * state over UdpReporter, applies the total-time, no-data and share-time limits, and drops
 * finished or failed tasks. Database and MD5 work runs on P2PManager's cache pool through
 * DbOperationTask, which is handed the main-thread handler whose messages start, restart or drop
 * tasks.
 */
package com.zalnotix.p2p;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.cyviria.p2p.javaP2PAPI;
import com.lordara.base.app.AppIdManager;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.provider.SnCodeHelper;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.NetworkUtils;
import com.lordara.base.util.StringUtils;
import com.zalnotix.p2p.database.DbOperationTask;
import com.zalnotix.p2p.database.ParamsDao;
import com.zalnotix.p2p.udp.UdpReporter;
import com.zalnotix.p2p.udp.bean.CommonData;
import com.zalnotix.p2p.udp.bean.P2PTaskListUDPParams;
import com.zalnotix.p2p.util.DeviceInfo;
import com.zalnotix.p2p.util.P2PDownloaderUtils;
import com.zalnotix.p2p.util.P2PFileUtils;
import com.zalnotix.p2p.util.PreferenceUtils;
import com.zalnotix.p2p.util.SpUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The single enum constant makes INSTANCE the one downloader per process, so every map below is
 * shared by all callers and by the handler.
 */
public enum P2PDownloader {
    INSTANCE;

    private final static String TAG = "P2PManager";
    /**
     * init writes this value to preferences on the first run, when no stored "version" exists yet.
     */
    public final static int javaApiVersion = 10001;
    private final UdpReporter udpReporter = UdpReporter.getInstance();

    /**
     * Set by init and read by the pool task that saves the version, so it must be assigned before
     * that task runs.
     */
    public Context mContext;
    /**
     * Running and sharing tasks keyed by fileId; a key stays here from executeTask until cancel, a
     * timeout, the end of sharing or a handler message removes it.
     */
    private final Map<String, P2PTask> mTasks = new ConcurrentHashMap<>();
    /**
     * Uptime in milliseconds of the last progress change per fileId; updateTaskStatus calls
     * redownload once 30 s pass without a change.
     */
    private final Map<String, Long> mTasksOutTime = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so handleMessage, and updateTaskStatus with it, runs on the main
     * thread.
     */
    private final Handler mHandler = new WeakHandler(this, Looper.getMainLooper());
    /**
     * Uptime of the last task-list report; it starts at zero, so the first tick once uptime
     * reaches a minute reports at once.
     */
    private long mOldTime;
    private long mLastLogDownloadProgressTime;
    /**
     * Per fileId, 1 means the task was first seen downloading and 2 means it was first seen
     * complete and sharing; the value picks the status sent with stop reports.
     */
    private final Map<String, Integer> isDownloadMap = new ConcurrentHashMap<>();
    /**
     * true means the download just completed and success has not been delivered yet; false means
     * success was delivered and the task is sharing.
     */
    private final Map<String, Boolean> isFinishMap = new ConcurrentHashMap<>();
    /**
     * One DbOperationTask per fileId, reused on every tick so the DELETE and UPDATE actions of one
     * task go through the same instance.
     */
    private final Map<String, DbOperationTask> p2PDatabaseTaskMap = new ConcurrentHashMap<>();
    private final List<IHasTasksListener> hasTasksListenerList = new CopyOnWriteArrayList<>();
    /**
     * Filled by putIntervalTimeMap and cleared when a task starts; updateTaskStatus reads it only
     * for a log line.
     */
    private final Map<String, Integer> intervalTimeMap = new ConcurrentHashMap<>();
    public static final int MSG_UPDATE_TASK_STATUS = 0x100;
    public static final int MSG_ACTION_SHARE_TASKS = 0x101;
    public static final int MSG_ACTION_QUERY_TASKS = 0x102;
    public static final int MSG_ACTION_CHECK_TASKS = 0x103;
    public static final int MSG_ACTION_CREATE_TASKS = 0x104;
    /**
     * Public so a caller can set it before init; init fills in the default path under the app
     * files directory only while it is still null.
     */
    public static String mP2pLibSoPath = null;
    private String uuid;
    private ParamsDao paramsDao;
    /**
     * Tick counter that paces the file-existence check of sharing tasks to one tick in 15.
     */
    private volatile int updateCount;
    /**
     * Static and volatile so that every thread sees whether init has run; recycle sets it back to
     * false.
     */
    private static volatile boolean isInit;
    /**
     * Tracks whether javaP2PAPI.start has been called without a matching stop, so the native layer
     * is started at most once per heartbeat period.
     */
    private static volatile boolean apiIsInit;
    /**
     * Read only in init, so isShare must be called before init to skip loading the stored share
     * tasks.
     */
    private boolean isShare = true;
    /**
     * Read only in init, so isCopyLib must be called before init; false makes init treat the
     * library file as already present.
     */
    private boolean isCopy = true;
    private boolean isDeleteFailFile = true;
    /**
     * Built in init from app and device details and static, so report code can read it once init
     * has succeeded.
     */
    public static CommonData commonData;
    private String packageName;
    /**
     * Reused buffer for the per-minute task-list report; it is cleared before each rebuild.
     */
    private final List<P2PTaskListUDPParams.Files> fileList = new CopyOnWriteArrayList<>();
    private volatile boolean isDebug = false;
    private volatile String postfix;
    /**
     * Every public entry point checks this flag and returns early or fails the task when the
     * library file could not be prepared.
     */
    private static boolean isCreateSoFileSuccess = false;
    private static final int P2PVersion = 10225;

    /**
     * Returns at once if init has already run; isInit is set before any work, so a second call
     * during setup also returns early, even if the library file step fails.
     */
    public P2PDownloader init(Context context) {
        if(isInit){
            return this;
        }
        isInit = true;
        this.mContext = context;
        // Runs off the calling thread because reading and writing preferences touches disk.
        P2PManager.INSTANCE.runOnCacheThreadPool(new Runnable() {
            @Override
            public void run() {
                // 首次运行时保存当前的 javaApiVersion
                int preVersion = PreferenceUtils.getPreferences(mContext).getInt("version", 0);
                if (preVersion == 0) {
                    PreferenceUtils.saveVersion(mContext, P2PDownloader.javaApiVersion);
                }
            }
        });
        // Copies the bundled native library from assets when copying is enabled; the result
        // decides whether anything below runs.
        if(isCopy){
            isCreateSoFileSuccess = P2PFileUtils.INSTANCE.initAssetsFile(context);
        }else {
            isCreateSoFileSuccess = true;
        }
        Logger.debug(TAG, "isCreateSoFileSuccess: " + isCreateSoFileSuccess);
        if(isCreateSoFileSuccess){
            if(mP2pLibSoPath == null){
                mP2pLibSoPath = context.getFilesDir().getAbsolutePath() + "/armeabi/libP2pDownload.so";
            }
            uuid = AppIdManager.getAppId(context);
            Logger.debug(TAG,"init p2p " + context.getPackageName() + " : " + uuid + " - " + getP2PVersion() + " - " + javaApiVersion);
            // Drops any heartbeat tick left from an earlier run before new state is built.
            mHandler.removeMessages(MSG_UPDATE_TASK_STATUS);
            SpUtils.getTaskTimePrefs(mContext);
            SpUtils.getHttpFileIdPrefs(mContext);
            packageName = context.getPackageName();
            commonData = new CommonData(AppUtils.getVersionCode(context), packageName, uuid, getP2PVersion(),
                    DeviceInfo.getModel(),DeviceInfo.getVendorInfo(context),DeviceInfo.getUuid(context),SnCodeHelper.getSn(context),
                    NetworkUtils.getEthMac(context), NetworkUtils.getWifiMac(context));
            // Kept across recycle and init, so a later init reuses the same DAO.
            if (paramsDao == null) {
                paramsDao = new ParamsDao(context);
            }
            // With sharing off, init stops here and stored share tasks are not reloaded.
            if(!isShare){
                return this;
            }
            // The DAO query runs on the cache pool with the main-thread handler, so stored tasks
            // come back to handleMessage instead of blocking init.
            DbOperationTask dbOperationTask = new DbOperationTask(paramsDao,mHandler);
            dbOperationTask.action = DbOperationTask.ACTION_QUERY_ALL;
            P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
        }
        return this;
    }

    public void isShare(boolean isShare){
        this.isShare = isShare;
    }

    public void setDebug(boolean isDebug){
        this.isDebug = isDebug;
    }

    public boolean getDebug(){
        return isDebug;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Main-looper handler that reaches the downloader through a weak reference and ignores
     * messages once it is gone.
     */
    private static final class WeakHandler extends Handler {

        private WeakReference<P2PDownloader> downloaderRef;

        public WeakHandler(P2PDownloader downloader, Looper looper) {
            super(looper);
            downloaderRef = new WeakReference<>(downloader);
        }

        @Override
        public void handleMessage(Message msg) {
            P2PDownloader p2PDownloader = downloaderRef.get();
            if (p2PDownloader != null ) {
                switch (msg.what) {
                    // Carries the stored share tasks as a List of P2PParams; existing files are
                    // queued for an MD5 check and missing ones are deleted from the database.
                    case MSG_ACTION_SHARE_TASKS: {
                        List<P2PParams> list = (List<P2PParams>) msg.obj;
                        Logger.debug(TAG, "query all share task：" + list.size());
                        if (list.size() > 0) {
                            Iterator<P2PParams> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                P2PParams p2PParams = iterator.next();
                                Logger.debug(TAG, "params path: " + p2PParams.path);
                                String path = p2PParams.path;
                                if (FileUtils.fileExists(path)) {
                                    Logger.debug(TAG, "File is isExist,checkMd5." + p2PParams.fileId);
                                    p2PDownloader.checkMD5(new P2PTask(p2PParams));
                                } else {
                                    Logger.debug(TAG, "File is not isExist,delete from database." + p2PParams.fileId);
                                    p2PDownloader.deleteDatabase(p2PParams);
                                    // Removing missing entries makes list.size() count only the
                                    // surviving tasks for the empty check below.
                                    iterator.remove();
                                }
                            }
                        }
                        // When no stored share task survives and no task is running, onTasksEmpty
                        // stops the heartbeat and notifies the listeners.
                        if (list.size() == 0 && p2PDownloader.mTasks.isEmpty()) {
                            p2PDownloader.onTasksEmpty();
                        }
                        break;
                    }
                    case MSG_UPDATE_TASK_STATUS: {
                        p2PDownloader.updateTaskStatus();
                        break;
                    }
                    // A shared file is done: its task leaves mTasks and the timeout map, and an
                    // empty map ends the heartbeat.
                    case MSG_ACTION_QUERY_TASKS: {
                        P2PTask p2PTask = (P2PTask) msg.obj;
                        String fileId = p2PTask.getParams().fileId;
                        Logger.debug(TAG, "File is share finish. " + fileId);
                        if (p2PDownloader.mTasks.containsKey(p2PTask.getParams().fileId)) {
                            p2PDownloader.mTasks.remove(fileId);
                            p2PDownloader.mTasksOutTime.remove(fileId);
                        }
                        if (p2PDownloader.mTasks.isEmpty()) {
                            p2PDownloader.onTasksEmpty();
                        }
                        break;
                    }
                    // The MD5 is unchanged: waiting listeners get start and success with the
                    // existing path; with no listener, sharing starts through executeTask unless
                    // the fileId is already running.
                    case MSG_ACTION_CHECK_TASKS: {
                        P2PTask p2PTask = (P2PTask) msg.obj;
                        String fileId = p2PTask.getParams().fileId;
                        Logger.debug(TAG, "File is exist and seek Md5 unChange. - " + fileId);
                        if (!p2PTask.getListenerList().isEmpty()) {
                            Logger.debug(TAG, "add listener");
                            p2PTask.onStartTask();
                            p2PTask.onSuccess(p2PTask.getParams().path);
                            p2PTask.removeAllListeners();
                        } else if (!p2PDownloader.mTasks.containsKey(fileId)) {
                            Logger.debug(TAG, "executeTask: " + fileId);
                            p2PDownloader.executeTask(p2PTask, null);
                        }
                        break;
                    }
                    // The MD5 changed: the old native task is stopped and all of its per-fileId
                    // state is cleared, so executeTask treats the fileId as new.
                    case MSG_ACTION_CREATE_TASKS: {
                        P2PTask p2PTask = (P2PTask) msg.obj;
                        String fileId = p2PTask.getParams().fileId;
                        Logger.debug(TAG, "Download file Md5 has change, remove old task, execute new task. " + fileId);
                        if (p2PDownloader.mTasks.remove(fileId) != null) {
                            javaP2PAPI.stopTask(fileId);
                        }
                        p2PDownloader.mTasksOutTime.remove(fileId);
                        p2PDownloader.isFinishMap.remove(fileId);
                        p2PDownloader.isDownloadMap.remove(fileId);
                        p2PDownloader.p2PDatabaseTaskMap.remove(fileId);
                        // executeTask runs once for each listener; the first call starts the
                        // download and later ones find the fileId in mTasks and only attach. A
                        // task with no listener is not restarted here.
                        for (IP2PListener ip2PListener : p2PTask.getListenerList()) {
                            p2PDownloader.executeTask(p2PTask, ip2PListener);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Removes the pending tick and cancels every task, then clears isInit so the next init call
     * runs setup again.
     */
    public void recycle() {
        Logger.debug(TAG, "recycle");
        mHandler.removeMessages(MSG_UPDATE_TASK_STATUS);
        cancelAll();
        isInit = false;
    }

    /**
     * Fails the task's listeners instead of cancelling when init has not run; otherwise it
     * delivers onCancel, clears all per-fileId state and returns the result of the native
     * stopTask.
     */
    public boolean cancel(P2PTask p2PTask) {
        if(!isInit){
            Logger.warn(TAG, "Cancel task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
            p2PTask.onFail("Cancel task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
            p2PTask.removeAllListeners();
            return false;
        }
        if(!isCreateSoFileSuccess){
            Logger.warn(TAG, "Cancel fail, because create .so file fail.");
            return false;
        }
        Logger.debug(TAG,"cancel");
        p2PTask.onCancel();
        p2PTask.removeAllListeners();
        String fileId = p2PTask.getParams().fileId;
        // Only tasks the heartbeat has already seen have a state, so a stop report goes out only
        // for them, with state 1 or 2 from isDownloadMap.
        if(isDownloadMap.containsKey(fileId)){
            udpReporter.reportStopByUser(fileId, javaP2PAPI.getProgress(fileId), p2PTask.getParams().shareTime, isDownloadMap.get(fileId));
            // The stored share time is copied back into the params and then zeroed in preferences,
            // so a later start of the same fileId compares against zero.
            p2PTask.getParams().shareTime = SpUtils.getShareTime(fileId);
            SpUtils.setShareTime(fileId,0);
        }
        if(mTasks.containsKey(fileId)){
            mTasks.remove(fileId);
            mTasksOutTime.remove(fileId);
        }
        p2PDatabaseTaskMap.remove(fileId);
        isFinishMap.remove(fileId);
        isDownloadMap.remove(fileId);
        intervalTimeMap.remove(fileId);
        // Cancelling the last task also stops the native layer and the heartbeat.
        if (mTasks.isEmpty()){
            stopHeartBeat();
        }
        return javaP2PAPI.stopTask(fileId);
    }

    /**
     * Stops every native task at once, then delivers a stop report and onCancel for each
     * registered task before it clears all maps.
     */
    public void cancelAll() {
        if(!isInit){
            Logger.warn(TAG, "Please invoke P2PManager.init() first.");
            return;
        }
        if(!isCreateSoFileSuccess){
            Logger.warn(TAG, "Cancel fail, because create .so file fail.");
            return;
        }
        Logger.debug(TAG,"cancelAll");
        // stopHeartBeat runs before the loop, so no tick can run while the maps are being cleared.
        javaP2PAPI.stopAll();
        stopHeartBeat();

        for (P2PTask p2PTask : mTasks.values()) {
            P2PParams p2PParams = p2PTask.getParams();
            String fileId = p2PParams.fileId;
            if(isDownloadMap.containsKey(fileId)){
                udpReporter.reportStopByUser(fileId, javaP2PAPI.getProgress(fileId), p2PParams.shareTime, isDownloadMap.get(fileId));
                p2PParams.shareTime = SpUtils.getShareTime(fileId);
                SpUtils.setShareTime(fileId,0);
            }
            p2PTask.onCancel();
            p2PTask.removeAllListeners();
        }
        mTasks.clear();
        mTasksOutTime.clear();
        isFinishMap.clear();
        isDownloadMap.clear();
        p2PDatabaseTaskMap.clear();
        intervalTimeMap.clear();
    }

    /**
     * Returns the native download result for a new fileId and false when it fails a check or the
     * fileId is already running; a null listener is allowed.
     */
    public boolean executeTask(P2PTask p2PTask, IP2PListener ip2PListener) {
        Logger.debug(TAG, "Execute task params/ip2PListener: " + p2PTask.getParams().toString() + " - " + (ip2PListener == null? "ip2PListener = null" : ip2PListener));
        if(!isInit){
            Logger.warn(TAG, "Execute task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
            if(ip2PListener != null){
                try {
                    ip2PListener.onFail("Execute task " + p2PTask.getParams().fileId + " fail, invoke P2PManager.init() first.");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        if(!isCreateSoFileSuccess){
            Logger.warn(TAG, "Execute task " + p2PTask.getParams().fileId + " fail, because create .so file fail.");
            if(ip2PListener != null){
                try {
                    ip2PListener.onFail("Execute task " + p2PTask.getParams().fileId + " fail, because create .so file fail.");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        P2PParams p2PParams = p2PTask.getParams();
        String fileId = p2PParams.fileId;
        String path = p2PParams.path;
        // The listener goes onto the task before the parameter check, so it is attached whatever
        // the check returns.
        p2PTask.addListener(ip2PListener);
        if(!P2PDownloaderUtils.INSTANCE.checkP2PTask(p2PTask)){
            return false;
        }
        // Creates the parent directory of the target, for example "/sdcard/dl/" for
        // "/sdcard/dl/a.apk"; a path without a slash skips this.
        int indexFileName = path.lastIndexOf("/");
        if(indexFileName != -1){
            String realDir = path.substring(0,indexFileName + 1);
            File realDirFile = new File(realDir);
            if(!realDirFile.exists()){
                realDirFile.mkdirs();
            }
        }

        // The first call to javaP2PAPI may fail to load the native library, which shows up as a
        // LinkageError instead of an Exception.
        try {
            startHeartBeat();
        }catch (Exception | LinkageError e){
            // startHeartBeat sets apiIsInit before it calls start, so it is cleared here to let
            // the next call try start again.
            if(apiIsInit){
                apiIsInit = false;
            }
            p2PTask.onFail("load so file fail.");
            p2PTask.removeAllListeners();
            Logger.debug(TAG, "load so file fail.");
            return false;
        }
        if (!mTasks.containsKey(fileId)) {
            //开始任务分享
            if(p2PParams.shareTime > SpUtils.getShareTime(fileId)){
                // The stored share time only rises here; a smaller value in the params leaves it
                // as it is.
                SpUtils.setShareTime(fileId,p2PParams.shareTime);
                Logger.debug(TAG,"start shareTime: " + p2PParams.shareTime + ":" + SpUtils.getShareTime(fileId));
            }
            // An existing file at the path is checked against the fileId before the download
            // starts.
            if(FileUtils.fileExists(path)){
                Logger.debug(TAG,"File isExist,check fileId." + fileId);
                P2PFileUtils.INSTANCE.checkFileId(paramsDao,p2PTask);
            }
            mTasks.put(fileId,p2PTask);
            // The no-change timer and the start and current times all begin now, so the 30 s
            // reload, noData and timeout limits count from this call.
            mTasksOutTime.put(fileId, SystemClock.uptimeMillis());
            intervalTimeMap.remove(fileId);
            Logger.debug(TAG, "start task " + fileId);
            p2PTask.setStartTime(SystemClock.uptimeMillis());
            p2PTask.setCurrentTime(SystemClock.uptimeMillis());
            p2PTask.onStartTask();
            // The native layer receives the tracker address and the path; progress is read later
            // by the heartbeat, not through a callback here.
            return javaP2PAPI.download(fileId, p2PParams.trackIp, p2PParams.trackId, p2PParams.trackPort, path);
        } else {
            //任务存在，直接返回回调
            P2PTask oldP2PTask = mTasks.get(fileId);
            // The fileId is already registered; the new listener joins the running task and no
            // second native download starts.
            Logger.debug(TAG, "start task mTasks no contain fileId " + fileId);
            if (FileUtils.fileExists(path)) {
                Logger.debug(TAG, "start task isExist(path) " + fileId);
                // A completed task gets the new caller as its only listener and a fresh MD5 check,
                // which leads to success or a restart through the handler.
                if(isFinishMap.containsKey(fileId)){
                    Logger.debug(TAG, "start task isFinishMap no contain fileId " + fileId);
                    oldP2PTask.removeAllListeners();
                    oldP2PTask.addListener(ip2PListener);
                    // checkMD5 runs in the background, so the caller is not told of success in
                    // this call.
                    checkMD5(oldP2PTask);
                }else if(ip2PListener != null){
                    Logger.debug(TAG, "start task ip2PListener != null fileId " + fileId);
                    try {
                        ip2PListener.onStartTask();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    oldP2PTask.addListener(ip2PListener);
                }
            }else {
                // While the file does not exist yet, the listener gets onStartTask and then
                // receives the running task's later callbacks.
                if(ip2PListener != null) {
                    try {
                        ip2PListener.onStartTask();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    oldP2PTask.addListener(ip2PListener);
                }
            }
            // false tells the caller that no new native download was started.
            return false;
        }
    }

    /**
     * Starts sharing a file already on disk; it needs the .Seek and .RangeSet side files, creating
     * them when missing, before executeTask registers the task.
     */
    public void executeShare(P2PTask p2PTask) {
        if(p2PTask == null){
            return;
        }
        if(!isCreateSoFileSuccess){
            Logger.warn(TAG, "Execute task " + p2PTask.getParams().fileId + " fail, because create .so file fail.");
            return;
        }
        P2PParams p2PParams = p2PTask.getParams();
        String path = p2PParams.path;
        Logger.debug(TAG, "path: " + path);
        // Every field the native task and the heartbeat limits depend on must be set; a zero
        // noData or timeout would end the task on its first tick.
        if (StringUtils.isEmpty(p2PParams.path) || p2PParams.path.lastIndexOf(".") == -1
                || StringUtils.isEmpty(p2PParams.fileId)
                || StringUtils.isEmpty(p2PParams.trackIp)
                || p2PParams.trackId == 0
                || p2PParams.trackPort == 0
                || p2PParams.noData == 0
                || p2PParams.timeout == 0){
            Logger.debug(TAG,"Share params error: " + p2PParams.toString());
            return;
        }
        int indexFileName = path.lastIndexOf("/");
        if (indexFileName != -1) {
            String realDir = path.substring(0, indexFileName + 1);
            File realDirFile = new File(realDir);
            if (!realDirFile.exists()) {
                realDirFile.mkdirs();
            }
        }
        // The side files replace the extension of the target, for example "/sdcard/dl/a.apk" gives
        // "/sdcard/dl/a.Seek" and "/sdcard/dl/a.RangeSet".
        File seekFile = new File(path.substring(0, path.lastIndexOf("."))
                + ".Seek");
        File rangeSetFile = new File(path.substring(0, path.lastIndexOf("."))
                + ".RangeSet");
        long fileSize = FileUtils.getFileSize(path);
        // The file is split into 65536-byte blocks rounded up: 150000 bytes give 2 blocks and a
        // remainder, so 3 blocks; 131072 bytes give exactly 2; an empty file gives 0.
        boolean fitsWholeBlocks = (fileSize % 65536) == 0;
        int blockCount = (int) (fitsWholeBlocks ? fileSize / 65536
                : (fileSize / 65536) + 1);
        // The MD5 of the .Seek file must equal the fileId, so a matching pair of side files lets
        // sharing start with no more setup.
        if(seekFile.exists()
                && rangeSetFile.exists()
                && p2PParams.fileId.equalsIgnoreCase(Md5Utils.md5OfFile(seekFile))){
            Logger.debug(TAG,"SeekFile and rsFile is isExist and fileId is unChange,executeTask.");
            executeTask(p2PTask,null);
            return;
        }
        if(!rangeSetFile.exists()){
            // The range set file is created with one entry per block before sharing starts.
            P2PFileUtils.INSTANCE.createRangeSet(rangeSetFile,blockCount);
        }
        // The .Seek file is built on the cache pool, so executeTask is not called here in that
        // case.
        if(!seekFile.exists()){
            DbOperationTask dbOperationTask = new DbOperationTask(paramsDao,mHandler,p2PTask);
            dbOperationTask.action = DbOperationTask.ACTION_CREATE_SEEK;
            P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
        }else if(p2PParams.fileId.equalsIgnoreCase(Md5Utils.md5OfFile(seekFile))){
            //文件不修改，走正常下载流程
            Logger.debug(TAG,"SeekFile is isExist and fileId is unChange,executeTask.");
            executeTask(p2PTask, null);
        }
    }

    /**
     * Builds a fragment made of a colon, the port and "/RfpSess/", for example ":8080/RfpSess/"
     * for port 8080.
     */
    private String appendPort(int port) {
        return  ":" + port + "/RfpSess/";
    }

    /**
     * 任务状态定时轮询
     */
    private void updateTaskStatus(){
        // Polls every task on each heartbeat tick; the counter is reset before it can reach the
        // int limit, which keeps the modulo 15 check on non-negative values.
        updateCount ++;
        if(updateCount >= 1073741823){
            updateCount = 0;
        }
        // One uptime value serves the whole pass, so every limit in this tick is measured against
        // the same instant.
        long nowTime = SystemClock.uptimeMillis();
        // Iterating the ConcurrentHashMap entry set allows iterator.remove during the loop and
        // tolerates writes from other threads.
        Iterator<Map.Entry<String, P2PTask>> iterator = mTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, P2PTask> entry = iterator.next();
            String fileId = entry.getKey();
            P2PTask p2PTask = entry.getValue();
            if (null == p2PTask) {
                continue;
            }
            P2PParams  p2PParams= p2PTask.getParams();
            String path = p2PParams.path;
            // A task not yet seen and with no native progress starts its persisted download-second
            // counter at zero.
            if(!isDownloadMap.containsKey(fileId) && javaP2PAPI.getProgress(fileId) == 0){
                long downloadTime = SpUtils.getDownloadTime(fileId);
                if(downloadTime != 0){
                    SpUtils.setDownloadTime(fileId,0L);
                }
            }
            DbOperationTask dbOperationTask;
            // A DbOperationTask is created the first time a fileId is polled and reused on later
            // ticks.
            if(!p2PDatabaseTaskMap.containsKey(fileId)){
                dbOperationTask = new DbOperationTask(paramsDao,mHandler,p2PTask);
                p2PDatabaseTaskMap.put(fileId,dbOperationTask);
            }else {
                dbOperationTask = p2PDatabaseTaskMap.get(fileId);
            }
            // A finished task skips the download checks and only runs the share-period logic.
            if (isFinishMap.containsKey(fileId)){
                updateFinishTaskStatus(nowTime,p2PTask,fileId,dbOperationTask,iterator);
                continue;
            }
            if(!javaP2PAPI.isTaskComplete(fileId)){
                // The first tick of an incomplete task records state 1 and sends the start report.
                if(!isDownloadMap.containsKey(fileId)){
                    Logger.debug(TAG,"start download UDP");
                    isDownloadMap.put(fileId,1);
                    udpReporter.reportStart(p2PTask,1);
                    // The 1 s and 10 s timers begin at the task's start time, so the first checks
                    // can fire on the first tick.
                    p2PTask.setOldTime(p2PTask.getStartTime());
                    p2PTask.setDownloadTime(p2PTask.getStartTime());
                    p2PTask.setHttpStateTime(p2PTask.getStartTime());
                }
                if(isDownloadMap.get(fileId) != 2) {
                    // Runs at most once per second: it checks the side files and adds one to the
                    // persisted download seconds, which reportDownloadInfo later sends.
                    if((nowTime - p2PTask.getDownloadTime()) / 1000 >= 1) {
                        int progress = javaP2PAPI.getProgress(fileId);
                        // Once progress is above zero, the target, .Seek and .RangeSet files must
                        // all exist; a missing one stops the task, deletes its record and file,
                        // and fails the listeners.
                        if (javaP2PAPI.getProgress(fileId) > 0 && !checkP2PFile(path)) {
                            Logger.debug(TAG, "downloading --- p2p file is not exist,stop P2PTask.");
                            javaP2PAPI.stopTask(fileId);
                            Logger.debug(TAG, "downloading stop UDP");
                            udpReporter.reportStopByUser(fileId, progress, p2PParams.shareTime, 1);
                            p2PParams.shareTime = SpUtils.getShareTime(fileId);
                            SpUtils.setShareTime(fileId, 0);
                            dbOperationTask.action = DbOperationTask.ACTION_DELETE;
                            P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
                            P2PFileUtils.INSTANCE.deleteFile(path);
                            p2PDatabaseTaskMap.remove(fileId);
                            isDownloadMap.remove(fileId);
                            isFinishMap.remove(fileId);
                            p2PTask.onFail("p2p file is not exist,stop P2PTask.");
                            p2PTask.removeAllListeners();
                            iterator.remove();
                            continue;
                        }
                        p2PTask.setDownloadTime(nowTime);
                        SpUtils.setDownloadTime(fileId, SpUtils.getDownloadTime(fileId) + 1);
                    }
                    // Read only for the log line below.
                    Object intervalTime = intervalTimeMap.get(fileId);
                    // Sends a progress report at most once every 10 s, for example at 10 s, 20 s
                    // and so on after the start.
                    if((nowTime - p2PTask.getOldTime()) / 10000  >= 1) {
                        p2PTask.setOldTime(nowTime);
                        udpReporter.reportProgress(fileId, p2PTask.getParams().size, javaP2PAPI.getProgress(fileId), p2PTask.getOldTime(), p2PTask.getStartTime());
                        Logger.debug(TAG,"intervalTime: " + intervalTime);
                        Logger.debug(TAG, "downloadTime：" + fileId + " - " + (p2PTask.getOldTime() - p2PTask.getStartTime())/1000);
                    }
                }
            }else {
                if(!isDownloadMap.containsKey(fileId)){
                    Logger.debug(TAG,"start share UDP");
                    isDownloadMap.put(fileId,2);
                    udpReporter.reportStart(p2PTask,2);
                }
            }
            // Completion is read from the native layer again, so a task that completes during this
            // tick is handled in the same pass.
            if (javaP2PAPI.isTaskComplete(fileId)) {
                //下载完成或者正在分享
                if(!isFinishMap.containsKey(fileId)){
                    // A first entry of true marks a completion whose success has not yet been
                    // delivered.
                    isFinishMap.put(fileId,true);
                }
                // Turning the flag to false makes the block below run once per completion.
                if(isFinishMap.get(fileId)){
                    //下载完成
                    isFinishMap.put(fileId,false);
                    // Only a task that was downloading (state 1) reports download details; a task
                    // first seen complete never enters this branch.
                    if(isDownloadMap.get(fileId) == 1){
                        long downloadTime = SpUtils.getDownloadTime(fileId) ;
                        udpReporter.reportDownloadInfo(fileId, downloadTime, p2PTask.getParams().size, javaP2PAPI.getProgress(fileId));
                        SpUtils.setDownloadTime(fileId,0L);
                        isDownloadMap.put(fileId,2);
                        // The share period counts from the completion instant.
                        p2PTask.setCurrentTime(nowTime);
                    }
                    // A fresh DbOperationTask records the completed task for sharing, leaving the
                    // cached per-fileId one free for DELETE and UPDATE.
                    DbOperationTask completeDbTask = new DbOperationTask(paramsDao,mHandler,p2PTask);
                    completeDbTask.action = DbOperationTask.ACTION_INSERT;
                    P2PManager.INSTANCE.runOnCacheThreadPool(completeDbTask);
                    logDownloadProgress(fileId, javaP2PAPI.getProgress(fileId));
                    // A completion marker is written next to the file before listeners get
                    // success.
                    P2PFileUtils.INSTANCE.createCompleteFile(path);
                    p2PTask.onSuccess(path);
                    p2PTask.removeAllListeners();
                }
                // Runs the share-period checks in the same tick, so a zero shareTime ends sharing
                // at once.
                updateFinishTaskStatus(nowTime,p2PTask,fileId,dbOperationTask,iterator);
            } else {
                // Negative native progress is treated as zero for the checks and callbacks below.
                int progress = javaP2PAPI.getProgress(fileId);
                if(progress < 0){
                    progress = 0;
                }
                logDownloadProgress(fileId, progress);
                // The total limit is checked before progress, so even a moving download fails once
                // timeout seconds pass since the start, for example 600 s for a timeout of 600.
                if (nowTime >= p2PTask.getStartTime() + p2PTask.getParams().timeout * 1000) {
                    //任务总时间超时，从下载队列中删除
                    Logger.debug(TAG, "Download more than total time");
                    javaP2PAPI.stopTask(fileId);
                    p2PDatabaseTaskMap.remove(fileId);
                    isFinishMap.remove(fileId);
                    isDownloadMap.remove(fileId);
                    udpReporter.reportStop(p2PTask.getParams().fileId, progress, p2PTask.getParams().shareTime, 1);
                    P2PFileUtils.INSTANCE.deleteFailFile(path);
                    p2PTask.onFail("Download more than the total time limit.");
                    p2PTask.removeAllListeners();
                    iterator.remove();
                } else if (progress != p2PTask.getProgress()) {
                    //下载进度有更新
                    p2PTask.setCurrentTime(nowTime);
                    // Storing the progress means onProgress fires only when the value changes, not
                    // on every 200 ms tick.
                    p2PTask.setProgress(progress);
                    p2PTask.onProgress(progress);
                    //task存活状态
                    mTasksOutTime.put(fileId, SystemClock.uptimeMillis());
                } else if (progress == 0 && nowTime >= p2PTask.getStartTime() + p2PTask.getParams().noData * 1000) {
                    //进度一直为0，从下载队列中删除
                    Logger.debug(TAG, "The progress do not change in a certain time.");
                    // Reached when progress stays at zero for noData seconds after the start, for
                    // example 60 s for a noData of 60; the stop report uses reason 2 instead of
                    // the 1 used for the total limit.
                    javaP2PAPI.stopTask(fileId);
                    p2PDatabaseTaskMap.remove(fileId);
                    isFinishMap.remove(fileId);
                    isDownloadMap.remove(fileId);
                    udpReporter.reportStop(p2PTask.getParams().fileId, progress, p2PTask.getParams().shareTime, 2);
                    P2PFileUtils.INSTANCE.deleteFailFile(path);
                    p2PTask.onFail("The progress do not change in a certain time.");
                    p2PTask.removeAllListeners();
                    iterator.remove();
                } else {
                    // After 30 s with no progress change, the download is restarted with the same
                    // tracker data and the timer is reset, so a stalled task retries once every 30
                    // s.
                    if (SystemClock.uptimeMillis() - mTasksOutTime.get(fileId) >= 30 * 1000) {
                        Logger.debug(TAG, "The progress isn't change more than 30s. Reload task.");
                        javaP2PAPI.redownload(fileId, p2PParams.trackIp, p2PParams.trackId, p2PParams.trackPort, path);
                        mTasksOutTime.put(fileId, SystemClock.uptimeMillis());
                    }
                }
            }
        }
        // Sends the fileIds of all tasks about once a minute, with 2 for finished tasks and 1 for
        // the rest.
        if(!mTasks.isEmpty() && (nowTime - mOldTime) / 60000  >= 1) {
            mOldTime = nowTime;
            fileList.clear();
            for (Map.Entry<String, P2PTask> entry : mTasks.entrySet()) {
                String fileId = entry.getKey();
                P2PTask p2PTask = entry.getValue();
                if (null == p2PTask) {
                    continue;
                }
                P2PTaskListUDPParams.Files files;
                if(isFinishMap.containsKey(fileId)){
                    files = new P2PTaskListUDPParams.Files(fileId,2);
                }else {
                    files = new P2PTaskListUDPParams.Files(fileId,1);
                }
                fileList.add(files);
            }
            if(!fileList.isEmpty()){
                udpReporter.reportTaskList(fileList);
            }
        }
        // Removing before sending keeps at most one pending tick, so ticks cannot pile up.
        mHandler.removeMessages(MSG_UPDATE_TASK_STATUS);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TASK_STATUS, 200);
        // With no tasks left, onTasksEmpty stops the heartbeat, which removes the tick just posted
        // and deinitialises the native API.
        if (mTasks.isEmpty()){
            onTasksEmpty();
        }
    }

    /**
     * Limits the progress log to one line per 5 s across all files, using wall-clock time.
     */
    private void logDownloadProgress(String fileId, int loaded) {
        long now = System.currentTimeMillis();
        if (now - mLastLogDownloadProgressTime > 5000) {
            Logger.debug(TAG, "complete progress: " + fileId + " - " + loaded);
            mLastLogDownloadProgressTime = now;
        }
    }

    /**
     * Ends sharing when shareTime seconds pass after the current time; otherwise it checks the
     * files and lowers the remaining share time every 600 s.
     */
    private void updateFinishTaskStatus(long nowTime,P2PTask p2PTask , String fileId,DbOperationTask dbOperationTask,Iterator<Map.Entry<String, P2PTask>> iterator) {
        String path = p2PTask.getParams().path;
        // Example: a shareTime of 1500 at completion drops to 900 at 600 s and to 300 at 1200 s,
        // each time moving the current time forward, and sharing stops at 1500 s.
        if (nowTime >= p2PTask.getCurrentTime() + p2PTask.getParams().shareTime * 1000) {
            // The stored value is copied back before the stop report, so the report carries the
            // share time from preferences, which is then zeroed.
            p2PTask.getParams().shareTime = SpUtils.getShareTime(fileId);
            SpUtils.setShareTime(fileId,0);
            javaP2PAPI.stopTask(fileId);
            Logger.debug(TAG,"share UDP over");
            udpReporter.reportStop(fileId, javaP2PAPI.getProgress(fileId), p2PTask.getParams().shareTime, 3);
            dbOperationTask.action = DbOperationTask.ACTION_DELETE;
            P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
            p2PDatabaseTaskMap.remove(fileId);
            isDownloadMap.remove(fileId);
            isFinishMap.remove(fileId);
            iterator.remove();
        } else {
            P2PParams p2PParams = p2PTask.getParams();
            // At one tick in 15, about every 3 s at the 200 ms interval, a sharing task whose
            // target, .Seek or .RangeSet file is missing is stopped, deleted and failed.
            if(updateCount % 15 == 0 && !checkP2PFile(path)){
                Logger.debug(TAG, "share --- p2p file is not exist,stop P2PTask.");
                javaP2PAPI.stopTask(fileId);
                Logger.debug(TAG, "stop UDP");
                udpReporter.reportStopByUser(fileId, javaP2PAPI.getProgress(fileId), p2PParams.shareTime, 2);
                p2PParams.shareTime = SpUtils.getShareTime(fileId);
                SpUtils.setShareTime(fileId, 0);
                dbOperationTask.action = DbOperationTask.ACTION_DELETE;
                P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
                P2PFileUtils.INSTANCE.deleteFile(path);
                p2PDatabaseTaskMap.remove(fileId);
                isDownloadMap.remove(fileId);
                isFinishMap.remove(fileId);
                p2PTask.onFail("p2p file is not exist,stop P2PTask.");
                p2PTask.removeAllListeners();
                iterator.remove();
                return;
            }
            // Lowers the remaining share time by 600 s per elapsed 600 s, clamped at zero, and
            // stores the new value through the cached DbOperationTask.
            if((nowTime - p2PTask.getCurrentTime()) / (600 * 1000)  >= 1){
                int shareTime = p2PParams.shareTime - 600;
                if(shareTime < 0){
                    p2PParams.shareTime = 0;
                }else {
                    p2PParams.shareTime = shareTime;
                }
                p2PTask.setCurrentTime(nowTime);
                dbOperationTask.time = p2PParams.shareTime;
                dbOperationTask.action = DbOperationTask.ACTION_UPDATE;
                P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
            }
        }
    }

    public int getP2PVersion() {
        return P2PVersion;
    }

    /**
     * Calls native start only when it is not already running; each call then reschedules the first
     * tick 200 ms ahead.
     */
    private void startHeartBeat() {
        Logger.debug(TAG, "startHeartBeat ");
        if(!isCreateSoFileSuccess){
            Logger.warn(TAG, "startHeartBeat fail, because create .so file fail.");
            return;
        }
        // apiIsInit is set before start, so if start throws, executeTask clears it to allow
        // another try.
        if(!apiIsInit){
            apiIsInit = true;
            javaP2PAPI.start(uuid);
            Logger.warn(TAG, "startHeartBeat, javaP2PAPI.init.");
        }
        mHandler.removeMessages(MSG_UPDATE_TASK_STATUS);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TASK_STATUS, 200);
    }

    /**
     * Calls native stop once and removes the pending tick; does nothing when the library file step
     * failed.
     */
    private void stopHeartBeat() {
        Logger.debug(TAG, "stopHeartBeat");
        if(!isCreateSoFileSuccess){
            Logger.warn(TAG, "stopHeartBeat fail, because create .so file fail.");
            return;
        }
        // apiIsInit becomes false before stop, so a later startHeartBeat restarts the native
        // layer.
        if(apiIsInit){
            apiIsInit = false;
            javaP2PAPI.stop();
            Logger.warn(TAG, "startHeartBeat, javaP2PAPI.deinit.");
        }
        mHandler.removeMessages(MSG_UPDATE_TASK_STATUS);
    }

    public void isCopyLib(boolean isCopy){
        this.isCopy = isCopy;
    }

    public boolean isNeedToCopySoLib(){
        return this.isCopy;
    }

    /**
     * 从数据库中删除该任务的记录
     */
    private void deleteDatabase(P2PParams params) {
        Logger.debug(TAG, "deleteDatabase");
        // A temporary task only carries the params into DbOperationTask; it is never added to
        // mTasks.
        P2PTask p2PTask = new P2PTask(params);
        DbOperationTask dbOperationTask = new DbOperationTask(paramsDao, mHandler, p2PTask);
        dbOperationTask.action = DbOperationTask.ACTION_DELETE;
        P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
    }

    /**
     * 在后台线程中校验任务文件的Md5
     */
    private void checkMD5(P2PTask p2PTask) {
        Logger.debug(TAG, "checkMD5 " + p2PTask.getParams().fileId);
        // Runs on the cache pool with the main-thread handler, so the result reaches handleMessage
        // instead of this caller.
        DbOperationTask dbOperationTask = new DbOperationTask(paramsDao, mHandler, p2PTask);
        dbOperationTask.action = DbOperationTask.ACTION_CHECK_MD5;
        P2PManager.INSTANCE.runOnCacheThreadPool(dbOperationTask);
    }

    /**
     * Returns false for a path with no dot, since the side-file names cannot be built without an
     * extension.
     */
    private boolean checkP2PFile(String filePath){
        int indexDot = filePath.lastIndexOf(".");
        if(indexDot == -1){
            return false;
        }
        boolean isSuccess = false;
        // 下载文件、.RangeSet 和 .Seek 须同时存在
        boolean isExist = FileUtils.fileExists(filePath);
        String dotRangeSet = filePath.substring(0, filePath.lastIndexOf("."))
                + ".RangeSet";
        boolean isRangeSetExist = FileUtils.fileExists(dotRangeSet);
        String dotSeek = filePath.substring(0, filePath.lastIndexOf("."))
                + ".Seek";
        boolean isSeekExist = FileUtils.fileExists(dotSeek);
        // Example: "/sdcard/dl/a.apk" is ready only when it, "/sdcard/dl/a.RangeSet" and
        // "/sdcard/dl/a.Seek" all exist.
        if(isExist && isRangeSetExist && isSeekExist){
            isSuccess = true;
        }
        return isSuccess;
    }


    /**
     * A listener already in the list is not added twice; the copy-on-write list lets onTasksEmpty
     * iterate while listeners are added.
     */
    public void  setHasTasksListener(IHasTasksListener listener) {
        if(!hasTasksListenerList.contains(listener)){
            hasTasksListenerList.add(listener);
        }
    }

    /**
     * Stops the heartbeat first, then calls hasTasks on each listener; a RemoteException from one
     * listener is caught so the rest are still called.
     */
    private void onTasksEmpty(){
        stopHeartBeat();
        if(hasTasksListenerList.size() == 0){
            return;
        }
        for (IHasTasksListener listener : hasTasksListenerList) {
            try {
                listener.hasTasks();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new list of the current fileIds, so a caller can change it without touching
     * mTasks.
     */
    public List<String> getTasksFileId(){
        List<String> list = new ArrayList<>();
        for(Map.Entry<String,P2PTask> entry : mTasks.entrySet()){
            String fileId = entry.getKey();
            if(!list.contains(fileId)){
                list.add(fileId);
            }
        }
        return list;
    }

    /**
     * The value is cleared when executeTask starts a new task for that fileId.
     */
    public void putIntervalTimeMap(String fileId,int intervalTime){
        intervalTimeMap.put(fileId,intervalTime);
    }

    public boolean checkParams(P2PParams p2PParams){
        return P2PDownloaderUtils.INSTANCE.checkP2PParams(p2PParams);
    }

    public void setIsDeleteFailFile(boolean isDeleteFailFile){
        this.isDeleteFailFile = isDeleteFailFile;
    }

    public boolean getIsDeleteFailFile(){
        return this.isDeleteFailFile;
    }

    public void setUDPPostfixHost(String postfix){
        // The postfix setting is ignored when running inside the com.zalnotix.p2p.service
        // package.
        if(!"com.zalnotix.p2p.service".equals(packageName)){
            this.postfix = postfix;
        }
    }

    public String getUDPPostfixHost(){
        return postfix;
    }

    /**
     * Passes the choice straight to the native layer; no state is kept in this class.
     */
    public void setUDPTracker(boolean isUseUDP){
        javaP2PAPI.UseUdp(isUseUDP);
        Logger.debug(TAG,"isUseUdp " + isUseUDP);
    }

    /**
     * Overrides the result of the library file step; every public entry point reads this flag.
     */
    public void setIsCreateSoFileSuccess(boolean isCreateSoFileSuccess) {
        P2PDownloader.isCreateSoFileSuccess = isCreateSoFileSuccess;
    }
}
