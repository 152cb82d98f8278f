// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

/** The outcome of a successful sign-in or link. */
public interface AuthResult {
    FirebaseUser getUser();

    AdditionalUserInfo getAdditionalUserInfo();
}
