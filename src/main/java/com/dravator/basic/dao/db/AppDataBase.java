package com.dravator.basic.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database (app.db); its DAOs run where they are called, the main thread included. */
public final class AppDataBase extends SQLiteOpenHelper {
    private static AppDataBase instance;
    private final MediaFollowDao mediaFollowDao = new MediaFollowDao(this);

    private AppDataBase(Context context) {
        super(context, "app.db", null, 1);
    }

    public static synchronized AppDataBase getDatabase(Context context) {
        if (instance == null) {
            instance = new AppDataBase(context.getApplicationContext());
        }
        return instance;
    }

    public MediaFollowDao mediaFollowDao() {
        return mediaFollowDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE media_follow (mediaId TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
