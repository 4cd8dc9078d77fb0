/*
 * Static logging facade that routes every level call through one swappable Logger2 backend: logcat
 * by default, a no-op logger for level 0, logcat for level 1 and the file logger for level 2. init
 * reads a level persisted in the "log" preferences, which LogReceiver writes; if none is stored,
 * it turns logging off unless ActivityLauncher reports debug mode. The class also wraps the JSON
 * and XML formatter and file-logger maintenance, and converts stack traces to strings. Its logX
 * methods write to logcat whatever level is selected.
 */
package com.lordara.base.debug.logger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.lordara.base.util.ActivityLauncher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    /**
     * Read on every log call and replaced by setLogLevel; volatile, so a switch made on one thread
     * is seen by the others.
     */
    private static volatile Logger2 sLogger = LogcatLogger.getInstance();
    public static final String LOG_LEVEL_KEY = "LOG_LEVEL";

    /**
     * Only debugObject checks this flag, and only init's debug-mode branch sets it; every other
     * call goes through sLogger.
     */
    private static boolean sEnabled = true;

    private Logger() {
    }

    public static void setLogLevel(Context context, int logLevel) {
        // Levels outside 0 to 2 leave the current backend unchanged.
        switch (logLevel) {
            case 0:
                sLogger = NoOpLogger.getInstance();
                break;
            case 1:
                sLogger = LogcatLogger.getInstance();
                break;
            case 2:
                boolean storageReady = FileLogger.getInstance().isStorageReady();
                // Without usable storage, the backend stays as it was and only a toast is shown.
                if (!storageReady) {
                    Toast.makeText(context, "请确保sd卡已挂载并且可读写", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A nearly full file only triggers a warning; file mode is still switched on.
                if (FileLogger.getInstance().isFull()) {
                    Toast.makeText(context, "文件保存量不足50kb,请注意", Toast.LENGTH_SHORT).show();
                }

                // Builds "<external storage root>/<package name>.txt", so each app gets its own
                // file.
                String logPath = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName() + ".txt";
                FileLogger.getInstance().setLogPath(logPath);
                sLogger = FileLogger.getInstance();
                break;
        }
    }

    public static boolean isEnabled() {
        // Any backend other than NoOpLogger counts as enabled, so both file mode and logcat mode
        // return true.
        return !(sLogger instanceof NoOpLogger);
    }

    public static void init(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("log", Context.MODE_PRIVATE);
        // -1 means no level was ever saved. Any stored level, including 0, takes priority over the
        // debug-mode check.
        int logLevel = sharedPreferences.getInt(Logger.LOG_LEVEL_KEY, -1);
        if (logLevel != -1) {
            Logger.setLogLevel(context, logLevel);
        } else {
            // With no saved level, logging switches to the no-op backend when isDebugMode returns
            // false; otherwise the logcat default stays.
            sEnabled = ActivityLauncher.isDebugMode(context);
            if (!sEnabled) {
                Logger.setLogLevel(context, 0);
            }
        }
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    public static boolean isDebugEnabled() {
        return isEnabled();
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        sLogger.verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        sLogger.debug(tag, msg);
    }

    /**
     * A String is appended as it is, and a byte[] is decoded with the platform charset; any other
     * type, or null, adds nothing.
     */
    public static void debugObject(String tag, String msg, Object obj){
        if ( sEnabled ) {
            StringBuilder sb = new StringBuilder(msg);
            if(obj != null) {
                if(obj instanceof byte[]) {
                    byte[] b = (byte[]) obj;
                    sb.append(new String(b));
                }else if(obj instanceof String){
                    String s = (String) obj;
                    sb.append(s);
                }
            }
            sLogger.debug(tag, sb.toString());
        }
    }

    public static void info(String tag, String msg) {
        sLogger.info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        sLogger.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        sLogger.error(tag, msg);
    }

    public static void printJson(String tag, String msg) {
        LogFormatter.printJson(tag, msg);
    }

    public static void printXml(String tag, String msg) {
        LogFormatter.printXml(tag, msg);
    }

    public static void openLogFile(Context context) {
        Intent intent = FileLogger.getInstance().createShareIntent();
        if (intent == null) {
            Toast.makeText(context, "没有log日志文件", Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    public static void clearLogFile() {
        FileLogger.getInstance().clear();
    }

    public static void setLogPath(String logPath) {
        FileLogger.getInstance().setLogPath(logPath);
    }

    public static void setMaxSize(long maxSize) {
        FileLogger.getInstance().setMaxSize(maxSize);
    }

    /**
     * A null exception gives the fixed text "error is null" instead of throwing.
     */
    public static String stackTraceToString(Exception e) {
        if ( e != null ) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return sw.toString();
        }else{
            return "error is null";
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        return throwableToString(throwable);
    }

    /**
     * Prints the trace into an in-memory stream. Returns null when throwable is null or printing
     * fails, because the exception is caught and txt keeps its null value.
     */
    private static String throwableToString(Throwable throwable){
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bais);
        String txt = null;
        try {
            throwable.printStackTrace(ps);
            // Decodes with the platform default charset.
            txt = new String( bais.toByteArray() );
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally{
            try{
                ps.close();
                bais.close();
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

        return txt;
    }

    /**
     * These bypass sLogger and the level switch, so they write to logcat even at level 0.
     */
    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
