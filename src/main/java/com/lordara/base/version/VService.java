/*
 * Hosts the update binder: a remote caller checks for a new version, then starts a download whose
 * progress, success or failure goes to one registered IVListener at a time. A start command
 * carrying the isV extra runs the same flow unattended through execute(), which checks, downloads
 * on a positive answer and hands the finished APK to InstallManager. State held in the binder
 * (isUpdating, mProgress, mAppVInfo, the listener and the pending check request) ties the calls
 * together: start() sets isUpdating, and failTask, the download success path or cancel() clear it.
 * Progress, failure text and the saved path are also sent as a package-local status broadcast.
 * Download start, success and failure are reported with the current and target version codes.
 */
package com.lordara.base.version;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.install.InstallManager;
import com.lordara.base.util.AppUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.version.bean.AppInfo;
import com.lordara.base.version.bean.AppVInfo;
import com.lordara.base.version.dialog.VersionDebugDialog;
import com.lordara.base.version.listener.ICheckResultListener;
import com.lordara.base.version.listener.IVListener;
import com.lordara.base.version.support.PathUtils;
import com.lordara.base.version.udp.VersionReporter;
import com.lordara.base.version.udp.event.DownloadFail;
import com.lordara.base.version.udp.event.DownloadStart;
import com.lordara.base.version.udp.event.DownloadSuccess;
import com.zalnotix.base.download.DownloadListener;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.base.download.error.IOError;
import com.zalnotix.p2p.util.P2PFileUtils;

import java.io.File;

public class VService extends Service {

    /**
     * Boolean extra read by onStartCommand; when true the service runs a full unattended check,
     * download and install.
     */
    public static final String EXTRA_IS_V = "isV";
    protected static final String TAG = "VManager";

    /**
     * Created once in the constructor and returned to every bind, so all bound clients and
     * onStartCommand share the same update state.
     */
    protected IVService.Stub binder;

    public VService() {
        binder = createBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as no update request.
        boolean isV = intent != null && intent.getBooleanExtra(EXTRA_IS_V, false);
        Logger.info(TAG, "onStartCommand isV : " + isV);
        if (isV) {
            runUpdate();
        }

        // START_NOT_STICKY: if the process is killed, Android does not recreate the service until
        // it is started again.
        return START_NOT_STICKY;
    }

    private void runUpdate() {
        try {
            // Called directly on the local binder object; a RemoteException is only printed and
            // the command still returns normally.
            binder.execute();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the stub whose fields hold all update state; a subclass can override this to supply a
     * different binder.
     */
    protected IVService.Stub createBinder() {
        return new IVService.Stub() {

            // The single listener that receives download events; replaced through setVListener,
            // which also tells the previous one onStop.
            volatile IVListener mVListener;
            // Highest progress forwarded for the running download; failTask and the success path
            // reset it to 0, so a later download starts counting from zero.
            volatile int mProgress;

            /**
             * 标记是否有升级任务运行中
             */
            volatile boolean isUpdating;

            // The last check request, kept so that a new check can cancel it before starting
            // another.
            private VersionCheckRequest mVCheckRequest;
            // Version info of the download in progress; set in start(), cleared in cancel(), and
            // handed to check() callers while an update runs.
            private volatile AppVInfo mAppVInfo;

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                try {
                    try {
                        return super.onTransact(code, data, reply, flags);
                    } catch (RuntimeException e) {
                        Logger.error(TAG, "Unexpected remote exception");
                        e.printStackTrace();
                        throw e;
                    }
                } catch (Throwable t) {
                    return false;
                }
            }

            @Override
            public void check(ICheckResultListener listener, boolean isDebug) throws RemoteException {
                Logger.debug(TAG, "isUpdating = " + isUpdating);
                if (isUpdating && !BaseApplicationLike.getApplicationHelper().isRecheckAllowed()) {
                    setVListener(null);
                    listener.onProgress(mAppVInfo);
                    return;
                }
                VersionCheckRequest request = mVCheckRequest;
                if (request != null) request.cancel();

                mVCheckRequest = new VersionCheckRequest(
                        getApplicationContext(),
                        new AppInfo(getApplicationContext()),
                        listener
                ).start();
            }

            @Override
            public void setVListener(IVListener vListener) {
                try {
                    if (vListener != null) {
                        vListener.onStart();
                        vListener.onProgress(mProgress);
                    }
                    if (mVListener != null) mVListener.onStop();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                this.mVListener = vListener;
                Logger.debug(TAG, "mVListener change to " + mVListener);
            }

            @Override
            public void killMySelf() throws RemoteException {
                try {
                    boolean isvProcess = VersionManager.getInstance().isVProcess(VService.this.getApplicationContext());
                    Logger.debug(TAG, "killMySelf , isVProcess : " + isvProcess);
                    VService.this.stopSelf();
                    if (isvProcess) BaseApplicationLike.killCurrProcess(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void execute() throws RemoteException {
                final IVListener vListener = new IVListener.Stub() {
                    @Override
                    public void onStart() throws RemoteException {
                        // Nothing to do.
                    }

                    @Override
                    public void onProgress(int progress) throws RemoteException {
                        // Nothing to do.
                    }

                    @Override
                    public void onSucceed(String apkPath) throws RemoteException {
                        // Receives the absolute path of the downloaded file from notifySuccess.
                        InstallManager.installApk(apkPath);
                    }

                    @Override
                    public void onFailed(String msg) throws RemoteException {
                        // Nothing to do.
                    }

                    @Override
                    public void onStop() throws RemoteException {
                        // Nothing to do.
                    }
                };

                final ICheckResultListener checkResultListener = new ICheckResultListener.Stub() {
                    @Override
                    public void onStart() throws RemoteException {
                        // Nothing to do.
                    }

                    @Override
                    public void onProgress(AppVInfo info) throws RemoteException {
                        // Nothing to do.
                    }

                    @Override
                    public void onYes(AppVInfo info) throws RemoteException {
                        // Makes vListener the active listener and begins the download; if an
                        // update is already running, it keeps going and reports to vListener from
                        // now on.
                        start(vListener, info);
                    }

                    @Override
                    public void onNo(int state) throws RemoteException {
                        // Nothing to do.
                    }
                };

                check(checkResultListener, true);
            }

            @Override
            public synchronized void start(IVListener vListener, final AppVInfo info) throws RemoteException {
                setVListener(vListener);
                if (isUpdating) return;

                isUpdating = true;
                mAppVInfo = info;
                execute(info);
            }

            @Override
            public void cancel() {
                isUpdating = false;
                if (mAppVInfo != null) {
                    DownloadManager.cancel(mAppVInfo.download);
                    Logger.debug(TAG, "cancel update app info\n" + mAppVInfo.toJson());
                }
                Logger.debug(TAG, "cancel updating, isUpdating = " +
                        isUpdating
                );
                mAppVInfo = null;
            }

            // Resolves the save directory, then creates a download task that is checked against
            // info.md5 and driven by the listener below. If no directory is available, the task
            // fails on the UI thread with an IOError message, and neither a download nor a start
            // report happens.
            private void execute(final AppVInfo info) {
                String updateDir = null;
                String errMsg = null;

                try {
                    updateDir = PathUtils.getUpdateDir(getApplicationContext());
                } catch (Exception e) {
                    errMsg = e.getMessage();
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(updateDir)) {
                    final String message;


                    // The exception text is wrapped in an IOError only when there is any;
                    // otherwise IOError's own message is used.
                    if (TextUtils.isEmpty(errMsg)) message = new IOError().getMessage();
                    else message = new IOError(errMsg).getMessage();

                    BaseApplicationLike.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                failTask(message);
                            }
                        }
                    );

                    return;
                }

                // When info came from VersionCheckRequest, p2p is already non-null because the
                // check fills in a default.
                DownloadManager.createTaskWithParams(info.download, info.p2p).setMd5(info.md5)
                    .setSavePath(updateDir).addListener(
                        new DownloadListener() {
                            @Override
                            public void onStart(DownloadSession session, String url) {
                            }

                            @Override
                            public void onProgress(DownloadSession session, int progress) {
                                updateProgress(progress);
                            }

                            private void updateProgress(int progress) {
                                // Only increases are forwarded. With mProgress at 40, a callback
                                // of 35 or 40 is dropped, while 41 updates the field, the listener
                                // and the status broadcast.
                                if (mProgress < progress) {
                                    mProgress = progress;
                                    if (mVListener != null) {
                                        try {
                                            mVListener.onProgress(mProgress);
                                        } catch (RemoteException remote) {
                                            remote.printStackTrace();
                                        }
                                    }

                                    // The broadcast task reads mProgress when it runs, so it may
                                    // carry a later value than the one that triggered it.
                                    BaseApplicationLike.runOnIOThread(
                                        true,
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                sendStatusBroadcast(String.valueOf(mProgress));
                                            }
                                        }
                                    );
                                }
                            }

                            @Override
                            public void onError(DownloadSession session, String url, DownloadError error, boolean isCancel) {
                                // Reports and broadcasts the failure off-thread, then tells the
                                // listener and resets isUpdating and mProgress. A cancelled
                                // download takes the same path, because isCancel is not checked.
                                final String message = error.getMessage();
                                reportFailure(message);
                                failTask(message);
                            }

                            private void reportFailure(final String message) {

                                BaseApplicationLike.runOnIOThread(
                                    true,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Read inside the IO task, so the failure report pairs
                                            // the installed version code with the target code from
                                            // info.
                                            int currVCode = AppUtils.getVersionCode(getApplicationContext());
                                            int nextVCode = info.versionCode;

                                            VersionReporter.getInstance()
                                                    .report(
                                                            getApplicationContext(),
                                                            new DownloadFail(getApplicationContext(), message),
                                                            currVCode,
                                                            nextVCode
                                                    );

                                            sendStatusBroadcast(message);
                                        }
                                    }
                                );
                            }


                            @Override
                            public void onComplete(final DownloadSession session, final File resultFile, final boolean fromCache, final int source) {
                                // The success report runs asynchronously, while notifySuccess
                                // tells the listener right away.
                                reportDownloadSuccess(fromCache, resultFile);
                                notifySuccess(resultFile);
                            }

                            private void notifySuccess(File resultFile) {
                                try {
                                    if (mVListener != null) {
                                        // Forces progress to 100 before onSucceed, since the last
                                        // progress callback may have been lower.
                                        mVListener.onProgress(100);
                                        mVListener.onSucceed(resultFile.getAbsolutePath());
                                    }
                                } catch (RemoteException remote) {
                                    remote.printStackTrace();
                                }

                                // Cleared only after the listener calls, so isUpdating is still
                                // true while onSucceed runs; in execute()'s flow that is where the
                                // APK gets installed.
                                isUpdating = false;
                                mProgress = 0;

                                final File file = resultFile;
                                BaseApplicationLike.runOnIOThread(
                                    true,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                sendStatusBroadcast(file.getAbsolutePath());

                                                // Hands the result file to
                                                // PathUtils.cleanOtherFiles; exceptions from it or
                                                // from the broadcast are swallowed.
                                                PathUtils.cleanOtherFiles(file);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                );
                            }

                            private void reportDownloadSuccess(final boolean fromCache, final File resultFile) {
                                BaseApplicationLike.runOnIOThread(
                                    true,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            int currVCode = AppUtils.getVersionCode(getApplicationContext());
                                            int nextVCode = info.versionCode;
                                            VersionReporter.getInstance()
                                                    .report(
                                                            getApplicationContext(),
                                                            new DownloadSuccess(resultFile.getAbsolutePath()),
                                                            currVCode,
                                                            nextVCode
                                                    );

                                            // Only a result served from cache starts
                                            // cleanOldFiles, which runs as a further IO task.
                                            if (fromCache) {
                                                cleanOldFiles(resultFile);
                                            }
                                        }

                                        void cleanOldFiles(final File resultFile) {

                                            BaseApplicationLike.runOnIOThread(
                                                true,
                                                new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        for (File f : PathUtils.listFilesIn(
                                                                getApplicationContext(),
                                                                resultFile.getParent()
                                                        )) {
                                                            String path = f.getAbsolutePath();
                                                            // In the result's directory, a file is deleted only
                                                            // if it is a regular file, ends in .vtd, and
                                                            // Md5Utils.md5EqualsIgnoreCase with info.md5 is
                                                            // false; so a .vtd that matches the expected hash is
                                                            // kept.
                                                            if (
                                                                    !f.isFile() ||
                                                                            !path.endsWith(".vtd") ||
                                                                            Md5Utils.md5EqualsIgnoreCase(path, info.md5)
                                                                    ) continue;

                                                            P2PFileUtils.INSTANCE.deleteFile(path);
                                                        }
                                                    }
                                                }
                                            );
                                        }
                                    }
                                );
                            }

                            // Limited by setPackage to receivers in this app listening for the
                            // debug dialog's statusAction; the status is a progress number, an
                            // error message or the result path.
                            void sendStatusBroadcast(String status) {
                                Intent intent = new Intent(VersionDebugDialog.statusAction);
                                intent.putExtra("status", status);
                                intent.setPackage(getPackageName());
                                getApplicationContext().sendBroadcast(intent);
                            }

                        }
                    );

                // The start event is reported on the calling thread after the task is set up, and
                // only when a save directory was found.
                int currVCode = AppUtils.getVersionCode(getApplicationContext());
                int nextVCode = info.versionCode;
                VersionReporter.getInstance()
                        .report(getApplicationContext(), new DownloadStart(), currVCode, nextVCode);
            }

            // Shared by the no-directory path (run on the UI thread) and download errors; it tells
            // the listener and clears isUpdating so a new start() can run.
            void failTask(String message) {
                if (mVListener != null) {
                    try {
                        mVListener.onFailed(message);
                    } catch (RemoteException remote) {
                        remote.printStackTrace();
                    }
                }

                isUpdating = false;
                mProgress = 0;
            }

        };
    }

}
