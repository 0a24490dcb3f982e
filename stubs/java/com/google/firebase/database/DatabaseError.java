/*
 * Stand-in for the Firebase Realtime Database client: the error a cancelled listener is given.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    /**
     * Firebase's DatabaseError has no public constructor and carries an error code; this one takes
     * only a message.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
