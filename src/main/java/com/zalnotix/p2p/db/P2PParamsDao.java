/*
 * Reads and writes rows of params_table keyed by file id, mapping each column to a field of
 * P2PParams. Each public method is synchronized on the DAO and pairs getWriteDatabase with
 * closeWriteDatabase around its work. Failures are handled differently by each method: add,
 * isFileIdExist and clearTable let exceptions through, delete and update return false, query
 * rethrows as IllegalStateException, and queryAll returns whatever it collected before the
 * failure.
 */
package com.zalnotix.p2p.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnotix.p2p.P2PParams;

import java.util.ArrayList;
import java.util.List;

public class P2PParamsDao {

    private P2PHelper helper;

    public P2PParamsDao(Context context) {
        // Every DAO uses the same singleton helper and therefore the same shared connection.
        helper = P2PHelper.instance(context);
    }

    public synchronized long add(P2PParams p2PParams) {
        SQLiteDatabase database = helper.getWriteDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("fileId", p2PParams.fileId);
        contentValues.put("trackIp", p2PParams.trackIp);
        contentValues.put("trackId", p2PParams.trackId);
        contentValues.put("trackPort", p2PParams.trackPort);
        contentValues.put("path", p2PParams.path);
        contentValues.put("noData", p2PParams.noData);
        contentValues.put("shareTime", p2PParams.shareTime);
        contentValues.put("size", p2PParams.size);
        contentValues.put("timeout", p2PParams.timeout);
        // Returns the new row id, or -1 if SQLite rejects the insert.
        long insert = database.insert("params_table", null, contentValues);
        helper.closeWriteDatabase();
        return insert;
    }

    public synchronized boolean isFileIdExist(String fileId) {
        SQLiteDatabase database = helper.getWriteDatabase();
        Cursor cursor = database.query("params_table", null, "fileId=?", new String[]{fileId}, null, null, null);
        // True when at least one row has this file id.
        boolean result = cursor.moveToNext();
        if (!cursor.isClosed()) {
            cursor.close();
        }
        helper.closeWriteDatabase();
        return result;
    }

    public synchronized boolean delete(String fileId) {
        try {
            SQLiteDatabase db = helper.getWriteDatabase();
            // Removes every row with this file id and returns true if at least one was deleted.
            int delete = db.delete("params_table", "fileId=?", new String[]{fileId});
            helper.closeWriteDatabase();
            return delete > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized boolean update(P2PParams params) {
        try {
            SQLiteDatabase db = helper.getWriteDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("trackIp", params.trackIp);
            contentValues.put("trackId", params.trackId);
            contentValues.put("trackPort", params.trackPort);
            contentValues.put("path", params.path);
            contentValues.put("noData", params.noData);
            contentValues.put("shareTime", params.shareTime);
            contentValues.put("size", params.size);
            contentValues.put("timeout", params.timeout);
            // fileId serves as the key and is not rewritten. Returns true when at least one row
            // matched.
            int update = db.update("params_table", contentValues, "fileId=?", new String[]{params.fileId});
            helper.closeWriteDatabase();
            return update > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized P2PParams query(String fileId) {
        P2PParams params = null;
        try {
            SQLiteDatabase database = helper.getWriteDatabase();
            Cursor cursor = database.query("params_table",
                    null,
                    "fileId=?", new String[]{fileId}, null, null, null);
            // Only the first matching row is read, and null is returned when none matches. With
            // all columns selected, position 0 is _id, so the positional reads depend on the
            // column order created in P2PHelper.
            if (cursor.moveToNext()) {
                if (!cursor.isClosed()) {
                    params = new P2PParams();
                    params.fileId = cursor.getString(1);
                    params.trackIp = cursor.getString(2);
                    params.trackId = cursor.getInt(3);
                    params.trackPort = cursor.getInt(4);
                    params.path = cursor.getString(5);
                    params.noData = cursor.getInt(6);
                    params.shareTime = cursor.getInt(7);
                    params.size = cursor.getLong(8);
                    params.timeout = cursor.getInt(9);
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            helper.closeWriteDatabase();
        } catch (Exception e) {
            // Wrapping the error lets callers tell a failed read apart from a missing row, which
            // returns null.
            throw new IllegalStateException(e);
        }
        return params;
    }

    public synchronized List<P2PParams> queryAll() {
        List<P2PParams> list = new ArrayList<>();
        try {
            // Columns are listed in table order so the positional reads below line up. Index 0 is
            // _id and is never read.
            String[] columns = {
                    "_id",
                    "fileId",
                    "trackIp",
                    "trackId",
                    "trackPort",
                    "path",
                    "noData",
                    "shareTime",
                    "size",
                    "timeout"
            };
            SQLiteDatabase database = helper.getWriteDatabase();
            Cursor cursor = database.query("params_table", columns, null, null, null, null, null);
            while (cursor.moveToNext()) {
                if (!cursor.isClosed()) {
                    P2PParams params = new P2PParams();
                    params.fileId = cursor.getString(1);
                    params.trackIp = cursor.getString(2);
                    params.trackId = cursor.getInt(3);
                    params.trackPort = cursor.getInt(4);
                    params.path = cursor.getString(5);
                    params.noData = cursor.getInt(6);
                    params.shareTime = cursor.getInt(7);
                    params.size = cursor.getLong(8);
                    params.timeout = cursor.getInt(9);
                    list.add(params);
                } else {
                    break;
                }
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            helper.closeWriteDatabase();
        } catch (Exception ignored) {
        }
        return list;
    }

    public synchronized void clearTable(String tableName) {
        // Empties the table, then resets its autoincrement counter so new ids start again from 1.
        String sql = "delete from " + tableName + ";";
        SQLiteDatabase database = helper.getWriteDatabase();
        database.execSQL(sql);
        revertSeq(database, tableName);
        helper.closeWriteDatabase();
    }

    private void revertSeq(SQLiteDatabase db, String tableName) {
        // sqlite_sequence is SQLite's table of the last autoincrement value for each table. A
        // table without an autoincrement column has no row there, so nothing changes.
        String sql = "update sqLite_sequence set seq=0 where name=?";
        db.execSQL(sql, new Object[]{tableName});
    }


}
