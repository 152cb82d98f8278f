// Stand-in for Firebase (not served by any registry): only the members the app calls.
package com.google.firebase;

/** Base class of the errors the Firebase stand-ins report. */
public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
