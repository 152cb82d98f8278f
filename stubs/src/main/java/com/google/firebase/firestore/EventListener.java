// Stand-in for Firebase Firestore (not served by any registry): only the members the app calls.
package com.google.firebase.firestore;

/** Receives snapshots, or the error that ended the listening. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
