/*
 * Opens the local database at the version held in MainModule.globalSqlVersion. Creating, upgrading
 * or downgrading drops only the event and settings tables and creates no tables, so other tables
 * survive a version change.
 */
package com.controller.s388app.Module;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLDatabase {
   public static class FeedReaderDbHelper extends SQLiteOpenHelper {
        public static final String globalDatabaseName = "redstag.db";

        public FeedReaderDbHelper(Context context) {
            // Changing MainModule.globalSqlVersion causes onUpgrade or onDowngrade to run the next
            // time the database is opened.
            super(context, globalDatabaseName, null, MainModule.globalSqlVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS " + MainModule.globalTableEvent);
            db.execSQL("DROP TABLE IF EXISTS " + MainModule.globalTableSettings);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Forwarding here stops a lower version from raising SQLiteOpenHelper's default
            // downgrade error.
            onUpgrade(db, oldVersion, newVersion);
        }
    }
}
