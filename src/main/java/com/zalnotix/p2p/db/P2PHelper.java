/*
 * Keeps one process-wide SQLiteOpenHelper for the params_table schema and shares a single writable
 * connection through a reference count. Each getWriteDatabase call must be paired with
 * closeWriteDatabase, and the connection closes only when the count drops back to zero.
 */
package com.zalnotix.p2p.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class P2PHelper extends SQLiteOpenHelper {

    private static final String db = "p2p.db";
    private static final int dbVersion = 2;
    private static final AtomicReference<P2PHelper> arHelper = new AtomicReference<>();
    private SQLiteDatabase mWriteDatabase;

    private P2PHelper(Context context) {
        super(context, db, null, dbVersion);
    }

    public static P2PHelper instance(Context context) {
        P2PHelper p2pHelper;
        // Lock-free singleton: when threads race, only the first compareAndSet wins, and the
        // losers drop their own helper and return the winner's. Only the first caller's context is
        // ever used.
        for (; ; ) {
            p2pHelper = arHelper.get();
            if (p2pHelper != null) {
                return p2pHelper;
            }
            p2pHelper = new P2PHelper(context);
            if (arHelper.compareAndSet(null, p2pHelper)) {
                break;
            }
        }
        return p2pHelper;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table  if not exists params_table " +
                "(_id integer primary key autoincrement," +
                "fileId varchar," +
                "trackIp varchar," +
                "trackId integer," +
                "trackPort integer," +
                "path varchar," +
                "noData integer," +
                "shareTime integer," +
                "size bigInteger," +
                "timeout integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and recreates it, so every stored row is lost when the
        // version changes.
        String sql = "drop table if exists params_table;";
        db.execSQL(sql);
        onCreate(db);
    }

    private AtomicInteger mOpenCounter = new AtomicInteger();

    public synchronized SQLiteDatabase getWriteDatabase() {
        // Also reopens when the count is above one but the connection is null. Write-ahead logging
        // lets reads run alongside a write.
        if (mOpenCounter.incrementAndGet() == 1 || mWriteDatabase == null) {
            mWriteDatabase = getWritableDatabase();
            mWriteDatabase.enableWriteAheadLogging();
        }
        return mWriteDatabase;
    }

    public synchronized void closeWriteDatabase() {
        if (mOpenCounter.decrementAndGet() == 0 && mWriteDatabase != null) {
            mWriteDatabase.close();
            mWriteDatabase = null;
        }
    }

}
