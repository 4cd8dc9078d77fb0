/*
 * Reads and writes P2PParams rows in params_table. Every public method takes the shared handle
 * from DatabaseHelper.openDatabase, runs one statement or query, and then calls closeDatabase. All
 * are synchronized on the DAO, and errors are caught rather than thrown: insert returns -1, exists
 * returns false, findByFileId returns null, delete and update return false, and queryAll returns
 * the rows read so far. When openDatabase returns null because of low space, the call throws
 * inside the try and the method returns its failure value.
 */
package com.zalnotix.p2p.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnotix.p2p.P2PParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问数据库<br>
 * 可增删改查
 */
public class ParamsDao {

    /**
     * Shared process-wide helper, so every ParamsDao uses the same handle and the same open
     * counter.
     */
    private DatabaseHelper dbHelper;

    public ParamsDao(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * 插入文件参数到数据库
     */
    public synchronized long insert(P2PParams p2PParams) {
        // Stays -1 when the insert cannot run; SQLiteDatabase.insert also returns -1 when an
        // insert fails.
        long result = -1;
        try {
            SQLiteDatabase db = dbHelper.openDatabase();
            ContentValues values = new ContentValues();
            values.put("fileId", p2PParams.fileId);
            values.put("trackIp", p2PParams.trackIp);
            values.put("trackId", p2PParams.trackId);
            values.put("trackPort", p2PParams.trackPort);
            values.put("path", p2PParams.path);
            values.put("noData", p2PParams.noData);
            values.put("shareTime", p2PParams.shareTime);
            values.put("size", p2PParams.size);
            values.put("timeout", p2PParams.timeout);
            // _id is autoincrement and is not set here; the returned value is the new row id.
            result = db.insert("params_table", null, values);
            dbHelper.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 数据库中是否包含文件Id的行
     *
     * @param fileId 文件ID
     */
    public synchronized boolean exists(String fileId) {
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.openDatabase();
            final Cursor cursor = db.query("params_table", null, "fileId=?", new String[]{fileId}, null,
                    null, null);
            // True as soon as one matching row exists; the number of matches is not checked.
            result = cursor.moveToNext();
            if (!cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除文件ID对应的行
     *
     * @param fileId 文件ID
     */
    public synchronized boolean delete(String fileId) {
        int result = -1;
        try {
            SQLiteDatabase db = dbHelper.openDatabase();
            // Removes every row with this fileId, not only the first one.
            result = db.delete("params_table", "fileId=?", new String[]{fileId});
            dbHelper.closeDatabase();
        } catch (Exception e) {
            return false;
        }
        // True when at least one row was removed; deleting a fileId that is not present returns
        // false.
        return result > 0;
    }

    /**
     * 使用文件fileId更新一行对应的P2PParams参数
     */
    public synchronized boolean update(P2PParams p2PParams) {
        int result = -1;
        try {
            SQLiteDatabase db = dbHelper.openDatabase();
            ContentValues values = new ContentValues();
            // fileId is the match key and is not written; all other columns are overwritten from
            // p2PParams.
            values.put("trackIp", p2PParams.trackIp);
            values.put("trackId", p2PParams.trackId);
            values.put("trackPort", p2PParams.trackPort);
            values.put("path", p2PParams.path);
            values.put("noData", p2PParams.noData);
            values.put("shareTime", p2PParams.shareTime);
            values.put("size", p2PParams.size);
            values.put("timeout", p2PParams.timeout);
            result = db.update("params_table", values, "fileId=?", new String[]{p2PParams.fileId});
            dbHelper.closeDatabase();
        } catch (Exception e) {
            return false;
        }
        return result > 0;
    }

    /**
     * 根据文件ID查询文件
     *
     * @param fileId 文件ID
     */
    public synchronized P2PParams findByFileId(String fileId) {
        P2PParams p2PParams = null;
        try {
            SQLiteDatabase db = dbHelper.openDatabase();
            final Cursor cursor = db.query("params_table", null, "fileId=?", new String[]{fileId}, null, null, null);
            // Column indexes follow the table's create order with _id at 0, so 1 is fileId and 9
            // is timeout; only the first matching row is read.
            if (cursor.moveToNext() && !cursor.isClosed()) {
                p2PParams = new P2PParams();
                p2PParams.fileId = cursor.getString(1);
                p2PParams.trackIp = cursor.getString(2);
                p2PParams.trackId = cursor.getInt(3);
                p2PParams.trackPort = cursor.getInt(4);
                p2PParams.path = cursor.getString(5);
                p2PParams.noData = cursor.getInt(6);
                p2PParams.shareTime = cursor.getInt(7);
                p2PParams.size = cursor.getLong(8);
                p2PParams.timeout = cursor.getInt(9);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeDatabase();
        } catch (Exception e) {
        }
        return p2PParams;
    }

    /**
     * 查询数据库全部数据，用于 seek 文件检查，进行分享
     */
    public synchronized List<P2PParams> queryAll() {
        List<P2PParams> paramsList = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.openDatabase();
            // Columns are listed explicitly in create order, so the indexes used in findByFileId
            // apply here as well.
            String[] columns = new String[]{"_id", "fileId", "trackIp", "trackId", "trackPort", "path", "noData",
                    "shareTime", "size", "timeout"};
            final Cursor cursor = db.query("params_table", columns, null, null, null, null,
                    null);
            while (cursor.moveToNext()) {
                if(cursor.isClosed()){
                    break;
                }
                // A new object is created for each row, so the list entries are independent of
                // each other.
                P2PParams p2PParams = new P2PParams();
                p2PParams.fileId = cursor.getString(1);
                p2PParams.trackIp = cursor.getString(2);
                p2PParams.trackId = cursor.getInt(3);
                p2PParams.trackPort = cursor.getInt(4);
                p2PParams.path = cursor.getString(5);
                p2PParams.noData = cursor.getInt(6);
                p2PParams.shareTime = cursor.getInt(7);
                p2PParams.size = cursor.getLong(8);
                p2PParams.timeout = cursor.getInt(9);
                paramsList.add(p2PParams);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsList;
    }

    /**
     * 清空表
     */
    public synchronized void clearTable(String tableName) {
        try {
            String sql = "delete from " + tableName + ";";
            SQLiteDatabase db = dbHelper.openDatabase();
            db.execSQL(sql);
            // Resets the autoincrement counter in sqlite_sequence so new rows start again at id 1;
            // a failure there is printed and does not prevent the close.
            resetSequence(db, tableName);
            dbHelper.closeDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the handle the caller already opened and neither opens nor closes it itself.
     */
    private void resetSequence(SQLiteDatabase db, String tableName) {
        try {
            db.execSQL("update sqLite_sequence set seq=0 where name=?", new Object[]{tableName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
