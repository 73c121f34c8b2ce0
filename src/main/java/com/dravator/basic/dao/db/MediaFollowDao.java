/*
 * Keeps followed media ids as rows of app.db's media_follow table through the shared helper. Ids
 * are the only column.
 */
package com.dravator.basic.dao.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dravator.basic.dao.model.response.user.MediaFollowData;

/** The followed media accounts kept on the device. */
public class MediaFollowDao {
    private final SQLiteOpenHelper helper;

    MediaFollowDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(MediaFollowData data) {
        ContentValues values = new ContentValues();
        values.put("mediaId", data.getMediaId());
        // mediaId is the primary key, so with REPLACE a repeated insert still leaves one row.
        helper.getWritableDatabase().insertWithOnConflict("media_follow", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteById(String mediaId) {
        // Deleting an id that has no row changes nothing.
        helper.getWritableDatabase().delete("media_follow", "mediaId = ?", new String[]{mediaId});
    }

    public boolean isFollowed(String mediaId) {
        // SELECT 1 reads no columns, because only existence matters. An empty result makes
        // moveToFirst return false.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT 1 FROM media_follow WHERE mediaId = ?", new String[]{mediaId})) {
            return cursor.moveToFirst();
        }
    }
}
