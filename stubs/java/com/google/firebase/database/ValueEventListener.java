/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry here): only the
 * members the app calls. See FirebaseDatabase.
 */
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
