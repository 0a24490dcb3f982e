/*
 * Lazily creates one shared FirebaseDatabase with disk persistence turned on the first time
 * getDatabase is called.
 */
package com.controller.s388app.Firebase;

import com.google.firebase.database.FirebaseDatabase;

public class firebase_db {
    private static FirebaseDatabase mDatabase;

    public static FirebaseDatabase getDatabase() {
        if (mDatabase == null) {
            mDatabase = FirebaseDatabase.getInstance();
            mDatabase.setPersistenceEnabled(true);
        }

        return mDatabase;
    }
}
