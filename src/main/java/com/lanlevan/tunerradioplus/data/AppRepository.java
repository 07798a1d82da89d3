/*
 * SQLite store, opened through one SQLiteOpenHelper per repository, with a notices table keyed by
 * id and a favourites table keyed by YouTube id. Every query is wrapped in
 * Observable.fromCallable, so nothing touches the database until something subscribes, and the
 * work runs on whatever thread the subscriber picks, such as Schedulers.io in MainActivity.
 * Notices come in through insertNotices and go out through noticeList; updateNotice changes their
 * read state and unreadCount counts them.
 */
package com.lanlevan.tunerradioplus.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlevan.tunerradioplus.base.App;
import com.lanlevan.tunerradioplus.data.bean.MessageBean.DataBean.SystemBean;
import com.lanlevan.tunerradioplus.data.bean.SongList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The app's database: stored notices and favourite songs.
 */
public class AppRepository {
    private static AppRepository instance;
    private final App app;
    private final SQLiteOpenHelper helper;

    private AppRepository(App app) {
        this.app = app;
        // The database file opens lazily, on the first getReadableDatabase or getWritableDatabase
        // call.
        helper = new SQLiteOpenHelper(app, "app.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS notices (id INTEGER PRIMARY KEY, content TEXT, own_sid TEXT,"
                        + " own_songname TEXT, effective_time TEXT, unread INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS favourites (youtube_id TEXT PRIMARY KEY, song_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Running the IF NOT EXISTS statements again keeps existing tables and their rows
                // as they are and only adds tables that are missing.
                onCreate(db);
            }
        };
    }

    /**
     * The repository of the running App: a new App (a new process) gets its own.
     */
    public static synchronized AppRepository getInstance() {
        // Comparing the stored App with the current one rebuilds the repository, and its helper,
        // whenever App.getInstance has changed.
        if (instance == null || instance.app != App.getInstance()) {
            instance = new AppRepository(App.getInstance());
        }
        return instance;
    }

    /**
     * Stored notices, newest first.
     */
    public Observable<List<SystemBean>> noticeList() {
        return Observable.fromCallable(() -> {
            List<SystemBean> list = new ArrayList<>();
            try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT id, content, own_sid, own_songname, effective_time, unread"
                    + " FROM notices ORDER BY CAST(effective_time AS INTEGER) DESC", null)) {
                while (c.moveToNext()) {
                    list.add(new SystemBean(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5)));
                }
            }
            return list;
        });
    }

    /**
     * Stores the notices, replacing those with the same id.
     */
    public Observable<List<SystemBean>> insertNotices(List<SystemBean> notices) {
        return Observable.fromCallable(() -> {
            SQLiteDatabase db = helper.getWritableDatabase();
            // The whole list goes in one transaction: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every insert back.
            db.beginTransaction();
            try {
                for (SystemBean bean : notices) {
                    ContentValues values = new ContentValues();
                    values.put("id", bean.getId());
                    values.put("content", bean.getContent());
                    values.put("own_sid", bean.getOwn_sid());
                    values.put("own_songname", bean.getOwn_songname());
                    values.put("effective_time", bean.getEffective_time());
                    values.put("unread", bean.getUnread());
                    // REPLACE deletes any row with the same id and writes the new one, so a notice
                    // sent again also overwrites its stored unread flag.
                    db.insertWithOnConflict("notices", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return notices;
        });
    }

    /**
     * Stores the notice's read state.
     */
    public Observable<SystemBean> updateNotice(SystemBean notice) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("unread", notice.getUnread());
            // Only the unread column changes; if no row has this id, nothing is updated and the
            // notice is still emitted.
            helper.getWritableDatabase().update("notices", values, "id = ?", new String[]{String.valueOf(notice.getId())});
            return notice;
        });
    }

    public Observable<Long> unreadCount() {
        // Counts only the rows whose unread column is exactly 1.
        return Observable.fromCallable(() -> DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "notices", "unread = 1"));
    }

    /**
     * Adds the song to the favourites; emits false when it was there already.
     */
    public Observable<Boolean> addFavourite(SongList song) {
        return Observable.fromCallable(() -> {
            ContentValues values = new ContentValues();
            values.put("youtube_id", song.youtube_id);
            values.put("song_name", song.song_name);
            // IGNORE makes the insert return -1 instead of failing when the youtube_id primary key
            // already exists, and that -1 becomes false.
            return helper.getWritableDatabase().insertWithOnConflict("favourites", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
        });
    }
}
