/*
 * Reads and writes app.db's live_watch_record table through the shared helper, keeping one
 * password row per user and live.
 */
package com.dravator.basic.dao.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import entity.LiveWatchRecord;

/** The lives whose password each user has given on this device. */
public class LiveWatchRecordDao {
    private final SQLiteOpenHelper helper;

    LiveWatchRecordDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public LiveWatchRecord query(String userId, String liveId) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT password FROM live_watch_record WHERE userId = ? AND liveId = ?", new String[]{userId, liveId})) {
            // The composite key allows at most one row, and when there is no row the method
            // returns null.
            return cursor.moveToFirst() ? new LiveWatchRecord(userId, liveId, cursor.getString(0)) : null;
        }
    }

    public void insert(LiveWatchRecord record) {
        ContentValues values = new ContentValues();
        values.put("userId", record.userId);
        values.put("liveId", record.liveId);
        values.put("password", record.password);
        // REPLACE overwrites the stored password when the same user and live are inserted again.
        helper.getWritableDatabase().insertWithOnConflict("live_watch_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
