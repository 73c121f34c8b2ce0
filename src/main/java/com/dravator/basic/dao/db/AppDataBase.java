package com.dravator.basic.dao.db;

import android.content.Context;
import android.content.SharedPreferences;

import entity.FollowRecord;

/**
 * The app's local records. The follow records are kept in shared preferences under "type:userId" (the
 * records' key), so a fresh FollowRecord of the same type and user finds and deletes the stored one.
 */
public final class AppDataBase {
    private final FollowDao followDao;

    private AppDataBase(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("app_database_follow", Context.MODE_PRIVATE);
        followDao = new FollowDao(prefs);
    }

    public static AppDataBase getInstance(Context context) {
        return new AppDataBase(context);
    }

    public FollowDao followDao() {
        return followDao;
    }

    public static final class FollowDao {
        private final SharedPreferences prefs;

        FollowDao(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public FollowRecord query(int type, String userId) {
            return prefs.contains(type + ":" + userId) ? new FollowRecord(type, userId) : null;
        }

        public void insert(FollowRecord record) {
            prefs.edit().putBoolean(record.type + ":" + record.userId, true).apply();
        }

        public void delete(FollowRecord record) {
            prefs.edit().remove(record.type + ":" + record.userId).apply();
        }
    }
}
