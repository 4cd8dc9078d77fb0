/*
 * Copies this process's logcat output into rotating files while enabled. getInstance returns the
 * shared helper. init picks a QNRTCLog folder, under external app storage when it is mounted and
 * internal storage otherwise, and starts a background thread. That thread runs logcat, keeps only
 * lines that contain the process id, starts a new file every 3 MiB and deletes the oldest files
 * beyond maxFiles.
 */
package com.qiniu.droid.rtc.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.webrtc.Logging;

public class FileLogHelper {

  private static final String TAG = "FileLogHelper";

  private static FileLogHelper instance = null;

  /**
   * Names use only month, day, hour, minute and second, so two files created in the same second
   * get the same name.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-HH-mm-ss");

  private Context context;

  private int pid;

  private String logDir;

  /**
   * Counts every file in the log folder, including the one just opened.
   */
  private int maxFiles = 3;

  private boolean enabled = false;

  public static synchronized FileLogHelper getInstance() {
    if (null == instance) {
      instance = new FileLogHelper();
    }
    return instance;
  }

  /**
   * With a null context nothing is set and no thread is started.
   */
  public void init(Context context) {
    if (null == context) {
      Logging.e(TAG, "Error: context is null!");
      return;
    }

    this.context = context.getApplicationContext();

    pid = android.os.Process.myPid();
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      logDir = this.context.getExternalFilesDir(null).getPath() + File.separator + "QNRTCLog";
    } else {
      logDir = this.context.getFilesDir().getAbsolutePath() + File.separator + "QNRTCLog";
    }
    Logging.i(TAG, TAG + " init, log file path: " + logDir);

    // Each call to init starts a further thread.
    new LogDumpThread().start();
  }

  public void setEnabled(boolean enable) {
    enabled = enable;
    Logging.i(TAG, "Log file is " + (enabled ? "enabled" : "disabled"));
  }

  public void setMaxFiles(int files) {
    maxFiles = files;
  }

  private class LogDumpThread extends Thread {

    private String logcatCommand = "logcat -v time thread | grep \\\"(\" + mPID + \")\\\"\"";

    private Process process;

    private BufferedReader reader;

    private FileOutputStream output;

    @Override
    public void run() {
      try {
        process = Runtime.getRuntime().exec(logcatCommand);
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        File dir = new File(logDir);
        if (!dir.exists()) {
          dir.mkdir();
        }

        File file = null;
        String line;

        // enabled is checked after each line is read. Once it is false the loop ends and the
        // thread stops, and setting it true again has no effect until init runs again.
        while (null != (line = reader.readLine()) && enabled) {
          if (line.length() == 0) {
            continue;
          }

          // Rolls over when no file is open yet or the current one has reached 3 * 1024 * 1024 =
          // 3,145,728 bytes.
          if (file == null || file.length() >= 1024 * 1024 * 3) {
            file = new File(dir, DATE_FORMAT.format(new Date()) + ".log");
            if (null != output) {
              output.close();
            }
            output = new FileOutputStream(file);

            File[] files = dir.listFiles();
            // The list is backed by the files array, so sorting it oldest first also reorders
            // files. With maxFiles 3 and 5 files present, the two oldest are deleted.
            List<File> list = Arrays.asList(files);
            Collections.sort(list, new FileTimeComparator());
            if (files.length > maxFiles) {
              int delCount = files.length - maxFiles;
              for (int i = 0; i < delCount; i++) {
                list.get(i).delete();
              }
            }
          }

          // This is a plain substring test, so pid 123 also matches lines that contain 1234.
          if (line.contains(Integer.toString(pid))) {
            output.write((line + "\n").getBytes());
          }
        }
      } catch (IOException e) {
        Logging.e(TAG, "Error on dumping log: " + e.getMessage());
      } finally {
        if (null != process) {
          process.destroy();
          process = null;
        }

        if (null != reader) {
          try {
            reader.close();
            reader = null;
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        if (null != output) {
          try {
            output.close();
            output = null;
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        Logging.i(TAG, TAG + " stop.");
      }
    }

  }

  private class FileTimeComparator implements Comparator {
    /**
     * Equal modification times compare as 1, never 0.
     */
    public int compare(Object a, Object b) {
      return compareByModified((File) a, (File) b);
    }

    public int compareByModified(File f1, File f2) {
      return f1.lastModified() < f2.lastModified() ? -1 : 1;
    }
  }

}
