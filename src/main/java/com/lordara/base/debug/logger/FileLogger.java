/*
 * Logger2 backend that appends each message as a timestamped line to one file and does the writing
 * on a background thread, so callers do not wait for disk I/O. Each call queues a WriteTask on a
 * single-thread executor, so lines land in call order, and each task checks the file size against
 * a shared limit before writing. A path must be set with setLogPath before anything is written;
 * Logger sets it when it switches to file mode. isFull, clear and createShareIntent work on that
 * same path.
 */
package com.lordara.base.debug.logger;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.DateUtils;
import com.lordara.base.util.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger implements Logger2 {

    private static volatile FileLogger sInstance;
    private String logPath;
    /**
     * Static, so the limit is shared across the process; the default 1024 * 1024 bytes is 1 MiB.
     */
    private static long sMaxSize = 1024 * 1024;
    /**
     * Holds the most recently queued task; each task sets it back to null once it has written.
     */
    private WriteTask writeTask;
    /**
     * One worker thread, so tasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static FileLogger getInstance() {
        if (sInstance == null) {
            synchronized (FileLogger.class) {
                if (sInstance == null) {
                    sInstance = new FileLogger();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void verbose(String tag, String msg) {
        // The first argument to write is a one-letter level mark, which gives lines such as
        // "[time] d/Tag: msg".
        write("v", tag, msg);

    }

    @Override
    public void debug(String tag, String msg) {
        write("d", tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        write("i", tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        write("w", tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        write("e", tag, msg);
    }

    public String getLogPath() {
        return logPath;
    }

    public void setMaxSize(long size) {
        // Negative sizes are ignored. Zero is accepted, and then every later write stops at the
        // size check in WriteTask.
        if (size < 0) {
            return;
        }
        sMaxSize = size;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void write(String tag, String subTag, String msg) {
        write(tag, subTag, msg, true);
    }

    public void write(String tag, String subTag, String msg, boolean append) {
        writeTask = new WriteTask(tag, subTag, msg, append);
        executor.execute(writeTask);
    }

    public boolean isStorageReady() {
        // Storage counts as ready when external storage is mounted and CipherUtils reports enough
        // space for a zero-byte requirement.
        return CipherUtils.isExternalStorageMounted() && CipherUtils.hasEnoughSpace(CipherUtils.getExternalStoragePath(), 0);
    }

    public boolean isFull() {
        // Reports full once less than 50 KB of headroom is left. For example, with the 1 MiB
        // default, a 1000 KB file gives 1000 + 50 = 1050 KB, which is more than 1024 KB, so the
        // result is true.
        return FileUtils.getFileSize(getLogPath()) + 50 * 1024 > sMaxSize;
    }

    public void clear() {
        FileUtils.deleteFile(getLogPath());
    }

    /**
     * Returns null when no path is set or the file does not exist yet; Logger.openLogFile turns
     * that null into a toast.
     */
    public Intent createShareIntent() {
        String logPath = getLogPath();
        if (TextUtils.isEmpty(logPath)) {
            return null;
        }
        File file = new File(logPath);
        if (!file.exists()) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "text/plain");
        return intent;
    }


    /**
     * Inner (non-static) class, so it reads the logger's current path and size limit when it runs,
     * not when it was queued.
     */
    class WriteTask implements Runnable {
        String tag;
        String subTag;
        String msg;
        boolean append;

        WriteTask(String tag, String subTag, String msg, boolean append) {
            this.tag = tag;
            this.subTag = subTag;
            this.msg = msg;
            this.append = append;
        }

        @Override
        public void run() {
            // The size check runs on the worker thread at write time. The executor's execute wraps
            // the task in a future, so the exception thrown here is captured in that future and
            // the line is simply not written.
            long fileSize = FileUtils.getFileSize(getLogPath());
            if (fileSize >= sMaxSize) {
                throw new RuntimeException("文件夹已满");
            }
            // The timestamp is taken when the task runs, which can be slightly later than the
            // logging call.
            String timeString = DateUtils.formatDateTime(System.currentTimeMillis());
            FileUtils.writeStringToFile(getLogPath(), "[" + timeString + "] " + tag + "/" + subTag + ": " + msg + "\r\n", append);
            FileLogger.this.writeTask = null;
        }
    }
}
