// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

/** Proof of an address (a phone code or an email link) that the sign-in service checks. */
public abstract class AuthCredential {
    AuthCredential() {
    }

    public abstract String getProvider();

    public String getSignInMethod() {
        return getProvider();
    }
}
