/*
 * Keeps saved characters in a database of their own, whose single table onCreate builds on first
 * open. Callers insert whole rows as ContentValues keyed by the column names below, and delete by
 * character, by row id or all at once. Each call fetches the writable database itself.
 */
package com.melmelor.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites store: table favorite, one row a saved character.
 */
public class FavoriteDB extends SQLiteOpenHelper {
    private static final String TABLE = "favorite";

    public FavoriteDB(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the key that del(int) matches. index_id holds the dictionary id that opening a
        // favourite passes on. time is what the favourites list sorts on.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, index_id INTEGER,"
                + " zi TEXT, pinyin TEXT, bushou TEXT, bihua INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(ContentValues values) {
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Deletes every row of that character. */
    public void del(String zi) {
        getWritableDatabase().delete(TABLE, "zi = ?", new String[]{zi});
    }

    /** Deletes the row with that _id. */
    public void del(int id) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes all rows. */
    public void del() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
