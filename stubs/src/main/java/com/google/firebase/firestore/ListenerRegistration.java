// Stand-in for Firebase Firestore (not served by any registry): only the members the app calls.
package com.google.firebase.firestore;

/** Handle of a snapshot listener; [remove] stops its callbacks. */
public interface ListenerRegistration {
    void remove();
}
