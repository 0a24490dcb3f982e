/*
 * Reads single records from the local database into small result objects. The constructor opens a
 * readable database and stores it in a static field that the nested classes query, so an SQLClass
 * must be constructed before LoadStreamURL or LoadAnnouncement is used. Each nested constructor
 * runs its query at once and keeps the values from the last matching row. If no row matches, the
 * fields stay null.
 */
package com.controller.s388app.Module;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.controller.s388app.Library.text_formatting;

public class SQLClass {
    Context context;
    SQLDatabase.FeedReaderDbHelper Database;
    /**
     * Static and replaced by every new SQLClass instance; it is null until the first one is
     * constructed.
     */
    static SQLiteDatabase db;

    public SQLClass(Context mContext) {
        this.context = mContext;
        Database = new SQLDatabase.FeedReaderDbHelper(mContext);
        db = Database.getReadableDatabase();
    }

    public static class LoadStreamURL {
        public String id;
        public String source_url;
        public String player_type;

        public LoadStreamURL(String source_name) {
            // source_name is bound as a parameter, so any text can be passed.
            Cursor cursor = db.rawQuery("Select * from " + MainModule.globalTableVideoStream + " where source_name=?", new String[]{source_name});
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor.getColumnIndex("id"));
                    source_url = cursor.getString(cursor.getColumnIndex("source_url"));
                    player_type = cursor.getString(cursor.getColumnIndex("player_type"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    public static class LoadAnnouncement {
        public String id;
        public String push_message;

        public LoadAnnouncement(String title) {
            // The title passes through text_formatting.rchar and is then embedded between single
            // quotes in the statement.
            Cursor cursor = db.rawQuery("Select * from " + MainModule.globalTableAnnouncement + " where title='" + text_formatting.rchar(title) + "'", null);
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(cursor.getColumnIndex("id"));
                    push_message = cursor.getString(cursor.getColumnIndex("push_message"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

}
