package com.branera.lulababiesforcutebabies;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The song table. Row i holds song i: the splash stores the rows with their numbers, and
 * displayAllData returns them in that order, as the players index their lists by position.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "songs.db";
    public static final String TABLE_NAME = "song_table";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (song_no INTEGER, author_name TEXT, song_title TEXT,"
                + " song_url TEXT, song_lic TEXT, song_graphics TEXT, song_desc TEXT, song_val INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Stores one song: number, artist, title, source link, licence, design credit, lyrics, and
     * song_val, 1 where lyrics are available.
     */
    public void insertData(int no, String author, String title, String url, String lic,
                           String graphics, String desc, int val) {
        ContentValues values = new ContentValues();
        values.put("song_no", no);
        values.put("author_name", author);
        values.put("song_title", title);
        values.put("song_url", url);
        values.put("song_lic", lic);
        values.put("song_graphics", graphics);
        values.put("song_desc", desc);
        values.put("song_val", val);
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /** Every row, in the songs' order. */
    public Cursor displayAllData() {
        return getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, "song_no");
    }
}
