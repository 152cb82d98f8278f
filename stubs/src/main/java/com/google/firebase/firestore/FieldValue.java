// Stand-in for Firebase Firestore (not served by any registry): only the members the app calls.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

/** Write-time sentinels; [serverTimestamp] becomes the store's current time when written. */
public abstract class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue() {};

    FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }

    static Object resolve(Object value) {
        return value == SERVER_TIMESTAMP ? Timestamp.now() : value;
    }
}
