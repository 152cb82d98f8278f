// Stand-in for Firebase (not served by any registry): only the members the app calls.
package com.google.firebase;

/** Reported when too many requests were made for one address in a short time. */
public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
