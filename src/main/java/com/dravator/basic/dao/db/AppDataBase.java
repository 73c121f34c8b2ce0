/*
 * Opens app.db through one SQLiteOpenHelper per application context. It hands out the two table
 * DAOs built on that helper, plus a FollowDao that lives in shared preferences rather than SQLite.
 */
package com.dravator.basic.dao.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import entity.FollowRecord;

/**
 * The app's local records: the database app.db (its DAOs run where they are called, the main thread included),
 * and the user follow records, kept in shared preferences under "type:userId" (the records' key), so a fresh
 * FollowRecord of the same type and user finds and deletes the stored one.
 */
public final class AppDataBase extends SQLiteOpenHelper {
    /**
     * Is replaced whenever getInstance receives a different application context.
     */
    private static AppDataBase instance;
    /**
     * The DAOs only hold this helper, and the database file opens on their first read or write.
     */
    private final MediaFollowDao mediaFollowDao = new MediaFollowDao(this);
    private final LiveWatchRecordDao liveWatchRecordDao = new LiveWatchRecordDao(this);
    private final FollowDao followDao;
    private final Context context;

    private AppDataBase(Context context) {
        // This is version 2: a new file runs onCreate, and a file at version 1 runs onUpgrade.
        super(context, "app.db", null, 2);
        this.context = context;
        followDao = new FollowDao(context.getSharedPreferences("app_database_follow", Context.MODE_PRIVATE));
    }

    public static synchronized AppDataBase getInstance(Context context) {
        // Compares by identity with the application context, so callers that pass an activity
        // still share one instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppDataBase(context.getApplicationContext());
        }
        return instance;
    }

    public MediaFollowDao mediaFollowDao() {
        return mediaFollowDao;
    }

    public LiveWatchRecordDao liveWatchRecordDao() {
        return liveWatchRecordDao;
    }

    public FollowDao followDao() {
        return followDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE media_follow (mediaId TEXT PRIMARY KEY)");
        // Runs the version-2 step on a new file too, so new installs and upgraded ones end up with
        // the same two tables.
        onUpgrade(db, 1, 2);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Holds one step per version bump. A database already at version 2 never reaches this
        // method.
        if (oldVersion < 2) {
            // The (userId, liveId) key allows one row per user and live, and the DAO's REPLACE
            // insert relies on that.
            db.execSQL("CREATE TABLE live_watch_record (userId TEXT, liveId TEXT, password TEXT, PRIMARY KEY (userId, liveId))");
        }
    }

    public static final class FollowDao {
        private final SharedPreferences prefs;

        FollowDao(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public FollowRecord query(int type, String userId) {
            // Only the key's presence counts, and the returned record is rebuilt from the
            // arguments. For example, type 1 and user "42" look up "1:42", and a null userId gives
            // "1:null".
            return prefs.contains(type + ":" + userId) ? new FollowRecord(type, userId) : null;
        }

        public void insert(FollowRecord record) {
            // apply updates memory at once and writes to disk later, and inserting the same record
            // twice still leaves one key.
            prefs.edit().putBoolean(record.type + ":" + record.userId, true).apply();
        }

        public void delete(FollowRecord record) {
            // Removing a key that is not present does nothing.
            prefs.edit().remove(record.type + ":" + record.userId).apply();
        }
    }
}
