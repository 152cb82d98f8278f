// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

/** An email address with the sign-in link that was sent to it. */
public class EmailAuthCredential extends AuthCredential {
    final String email;
    final String link;

    EmailAuthCredential(String email, String link) {
        this.email = email;
        this.link = link;
    }

    @Override
    public String getProvider() {
        return EmailAuthProvider.PROVIDER_ID;
    }

    public String getEmail() {
        return email;
    }
}
