/*
 * Static wrapper around one SQLite table of pending events, each row an autoincrement id, a type
 * label and a byte payload. open must run after CAAgent is inited, since it takes CAAgent's
 * context; the other calls use the shared handle and expect it to be open. Rows are read oldest
 * first in limited batches and removed by an id cutoff after upload, so the id gives both order
 * and the delete boundary.
 */
package com.cocos.analytics.log;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.util.AgentLogger;

/**
 * The stored events, one row each, until they are uploaded.
 */
final class LogDatabase {

    private static final String TABLE = "event_log";
    private static SQLiteDatabase db;

    static synchronized void open() {
        try {
            // A RuntimeException is logged and leaves db as it was, which isOpen then reports.
            db = new Helper(CAAgent.sharedInstance().getContext()).getWritableDatabase();
        } catch (RuntimeException e) {
            AgentLogger.printException(e);
        }
    }

    static boolean isOpen() {
        // False both before the first open and after an open that failed.
        return db != null && db.isOpen();
    }

    static long count() {
        return DatabaseUtils.queryNumEntries(db, TABLE);
    }

    static void insert(String type, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("data", data);
        db.insert(TABLE, null, values);
    }

    /**
     * The oldest rows first: id, type, data.
     */
    static Cursor read(int limit) {
        return db.query(TABLE, new String[]{"id", "type", "data"}, null, null, null, null, "id",
                String.valueOf(limit));
    }

    static void deleteUpTo(long id) {
        // With AUTOINCREMENT, ids only grow, so after reading ids 1 to 100, a cutoff of 100
        // removes exactly that batch and keeps rows inserted later.
        db.delete(TABLE, "id <= ?", new String[]{String.valueOf(id)});
    }

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Schema version 1; onUpgrade does nothing.
            super(context, "cocos_analytics.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
