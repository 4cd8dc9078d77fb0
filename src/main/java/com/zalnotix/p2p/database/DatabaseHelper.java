/*
 * Provides one process-wide SQLiteOpenHelper for p2p.db, which holds params_table with the saved
 * download parameters. getInstance creates the helper lazily through a compare-and-set loop.
 * openDatabase and closeDatabase share one writable handle through a counter: each open is meant
 * to be paired with a close, and the handle closes only when the count drops back to zero. Opening
 * is skipped when CipherUtils.getFreeSpace reports less than 32768 for the app's files directory;
 * openDatabase then returns whatever handle is already held, which may be null.
 */
package com.zalnotix.p2p.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordara.base.util.CipherUtils;
import com.lordara.base.util.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 数据库辅助类.<br/>
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String  DB_NAME    = "p2p.db";
    private static final int     DB_VERSION = 2;
    /**
     * Holds the single helper, which is set once through compareAndSet in getInstance.
     */
    private static final AtomicReference<DatabaseHelper> INSTANCE = new AtomicReference<>();

    private Context context;
    private SQLiteDatabase database;

    private AtomicInteger openCount = new AtomicInteger();

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static DatabaseHelper getInstance(Context context) {
        // When two threads race, the loser's compareAndSet fails and its next pass returns the
        // winner's helper; the loser's extra helper is dropped.
        for (;;) {
            DatabaseHelper helper = INSTANCE.get();
            if (helper != null) {
                return helper;
            }
            helper = new DatabaseHelper(context);
            if (INSTANCE.compareAndSet(null, helper)) {
                return helper;
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String params_table = "create table  if not exists params_table (_id integer primary key autoincrement,"
                    + "fileId varchar," + "trackIp varchar," + "trackId integer," + "trackPort integer," + "path varchar"
                    + "," + "noData integer," + "shareTime integer," + "size bigInteger," + "timeout integer)";
            db.execSQL(params_table);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Any version change drops the table and recreates it, so all saved rows are lost on
            // upgrade.
            db.execSQL("drop table if exists params_table;");
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得可读写的数据库，剩余空间不足时不打开
     */
    public synchronized SQLiteDatabase openDatabase() {
        try {
            // The first concurrent opener opens the database, and later openers retry while no
            // handle is open; the rest reuse the shared handle.
            if (openCount.incrementAndGet() == 1 || database == null) {
                long free = CipherUtils.getFreeSpace(context.getFilesDir().getAbsolutePath());
                LogUtils.logDebug("P2PManager","getWriteDatabase : free = " + free + " minStourage = " + 32768);
                // For example, a free value of 20000 skips opening and leaves database unchanged,
                // so the very first open returns null while the counter still goes up to 1.
                if (free >= 32768) {
                    database = this.getWritableDatabase();
                    database.enableWriteAheadLogging();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * 关闭数据库
     */
    public synchronized void closeDatabase() {
        try {
            if (openCount.decrementAndGet() == 0 && database != null) {
                database.close();
                database = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
