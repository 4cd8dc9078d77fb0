/*
 * Fetches patch metadata from the update API and turns a response into a file handed to Tinker. On
 * the IO thread, requestHotPatch either shows the patch dialog when the last patch succeeded or
 * sends a GET with HotPatchReqParam. onHttpSuccess saves the response and scans the per-timestamp
 * cache directories for a file with a matching MD5, applying it directly if found. Otherwise it
 * starts a download into a fresh directory. PatchDownloadListener prunes older directories and
 * applies the downloaded file, or on error appends the message to the stored response and reports
 * DOWNLOAD_FAIL.
 */
package com.lordara.base.hotpatch;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lordara.base.app.BaseApplication;
import com.lordara.base.app.BaseApplicationLike;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.hotpatch.bean.HotPatchReqParam;
import com.lordara.base.hotpatch.bean.HotPatchRsp;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.Md5Utils;
import com.lordara.base.util.RomUtils;
import com.lordara.base.version.support.PathUtils;
import com.zalnotix.base.download.DownloadListener;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.http.HttpManager;
import com.zalnotix.base.http.core.RequestEncoder;
import com.zalnotix.base.http.request.GetRequest;
import com.zalnotix.base.http.request.error.HttpError;
import com.zalnotix.base.http.request.upload.UpdateStore;
import com.zalnotix.base.reporter.EventReporter;

import java.io.File;

/**
 * Acts as its own RequestEncoder and passes itself to execute.
 */
class HotPatchRequest extends GetRequest implements RequestEncoder {

    @Override
    protected String getSecondDomainName() {
        // TV platforms use the "hwapk" second-level domain and all others use "up".
        return RomUtils.isTvPlatform()?"hwapk":"up";
    }

    @Override
    protected String getDomainName() {
        return HttpManager.getInstance().getHost();
    }

    @Override
    public String getApi() {
        return "/v3/update/patch";
    }

    public void requestHotPatch() {
        // Captured outside the Runnable because inside it `this` refers to the anonymous Runnable.
        final RequestEncoder requestEncoder = this;
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                // The flag is set by HotPatchResultService after a successful patch and reset at
                // the start of each result.
                boolean isSuccess = HotPatchManager.getHotPatchSp().getBoolean(HotPatchManager.KEY_HOTPATCH_IS_SUCCESS);
                if (!isSuccess) {
                    HotPatchRequest.this.setParamObject(new HotPatchReqParam());
                    // The update time is marked before the request is executed.
                    UpdateStore.markUpdateTime();
                    HotPatchRequest.this.execute(requestEncoder, HotPatchRsp.class);
                } else {
                    // The activity may be null if it was never set or has been collected.
                    BaseApplicationLike.getInstance().showHotPatchDialog(HotPatchManager.forceHotPatch, HotPatchManager.getActivity());
                }
            }
        }, true);
    }

    @Override
    public void onHttpSuccess(String url, final Object response) {
        BaseApplicationLike.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                // Records 200 before the null check, so an empty body still counts as a 200
                // update.
                UpdateStore.setUpdateType(200);
                HotPatchRsp hotPatchRsp = (HotPatchRsp) response;
                // Without a response nothing is saved and no download starts.
                if (null == hotPatchRsp) {
                    return;
                }

                UpdateStore.setPatchVersion(hotPatchRsp.patchVersion);

                Logger.i(HotPatchManager.TAG, "now there is a new hotpatch, it's ：" + hotPatchRsp.toString());

                Application context = BaseApplicationLike.getContext();
                //保存当前最新补丁包信息
                HotPatchManager.getHotPatchSp().putString2(HotPatchManager.KEY_HOTPATCH_RSP, EventReporter.GSON.toJson(hotPatchRsp));

                // Each response gets a new directory named by the current time in milliseconds
                // under "hotpatch"; an empty path stops all patch work.
                String saveDirPath = PathUtils.createCacheSubDir(context,
                        "hotpatch" + File.separator + System.currentTimeMillis(), 0L);
                if (TextUtils.isEmpty(saveDirPath)) {
                    Logger.e(HotPatchManager.TAG,
                            "there is failed to create save the path of hot patch , so it can't do the hot patch then return !");
                    return;
                }

                // The parent is the shared "hotpatch" directory, so the scan covers every earlier
                // timestamp directory as well as the new, still empty one.
                String patchParent = new File(saveDirPath).getParent();
                File[] cachePatchFiles = PathUtils.listFilesIn(context, patchParent);
                for (File cachePatchFile : cachePatchFiles) {
                    if (cachePatchFile.isDirectory()) {
                        File[] patchFiles = PathUtils.listFilesIn(context, cachePatchFile.getAbsolutePath());
                        for (File patchFile : patchFiles) {
                            String patchAbsPath = patchFile.getAbsolutePath();
                            File patch = patchFile;
                            if (!patch.isFile()) {
                                continue;
                            }
                            // A matching MD5 means the patch is already on disk. Its permissions
                            // are fixed only if it is not readable or not writable, then it is
                            // applied and no download happens.
                            if (Md5Utils.md5EqualsIgnoreCase(patchAbsPath, hotPatchRsp.md5)) {
                                boolean isFileChmodOk = true;
                                if (!patch.canRead() || !patch.canWrite()) {
                                    isFileChmodOk = FileUtils.fixPermissions(context, patch);
                                }
                                Logger.d(HotPatchManager.TAG, "the patch is exit , then it will not download !!");
                                Logger.d(HotPatchManager.TAG, "now loading the hotpatch is " + patchAbsPath
                                        + " , and change file mode success is " + isFileChmodOk);
                                HotPatchManager.applyPatch(patchAbsPath);
                                return;
                            }
                        }
                    }
                }
                try {
                    // A p2p file ID selects a prioritized p2p download; otherwise a plain
                    // unprioritized one is used. Any exception here is only printed, and no report
                    // is sent.
                    DownloadSession downloadSession = DownloadManager.createTask(hotPatchRsp.url);
                    if (DownloadHelper.hasFileId(hotPatchRsp.p2p)) {
                        downloadSession.setP2PParams(hotPatchRsp.p2p).setPrioritized(true);
                    } else {
                        downloadSession.setPrioritized(false);
                    }
                    // Saves into the new timestamp directory, attaches the expected MD5, and uses
                    // a listener that continues the flow.
                    downloadSession.setSavePath(saveDirPath).setMd5(hotPatchRsp.md5).addListener(new PatchDownloadListener(hotPatchRsp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    public void onHttpError(String url, int code, HttpError er) {
        Logger.e(HotPatchManager.TAG, "there is no hotpatch，the erroe code is " + code);
        // The error code becomes the update type; the stored response is not changed and no event
        // is reported.
        UpdateStore.setUpdateType(code);
    }

    private class PatchDownloadListener implements DownloadListener {
        private HotPatchRsp patchRsp;

        PatchDownloadListener(HotPatchRsp patchRsp) {
            this.patchRsp = patchRsp;
        }

        @Override
        public void onStart(DownloadSession downloadSession, String url) {

        }

        @Override
        public void onProgress(DownloadSession downloadSession, int percent) {
            if (Logger.isDebugEnabled()) {
                Logger.d(HotPatchManager.TAG, "hotpatch download process is " + percent + "%");
            }
        }

        @Override
        public void onComplete(final DownloadSession session, final File downloadedFile, boolean fromCache, int code) {
            BaseApplicationLike.runOnIOThread(new Runnable() {
                @Override
                public void run() {
                    // Without a file on disk there is nothing to apply, and nothing is reported.
                    if (downloadedFile == null || !downloadedFile.exists()) {
                        return;
                    }

                    Logger.i(HotPatchManager.TAG, "hotpatch download success!!");
                    //修改权限，让系统可以读取到这个文件
                    Context context = BaseApplication.getContext();
                    boolean isFileChmodOk = FileUtils.fixPermissions(context, downloadedFile);
                    // The file's own timestamp directory is kept, and every other entry in its
                    // parent, the hotpatch root, is removed.
                    String tempDirPath = downloadedFile.getParent();
                    String cacheDirPath = new File(tempDirPath).getParent();
                    deleteOldDirs(tempDirPath, cacheDirPath);
                    // Checked again after pruning, so only a file that is still present is handed
                    // to Tinker.
                    if (downloadedFile.exists()) {
                        final String patchAbsPath = downloadedFile.getAbsolutePath();
                        Logger.d(HotPatchManager.TAG, "now loading the hotpatch is " + patchAbsPath
                                + " , and change file mode success is " + isFileChmodOk);
                        HotPatchManager.applyPatch(patchAbsPath);
                    }
                }

                // Compares absolute path strings and deletes each entry of the root whose path
                // differs from the newest directory.
                private void deleteOldDirs(String newestTempDirPath, String cacheDirPath) {

                    File[] tempDirs = PathUtils.listFilesIn(BaseApplicationLike.getContext(), cacheDirPath);
                    for (File dir : tempDirs) {
                        String tempPath = dir.getAbsolutePath();
                        if (!TextUtils.equals(newestTempDirPath, tempPath)) {
                            //保留最新下载的补丁包，清除老的补丁包。
                            Logger.e(HotPatchManager.TAG, "delete old hotpatch dir is " + tempPath);
                            FileUtils.deleteDir(dir);
                        }
                    }
                }
            }, true);
        }

        @Override
        public void onError(DownloadSession downloadSession, final String url, final DownloadError downloadError, final boolean isCancel) {
            BaseApplicationLike.runOnIOThread(true, new Runnable() {
                @Override
                public void run() {
                    String errorMsg = "hotpatch download fail ，the errorMsg is " + downloadError.toString()
                            + " isCancel by prepend : " + isCancel + " \n url is " + url;
                    Logger.e(HotPatchManager.TAG, errorMsg);
                    // The message must be stored first, because reportResult reads errorMsg back
                    // from preferences to build the event.
                    HotPatchManager.updateErrorMsg(errorMsg, true);
                    HotPatchManager.reportResult(PatchLogger.DOWNLOAD_FAIL);
                }
            });
        }
    }
}
