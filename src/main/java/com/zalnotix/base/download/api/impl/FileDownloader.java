/*
 * Runs one file download as a state machine that goes from idle to downloading to finished.
 * start() checks the url, then either hands over a file already saved on disk or starts a P2P
 * transfer, which falls back to HTTP on failure unless p2pOnly is set. Worker progress, start and
 * error signals are posted as messages to a handler bound to the main looper, and the on*
 * callbacks update state and notify every registered listener. Failure and cancel stop both
 * workers and drop queued messages; finish, failure and a non-idle cancel call
 * DownloadManager.refresh. Setters change configuration only while the task is idle.
 */
package com.zalnotix.base.download.api.impl;

import static com.zalnotix.base.download.downloader.DownloadConstants.*;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lordara.base.debug.logger.Logger;
import com.zalnotix.base.download.DownloadListener;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.download.DownloadSession;
import com.zalnotix.base.download.api.DownloadTask;
import com.zalnotix.base.download.api.impl.bean.DownloadWayBean;
import com.zalnotix.base.download.downloader.BaseDownloader;
import com.zalnotix.base.download.downloader.DownloadReporter;
import com.zalnotix.base.download.error.CancelError;
import com.zalnotix.base.download.error.DownloadError;
import com.zalnotix.base.download.error.P2pError;
import com.zalnotix.base.download.error.PrependCancelError;
import com.zalnotix.base.download.error.URLError;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.download.file.DownloadPaths;
import com.zalnotix.base.download.file.FileFinder;
import com.zalnotix.base.download.file.FileInspector;
import com.zalnotix.base.download.http_download_report.event.HttpFail;
import com.zalnotix.base.download.http_download_report.event.HttpStart;
import com.zalnotix.p2p.P2PParams;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

public class FileDownloader extends BaseDownloader {

    private static final String TAG = "FileDownloader";

    /**
     * Read size handed to HttpDownloadWay; it stays 2048 unless a positive value is set while
     * idle.
     */
    private int blockSize = 2048;
    private String saveNameSuffix;  //保存文件名的后缀
    private P2PParams params;
    private boolean prioritized;
    private boolean p2pOnly;
    private boolean p2pPrioritized;
    private String url;     //下载url
    private String md5;     //文件md5值
    private String pkgName; //apk等文件的包名
    private String saveName; //文件名
    private String savePath; //保存路径

    /**
     * Volatile so that a write made on one thread, such as the main-looper path, is seen by start,
     * isIdle and getStatus on another.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Set by onProgress and re-sent by start() while downloading; it is never reset, so a task
     * restarted after a file-id cancel first re-sends the old value.
     */
    private int lastProgress = 0;   //下载进度百分比

    private Context context;
    private Handler handler;
    private DownloadSession session;
    private DownloadWayP2P p2pWay;
    private HttpDownloadWay httpWay;
    private OkHttpClient httpClient;

    /**
     * Copy-on-write lets the callback loops iterate while addListener changes the list, without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The handler runs on the context's main looper, so every message sent through dispatchMessage
     * is handled on the main thread.
     */
    public FileDownloader(Context context, OkHttpClient httpClient, DownloadSession session) {
        this.context = context;
        this.httpClient = httpClient;
        this.session = session;
        handler = new DownloadHandler(context.getMainLooper(), session);
    }

    @Override
    public void start() {
        // The url is checked before the state, so an invalid url reports a failure even for a task
        // that is already downloading or finished.
        if (!FileInspector.checkUrl(url)) {
            reportUrlInvalid();
            return;
        }
        Logger.info(TAG, "downloader status checked.");
        // Any other state value, such as one written by setState, falls through and does
        // nothing.
        switch (state) {
            case STATE_IDLE:
                checkLocalFile();
                break;
            case STATE_DOWNLOADING:
                Logger.info(TAG, url + " is downloading... progress is " + lastProgress);
                dispatchMessage(MSG_PROGRESS, lastProgress, 0, null);
                break;
            case STATE_FINISHED:
                Logger.info(TAG, url + " is download complete...");
                break;
        }
    }

    @Override
    public DownloadTask setSavePath(String path) {
        // Every setter below keeps the current value unless the state is STATE_IDLE, and returns
        // this for chaining.
        savePath = (!isIdle()) ? savePath : path;
        return this;
    }

    @Override
    public DownloadTask setSaveNameSuffix(String suffix) {
        saveNameSuffix = (!isIdle()) ? saveNameSuffix : suffix;
        return this;
    }

    @Override
    public DownloadTask setPrioritized(boolean enabled) {
        prioritized = (!isIdle()) ? prioritized : enabled;
        return this;
    }

    @Override
    public DownloadTask setP2pPrioritized(boolean enabled) {
        p2pPrioritized = (!isIdle()) ? p2pPrioritized : enabled;
        return this;
    }

    @Override
    public DownloadTask setP2pOnly(boolean enabled) {
        p2pOnly = (!isIdle()) ? p2pOnly : enabled;
        return this;
    }

    @Override
    public DownloadTask setP2PParams(P2PParams p2pParams) {
        params = (!isIdle()) ? params : p2pParams;
        return this;
    }

    @Override
    public DownloadTask setUrl(String downloadUrl) {
        url = (!isIdle()) ? url : downloadUrl;
        return this;
    }

    @Override
    public DownloadTask setBlockSize(int size) {
        // A non-positive size is ignored as well: setBlockSize(0) keeps 2048, while
        // setBlockSize(4096) while idle takes effect.
        blockSize = (!isIdle() || size <= 0) ? blockSize : size;
        return this;
    }

    @Override
    public DownloadTask setFileName(String fileName) {
        saveName = (!isIdle()) ? saveName : fileName;
        return this;
    }

    @Override
    public DownloadTask setMd5(String fileMd5) {
        md5 = (!isIdle()) ? md5 : fileMd5;
        return this;
    }

    @Override
    public DownloadTask setPackageName(String packageName) {
        pkgName = (!isIdle()) ? pkgName : packageName;
        return this;
    }

    @Override
    public void addListener(DownloadListener listener) {
        addListener(false, listener);
    }

    /**
     * A null listener or one already present is skipped, but the task is still enqueued with
     * DownloadManager on every call.
     */
    @Override
    public void addListener(boolean clear, DownloadListener listener) {
        if (clear) {
            listeners.clear();
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

        Logger.info(TAG, "download listener list : " + listeners.toString());

        DownloadManager.enqueue(this);
    }

    @Override
    public void startDownload(String url) {      //下载开始
        // State is set before any message is posted, so a start() call made meanwhile takes the
        // downloading branch instead of starting a second transfer.
        state = STATE_DOWNLOADING;
        notifyStart(url);
        dispatchMessage(MSG_PROGRESS, lastProgress, 0, null);
        startP2p();
    }

    private void notifyStart(String path) {
        sendMessage(MSG_START, path);
    }

    @Override
    public void onStart(String url) {
        for (DownloadListener listener : listeners) {
            listener.onStart(session, url);
        }
    }

    @Override
    public void onProgress(int progress) {      //下载进度回报
        // Kept so that start() can replay the latest percentage to listeners added later.
        this.lastProgress = progress;
        for (DownloadListener listener : listeners) {
            listener.onProgress(session, progress);
        }

    }

    @Override
    public void onFinish(File file, int source) {      //下载完成
        // Called directly rather than through the handler, so listeners get 100 before onComplete
        // on the same thread.
        onProgress(100);
        state = STATE_FINISHED;
        boolean isFromExist = false;
        String sourceName = "";
        switch (source) {
            case SOURCE_EXIST:
                sourceName = "EXIST";
                isFromExist = true;
                break;
            case SOURCE_P2P:
                sourceName = "P2P";
                break;
            // No break here: HTTP falls into the UDP branch, keeps the name "HTTP" and also shares
            // the file through p2pWay, while EXIST and P2P results are not shared.
            case SOURCE_HTTP:
                sourceName = "HTTP";
            case SOURCE_UDP:
                if (source == SOURCE_UDP) {
                    sourceName = "UDP";
                }
                if (p2pWay != null) {
                    p2pWay.share(file.getAbsolutePath());
                }
                break;
        }
        Logger.info(TAG, "download success ：" + file.getAbsolutePath() + ", with " + sourceName);

        // The manager is refreshed before listeners run, so the slot is already freed when
        // onComplete is called.
        releaseSlot();
        for (DownloadListener listener : listeners) {
            listener.onComplete(session, file, isFromExist, source);
        }
    }

    @Override
    public void onCancel(final DownloadError error) {
        Logger.error(TAG, url + " fail because of \n" + error.getMessage());
        // For TYPE_FILE_ID the task goes back to idle and returns silently: no slot release and no
        // listener callback.
        state = (getType() == TYPE_FILE_ID) ? STATE_IDLE : STATE_FINISHED;
        // Runs before the idle check, so even a file-id cancel stops both workers and drops queued
        // messages.
        stopAll();
        if (state == STATE_IDLE) {
            return;
        }
        releaseSlot();
        for (DownloadListener listener : listeners) {
            listener.onError(session, url, error, true);
        }
    }

    @Override
    public void onFailure(final DownloadError error) {
        Logger.error(TAG, url + " fail because of \n" + error.getMessage());
        // Always terminal, unlike onCancel; listeners get false as the last argument.
        state = STATE_FINISHED;
        stopAll();
        releaseSlot();
        for (DownloadListener listener : listeners) {
            listener.onError(session, url, error, false);
        }
    }

    @Override
    public DownloadSession getSession() {
        return session;
    }

    @Override
    public void cancel() {
        // Posted through the handler rather than handled in place, so the error is processed on
        // the main looper after messages already queued.
        sendMessage(MSG_ERROR, new CancelError());
    }

    @Override
    public void prependCancel() {
        sendMessage(MSG_CANCEL, new PrependCancelError());
    }

    @Override
    public DownloadTask setState(int state) {
        // Writes the raw value into state; a value outside 0 to 2 makes getStatus return
        // "unknown".
        this.state = state;
        return this;
    }

    @Override
    public boolean isDownloading() {
        return (state == STATE_DOWNLOADING);
    }

    @Override
    public boolean isFinished() {
        return (state == STATE_FINISHED);
    }

    @Override
    public String getFileName() {
        return url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public String getStatus() {
        switch (state) {
            case STATE_IDLE:
                return "wait";
            case STATE_DOWNLOADING:
                return "downloading";
            case STATE_FINISHED:
                return "over";
            default:
                return "unknown";
        }
    }

    @Override
    public boolean isP2pPrioritized() {
        return p2pPrioritized;
    }

    @Override
    public boolean isPrioritized() {
        return prioritized;
    }

    private void sendMessage(int msgType, Object obj) {
        dispatchMessage(msgType, 0, 0, obj);
    }

    private void dispatchMessage(int msgType, int arg0, int arg1, Object obj) {
        // arg0 and arg1 become Message.arg1 and arg2; progress travels in arg0, and the payload
        // (path, file or error) travels in obj.
        handler.obtainMessage(msgType, arg0, arg1, obj).sendToTarget();
    }

    private boolean isIdle() {
        return state == STATE_IDLE;
    }

    private void releaseSlot() {
        DownloadManager.refresh();
    }

    private void stopAll() {
        stopWorkers();
        // A null token removes every pending message and callback on this handler, including those
        // the workers posted through the same handler passed in DownloadWayBean.
        handler.removeCallbacksAndMessages(null);
    }

    private void stopWorkers() {
        if (p2pWay != null) {
            p2pWay.cancel();
        }

        if (httpWay != null) {
            httpWay.cancel();
        }
    }

    private void notifyFail(BaseDownloader downloader, DownloadError error) {
        sendMessage(MSG_ERROR, error);
        if (downloader != null) {
            DownloadReporter.getInstance().report(new HttpFail(downloader, error));
        }
    }

    private void checkLocalFile() {
        // The name must be final before the lookup and before createBean copies it into the worker
        // beans.
        resolveSavePath();
        Logger.info(TAG, url + " try to find the file in download path ...");
        File file = FileFinder.locateFile(context, saveName, savePath, md5, pkgName, false);
        if (file != null && file.exists()) {
            Logger.info(TAG, url + " don't need to download, the file has in download path ...");
            dispatchMessage(MSG_FILE_EXISTS, 0, 0, file);
        } else {
            Logger.warn(TAG, url + " not find the file in download path，need to download ...");
            // Passes url to startDownload, which arrives at listeners as the MSG_START payload.
            startDownload(url);
        }
    }

    private void resolveSavePath() {
        // With P2P params of positive size, any name set earlier is replaced. Otherwise, a name
        // "a.apk" with suffix ".tmp" becomes "a.apk.tmp".
        if (params != null && params.size > 0) {
            saveName = DownloadPaths.buildFileNameWithSuffix(url, params, saveNameSuffix);
        } else if (TextUtils.isEmpty(saveName)) {
            saveName = DownloadPaths.buildFileNameWithSuffix(url, params, saveNameSuffix);
        } else if (!TextUtils.isEmpty(saveNameSuffix) && !saveName.endsWith(saveNameSuffix)) {
            // Appended only when missing, so a second resolve on a kept name leaves it as is.
            saveName = saveName + saveNameSuffix;
        }
    }

    private void reportUrlInvalid() {
        String cause = " url is " + url + "\n" +
                " url is invalid , can't request\n" +
                " cause by null";
        // Passes this task, so notifyFail also reports an HttpFail event.
        notifyFail(FileDownloader.this, new URLError(DownloadHelper.wrapInBrackets(cause)));
    }

    private DownloadWayBean createBean() {
        // Builds a new bean on each call from the current field values; P2P and HTTP each get
        // their own bean.
        return new DownloadWayBean(context, url, handler, md5, pkgName, saveName, savePath, FileDownloader.this);
    }

    private void startP2p() {
        Logger.info(TAG, url + " ****** start download ******");
        p2pWay = new DownloadWayP2P(createBean(), params);
        p2pWay.execute(new DownloadCallbackAdapter() {
            @Override
            public void onProgress(int progress) {
                // P2P progress goes through the handler rather than straight to onProgress.
                dispatchMessage(MSG_PROGRESS, progress, 0, null);
            }

            @Override
            public void onSuccess(String path) {
                // Completion is left to the worker's verifyAndComplete, tagged SOURCE_P2P for
                // onFinish.
                p2pWay.verifyAndComplete(FileDownloader.this, new File(path), SOURCE_P2P);
            }

            @Override
            public void onFail(String errorCause) {
                fallbackToHttp(errorCause);
            }
        });
    }

    private void fallbackToHttp(String errorCause) {
        // With p2pOnly, a P2P failure ends the task with a P2pError and HTTP is never tried.
        if (p2pOnly) {
            sendMessage(MSG_ERROR, new P2pError(DownloadHelper.wrapInBrackets(errorCause)));
        } else {
            // p2pWay is set here because this is reached only from the P2P callback.
            Logger.warn(TAG, p2pWay.config.url + " | p2p switch to http because " + errorCause);
            startHttp();
        }
    }

    private void startHttp() {
        httpWay = new HttpDownloadWay(createBean(), FileDownloader.this, httpClient, blockSize);
        httpWay.execute(new DownloadCallbackAdapter() {
            @Override
            public void onStart() {
                // Starts the timing and progress used in the HttpStart report from zero for the
                // HTTP attempt.
                setStartTime(System.currentTimeMillis());
                setProgress(0);
                // With a P2P fileId, the reporter fields carry that fileId and size; otherwise
                // both are cleared, making getType return TYPE_URL.
                if (p2pWay != null && DownloadHelper.hasFileId(p2pWay.getParams())) {
                    setFileId(p2pWay.getParams().fileId);
                    // The P2P size is narrowed to int to fit the reporter's fileSize field.
                    setFileSize((int) p2pWay.getParams().size);
                } else {
                    setFileId(null);  //并不是通过fileId下载，所以清空fileId
                    setFileSize(0);   //并不是通过fileId下载，所以置空fileid的size
                }
                DownloadReporter.getInstance().report(new HttpStart(FileDownloader.this));
            }

            @Override
            public void onProgress(int progress) {
                dispatchMessage(MSG_PROGRESS, progress, 0, null);
            }

            @Override
            public void onSuccess(String path) {
                httpWay.verifyAndComplete(FileDownloader.this, new File(path), SOURCE_HTTP);
            }
        });
    }
}
