/*
 * Downloads one file over HTTP with OkHttp in two asynchronous steps. execute checks connectivity
 * and the save directory, then sends a first GET with Range bytes=0-; its HeadCallback reads
 * Accept-Ranges and Content-Length into totalFileSize. From these it either completes from a
 * verified local file, resumes from the local file's length, or deletes the local file and starts
 * at 0, and then sends the real GET through startRangeDownload. RangeGetCallback streams that body
 * into the file and reports progress and success to the listener. cancel aborts the call held in
 * the shared field, and the volatile canceled flag turns the resulting failures into cancel
 * handling.
 */
package com.zalnotix.base.download.api.impl;

import android.text.TextUtils;

import com.lordara.base.bean.NetworkErrorCodes;
import com.lordara.base.debug.logger.Logger;
import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.FileUtils;
import com.lordara.base.util.LogUtils;
import com.lordara.base.util.NetworkUtils;
import com.zalnotix.base.download.DownloadManager;
import com.zalnotix.base.download.api.impl.bean.DownloadWayBean;
import com.zalnotix.base.download.downloader.BaseDownloader;
import com.zalnotix.base.download.downloader.DownloadConstants;
import com.zalnotix.base.download.downloader.DownloadReporter;
import com.zalnotix.base.download.error.HttpError;
import com.zalnotix.base.download.error.HttpHeadError;
import com.zalnotix.base.download.error.HttpIOError;
import com.zalnotix.base.download.error.HttpStatusCodeError;
import com.zalnotix.base.download.error.IOError;
import com.zalnotix.base.download.file.DownloadHelper;
import com.zalnotix.base.download.file.FileInspector;
import com.zalnotix.base.download.http_download_report.event.HttpCancel;
import com.zalnotix.base.http.request.util.HttpClientManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：使用http方式下载
 */

public class HttpDownloadWay extends BaseDownloadWay {

    /**
     * Fixed User-Agent header sent by both the first request and the range request.
     */
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36";

    //请求返回码
    private int statusCode;
    //是否已经取消下载
    private volatile boolean canceled;
    //请求客户端
    private OkHttpClient client;
    //当前请求
    private Call call = null;

    //文件总大小
    private long totalFileSize = 0;

    /**
     * Task passed to notifyFail for failures from execute, the save-path checks and HeadCallback,
     * and handed on as the task of the range request.
     */
    private FileDownloader taskInfo;

    /**
     * Set by execute. Every use checks it for null first, so execute may be given null.
     */
    private DownloadCallbackAdapter progressListener;

    /**
     * Size of the read buffer used when copying the response body. The constructor value replaces
     * the 2048 default.
     */
    private int bufferSize = 2048;

    public HttpDownloadWay(DownloadWayBean config, FileDownloader taskInfo, OkHttpClient client, int bufferSize) {
        super(config);
        this.taskInfo = taskInfo;
        this.client = client;
        this.bufferSize = bufferSize;
        // Extends the inherited log tag with a suffix for this download way.
        tag += "_DownloadWayHttp";
    }

    @Override
    public void execute(DownloadCallbackAdapter progressListener) {
        // Stored first so the callbacks running on OkHttp threads can report progress and success.
        this.progressListener = progressListener;
        if (progressListener != null) {
            // onStart fires before the network and save-path checks, so a listener may see onStart
            // followed directly by a failure reported through notifyFail.
            progressListener.onStart();
        }
        Logger.info(tag, config.url + " download with http...");
        // Both checks report their own failure through notifyFail, so execute only has to return.
        if (!checkNetwork(taskInfo)) {
            return;
        }
        // On a fresh instance totalFileSize is still 0 here, so the space check uses a size of 0.
        // RangeGetCallback repeats the check once the size is known.
        File saveFile = prepareSaveFile();
        if (saveFile == null) {
            return;
        }

        // In debug mode a derived client carrying the shared log interceptor is built for this one
        // call. The original client is left as it is.
        if (DownloadManager.isDebug()) {
            call = client.newBuilder().addNetworkInterceptor(HttpClientManager.getInstance().getLogInterceptor()).build().newCall(buildRequest());
        } else {
            call = client.newCall(buildRequest());
        }
        try {
            // The located file goes to HeadCallback, which decides whether it is reused, resumed
            // or replaced.
            call.enqueue(new HeadCallback(saveFile));
        } catch (Exception e) {
            // An exception thrown synchronously by enqueue is reported as SEND_FAILED through
            // reportError.
            reportError(taskInfo, e, NetworkErrorCodes.SEND_FAILED);
        }
    }

    private void reportError(BaseDownloader task, Exception e, int errCode) {
        String errMsg = e.toString();
        // An IllegalArgumentException whose text mentions a header becomes HttpHeadError. Any
        // other exception becomes a plain HttpError with the given code.
        if (e instanceof IllegalArgumentException && errMsg.contains("header")) {
            notifyFail(task, new HttpHeadError(errMsg, errCode));
        } else {
            notifyFail(task, new HttpError(errMsg, errCode));
        }
    }

    /**
     * 构建首次请求，从响应中获取文件长度和是否支持断点续传
     */
    private Request buildRequest() {
        // Range bytes=0- asks for the whole file but lets a server that supports ranges answer
        // 206, which prepareDownload treats as range support.
        Request request = new Request.Builder()
                .url(addFromParam(config.url))
                .header("User-Agent", USER_AGENT)
                .header("Range", "bytes=0-")
                .header("Connection", "close")
                .get()
                .build();
        return request;
    }

    @Override
    public void cancel() {
        // The flag is set before the in-flight call is cancelled, so the failure this causes in
        // the callbacks is reported as a cancel, not as a download error.
        canceled = true;
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * get请求时的response回调接口
     */
    private class RangeGetCallback implements Callback {
        private BaseDownloader downloadTask;
        //本地已经下载的文件大小
        private long rangeStart;

        public RangeGetCallback(BaseDownloader downloadTask, long rangeStart) {
            this.downloadTask = downloadTask;
            this.rangeStart = rangeStart;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Cancelling the call makes it fail here. With the flag set, this is reported as
            // HttpCancel instead of an error.
            if (canceled) {
                cancelDownload();
                return;
            }
            //定义错误信息
            String errMsg = e.toString();
            //根据异常信息解析错误码
            int errCode = NetworkErrorCodes.codeForException(errMsg);

            // No response arrived, so the code in this message comes from the exception text
            // rather than from an HTTP status.
            String detailMsg = " url(get) is " + config.url + "\n"
                    + " http request fail"
                    + "\n http status code is " + errCode
                    + "\n errMsg is " + errMsg
                    + "\n cause by " + (e.getCause() == null ? "null" : e.getCause().toString());
            notifyFail(downloadTask, new HttpError(DownloadHelper.wrapInBrackets(detailMsg), errCode));
            return;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            OutputStream outputStream = null;
            InputStream inputStream = null;
            ResponseBody body = null;
            try {

                // Stored in the outer field so later error messages in this class include the last
                // status seen.
                statusCode = response.code();

                body = response.body();

                // Only 200 (whole body) and 206 (partial body) are written to disk. Any other
                // status is reported as HttpStatusCodeError.
                if (statusCode == 200 || statusCode == 206) {

                    long len = body.contentLength();
                    Logger.info(tag, "onResponse " + body);
                    Logger.info(tag, "onResponse length " + len);

                    // For 206 the body covers only the remaining range, so the total from the
                    // header step is kept when it is not negative. Example: headers gave 1000 and
                    // the download resumes at 400, so the body length is 600 and totalFileSize
                    // stays 1000. For 200 the body length replaces it.
                    if (statusCode != 200) {
                        totalFileSize = totalFileSize >= 0 ? totalFileSize : len;
                    } else {
                        totalFileSize = len;
                    }

                    // Records the length of this body, which for a resumed 206 is only the
                    // remaining part.
                    downloadTask.setFileSize((int) len);

                    // A negative total means neither step yielded a length. The IOException lands
                    // in the outer catch and is reported as HttpError.
                    if (totalFileSize < 0) {
                        throw new IOException("mTotalFileSize <= 0 , can't download file");
                    }
                    // Rechecked here because totalFileSize is now known, so the free-space test
                    // uses the real size.
                    File file = prepareSaveFile();
                    if (file == null) {
                        throw new IOException("Fail to create the path of save file , can't download file");
                    }
                    // Bytes already on disk, used as an offset in the progress percent. The stream
                    // below appends only when rangeStart is above 0 and the server really answered
                    // 206; otherwise the file is overwritten from the start.
                    long fileLength = file.length();

                    Logger.info(tag, "onResponse file length " + fileLength + "  " + totalFileSize);

                    //获取输入流
                    inputStream = body.byteStream();
                    //获得输出流
                    outputStream = new FileOutputStream(file, rangeStart > 0 && statusCode == 206);

                    byte[] byteArray = new byte[bufferSize];

                    int currentDownSize = 0;
                    int progress = 0;

                    Logger.info(tag, config.url + " write data to " + file.getAbsolutePath());
                    try {
                        int len2 = 0;
                        while ((len2 = inputStream.read(byteArray)) != -1) {
                            outputStream.write(byteArray, 0, len2);
                            currentDownSize += len2;
                            downloadTask.setProgress(currentDownSize);
                            //回调通知进度
                            float curDownProgress = (currentDownSize + fileLength);
                            // Example: 400 bytes on disk plus 200 read, out of 1000, gives (600 /
                            // 1000) * 100 = 60. The float operand keeps the division from
                            // truncating to 0.
                            int newProgress = (int) ((curDownProgress / totalFileSize) * 100);
                            // The listener is called only when the whole-number percent changes,
                            // not on every buffer read.
                            if (newProgress != progress) {
                                progress = newProgress;
                                if (progressListener != null) {
                                    progressListener.onProgress(progress);
                                }
                            }
                        }

                        Logger.info(tag, "onResponse final size " + file.length());

                        // Runs only after the stream reaches end of input without an IOException,
                        // and passes the absolute path of the written file.
                        if (progressListener != null) {
                            progressListener.onSuccess(file.getAbsolutePath());
                        }
                    } catch (IOException e) {
                        // Cancelling the call makes the pending read throw. With the flag set,
                        // this is reported as HttpCancel rather than as an IO error.
                        if (canceled) {
                            cancelDownload();
                            return;
                        }
                        //[下载失败,IO ERROR]
                        String detailMsg = " url is " + config.url + "\n"
                                + " writing data to file fail "
                                + "\n errMsg is " + e.toString()
                                + "\n cause by " + (e.getCause() == null ? null : e.getCause().toString())
                                + "\n http status code is " + statusCode;
                        notifyFail(downloadTask, new HttpIOError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));
                    }

                } else {
                    //[下载失败,http status code error]
                    String detailMsg = " url(get) is " + config.url + "\n"
                            + " http status code is not 200/206 , so will not download file "
                            + "\n http status code is " + statusCode
                            + "\n code dec is " + NetworkErrorCodes.messageForCode(statusCode);
                    notifyFail(downloadTask, new HttpStatusCodeError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));
                }
            } catch (Exception e) {
                //[下载失败,Http Error]
                String detailMsg = " url is " + config.url + "\n"
                        + " downloading fail  "
                        + "\n errMsg is " + e.toString()
                        + "\n cause by " + (e.getCause() == null ? null : e.getCause().toString())
                        + "\n http status code is " + statusCode;
                // Catches anything else thrown above, including the IOExceptions raised for an
                // unknown length or a missing save file.
                notifyFail(downloadTask, new HttpError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));
            } finally {

                // Each close is wrapped separately, so a failing close, or a stream still null on
                // an early error path, does not skip the remaining cleanup.
                try {
                    inputStream.close();
                } catch (Exception e) {
                }

                try {
                    outputStream.close();
                } catch (Exception e) {
                }

                closeResponse(body);
            }

        }

        /**
         * Reports the cancel through DownloadReporter instead of notifyFail.
         */
        private void cancelDownload() {
            DownloadReporter.getInstance().report(new HttpCancel(downloadTask));
        }

    }

    private boolean checkNetwork(BaseDownloader taskInfo) {
        // No request is sent while offline. The failure carries the current statusCode, which
        // stays 0 unless an earlier response set it.
        if (!NetworkUtils.isConnected(config.context)) {
            String detailMsg = " url is " + config.url
                    + " \n errMsg is network not connected , can't download!";
            notifyFail(taskInfo, new HttpError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));
            return false;
        }
        return true;
    }

    /**
     * Adds a fixed from_base query parameter to any URL that HttpUrl can parse. A URL it cannot
     * parse is returned unchanged.
     */
    private String addFromParam(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            return httpUrl.newBuilder().addQueryParameter("from_base", String.valueOf(10104)).toString();
        }
        return url;
    }

    /**
     * Failures while closing, including those from a null body, are ignored.
     */
    private void closeResponse(ResponseBody body) {
        try {
            body.close();
        } catch (Exception e) {
        }

    }

    /**
     * Handles the first request. Although it only reads headers, it is a GET whose body is closed
     * unread.
     */
    private class HeadCallback implements Callback {

        private File localFile;
        /**
         * True only when the server sent exactly Accept-Ranges: bytes.
         */
        private boolean acceptRanges;

        public HeadCallback(File file) {
            this.localFile = file;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Returns without reporting anything, unlike RangeGetCallback, which reports
            // HttpCancel.
            if (canceled) {
                return;
            }
            String errMsg = e.toString();
            int errCode = NetworkErrorCodes.codeForException(errMsg);
            // When the code derived from the exception is 416, the local file is deleted so the
            // next attempt starts from scratch.
            if (errCode == 416) {
                LogUtils.logVerbose(tag, "The local file has error , will delete it ! ");
                //本地文件有问题，可以删除该文件，下次可以重新下载
                if (localFile != null) {
                    FileUtils.deleteFileOrDir(localFile.getAbsolutePath());
                }
            }

            String detailMsg = " url(head) is " + config.url + "\n"
                    + " http request fail"
                    + "\n http status code is " + errCode
                    + "\n errMsg is " + errMsg
                    + "\n cause by " + (e.getCause() == null ? "null" : e.getCause().toString());
            notifyFail(taskInfo, new HttpError(DownloadHelper.wrapInBrackets(detailMsg), errCode));
        }

        @Override
        public void onResponse(Call call, Response response) {
            // The headers are read before the body is closed. Closing releases the connection
            // without downloading the body of this first GET.
            acceptRanges = parseAcceptRanges(response);
            totalFileSize = parseContentLength(response);
            closeResponse(response.body());
            // Checked after closing, so the response is released even when the download was
            // cancelled.
            if (canceled) {
                return;
            }

            prepareDownload(response);
        }

        /**
         * Case-sensitive match against bytes. A missing header gives false.
         */
        private boolean parseAcceptRanges(Response response) {
            boolean result = false;
            try {
                result = TextUtils.equals("bytes", response.header("Accept-Ranges"));
            } catch (NumberFormatException e) {
                Logger.warn(tag, "Fail to get Accept-Ranges from header , errMsg : " + e.toString());
                e.printStackTrace();
            }
            return result;

        }

        /**
         * Returns -1 when Content-Length is missing or not a number, because Long.valueOf with a
         * null or non-numeric string throws NumberFormatException.
         */
        private long parseContentLength(Response response) {
            long contentLength = -1;
            try {
                contentLength = Long.valueOf(response.header("Content-Length"));
            } catch (NumberFormatException e) {
                Logger.warn(tag, "Fail to get Content-Length from header , errMsg : " + e.toString());
                e.printStackTrace();
            }
            return contentLength;
        }

        private void prepareDownload(Response response) {

            Logger.info(tag, "onResponse length " + totalFileSize + " rspCode : " + response.code() + " mHasAcceptRangesBytes : " + acceptRanges);
            // Resuming needs range support (a 206 or Accept-Ranges bytes) and a positive total
            // length. Otherwise the download starts at 0.
            boolean result = ((response.code() == 206) || acceptRanges);
            result = result && (totalFileSize > 0);
            long downloadFileFrom = 0;
            if (result) {
                // A local file that passes the size and verification checks completes the task
                // without a second request.
                if (tryLocalFile(localFile, taskInfo)) {
                    Logger.debug(tag, "The file is exiting, u get file from local!");
                    return;
                }
                if (FileUtils.fileExists(localFile)) {
                    // 本地文件长度
                    long localFileSize = localFile.length();

                    // Example: with a total of 1000, a local file of 1000 or more (one that failed
                    // verification) restarts at 0, while a local file of 400 resumes at 400.
                    if (localFileSize >= totalFileSize) {// 删除本地文件，重新下载
                        downloadFileFrom = 0;
                        Logger.warn(tag, "The local file size >= The http total file size , will download from the beginning!");
                    } else {
                        downloadFileFrom = localFileSize;
                    }
                    Logger.info(tag, "The file contains partial content[" + downloadFileFrom + "/" + totalFileSize + "]");
                } else {
                    downloadFileFrom = 0;
                    Logger.info(tag, "The file is not created, download from the beginning!");
                }
            } else {
                Logger.info(tag, "Fail to get file length, download from the beginning!");
            }
            // Whenever the download starts at 0, any existing file is deleted first.
            if (downloadFileFrom <= 0 && localFile != null && FileUtils.fileExists(localFile)) {
                String filePath = localFile.getAbsolutePath();
                FileUtils.deleteFileOrDir(filePath);
                Logger.warn(tag, "downloadFileFrom <= 0 and delete old file : " + filePath);
            }
            startRangeDownload(taskInfo, downloadFileFrom);
        }
    }

    public boolean tryLocalFile(File file, BaseDownloader task) {
        // All three checks must pass: the file exists, FileInspector's size check against
        // totalFileSize succeeds, and its verify check with the configured md5 and pkgName
        // succeeds.
        if (!FileUtils.fileExists(file) || !FileInspector.hasSize(file, totalFileSize) || !FileInspector.verify(config.context, file, config.md5, config.pkgName, true)) {
            return false;
        }

        // Completes the task through verifyAndComplete, marking SOURCE_EXIST as the source.
        verifyAndComplete(task, file, DownloadConstants.SOURCE_EXIST);

        return true;
    }

    private void startRangeDownload(BaseDownloader task, long downloadFileFrom) {

        // Replacing the call field means cancel now aborts this second request rather than the
        // finished first one.
        if (DownloadManager.isDebug()) {
            call = client.newBuilder().addNetworkInterceptor(HttpClientManager.getInstance().getLogInterceptor()).build().newCall(buildRangeRequest(downloadFileFrom));
        } else {
            call = client.newCall(buildRangeRequest(downloadFileFrom));
        }

        try {
            // rangeStart tells the callback whether it may append to the existing file.
            call.enqueue(new RangeGetCallback(task, downloadFileFrom));
        } catch (Exception e) {
            reportError(task, e, NetworkErrorCodes.SEND_FAILED);
        }

    }

    private Request buildRangeRequest(long downloadFileFrom) {

        Request.Builder builder = new Request.Builder()
                .header("User-Agent", USER_AGENT)
                .header("Connection", "close")
                .url(addFromParam(config.url));

        // At offset 0 no Range header is sent, so the server is asked for the whole file.
        if (downloadFileFrom > 0) {//表示不是从头下载的
            builder.addHeader("Range", "bytes=" + downloadFileFrom + "-");
        }

        // identity asks for an uncompressed body, so the body length and the bytes written match
        // the file's own bytes.
        builder.header("Accept-Encoding", "identity");
        return builder.build();
    }

    /**
     * 准备下载的目标文件.
     * <p>
     * 存储路径的创建、文件存储空间的判断
     *
     * @return 目标文件
     */
    private File prepareSaveFile() {

        // Resolves a default location when none is set. The steps below then report an IOError and
        // return null if the path is empty, cannot be made a directory, or lacks space for
        // totalFileSize.
        initSavePath();

        if (TextUtils.isEmpty(config.savePath)) {
            //[下载失败,创建存储目录失败]
            String detailMsg = " url is " + config.url
                    + "\n initing default save path fail , sd and data can't use!"
                    + "\n http status code is " + statusCode
                    + "\n cause by null";
            notifyFail(taskInfo, new IOError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));
            return null;
        }

        FileUtils.createDir(config.savePath);
        if (!FileUtils.isDirectory(config.savePath)) {
            //[下载失败,创建存储目录失败]
            String detailMsg = " url is " + config.url
                    + "\n creating save path fail , The save path is " + config.savePath
                    + "\n http status code is " + statusCode
                    + "\n cause by null";
            notifyFail(taskInfo, new IOError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));
            return null;
        }
        // The space test uses whatever totalFileSize holds at the time of the call.
        if (CipherUtils.hasAvailableSpace(config.savePath, totalFileSize)) {

            return new File(config.savePath, config.saveName);

        } else {
            //该存储目录没有这么大的存储空间
            String detailMsg = " url is " + config.url
                    + "\n storage not enough "
                    + "\n path is " + config.savePath
                    + "\n totalFileSize is " + totalFileSize
                    + "\n availableBytes is " + CipherUtils.getAvailableBytes(config.savePath)
                    + "\n http status code is " + statusCode
                    + "\n cause by null";
            notifyFail(taskInfo, new IOError(DownloadHelper.wrapInBrackets(detailMsg), statusCode));

            return null;
        }
    }

    /**
     * Overwrites config.savePath, so every later call works with the resolved path.
     */
    private void initSavePath() {
        //自己定义的存储规则，以及外部没有定义存储路径，则放入默认的下载路径
        config.savePath = DownloadHelper.resolveSavePath(config.context, config.savePath);
    }

}
