// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

/** Builds email credentials. */
public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";
    public static final String EMAIL_LINK_SIGN_IN_METHOD = "emailLink";

    private EmailAuthProvider() {
    }

    /** A credential for [email] proved by the sign-in [emailLink] that was sent to it. */
    public static AuthCredential getCredentialWithLink(String email, String emailLink) {
        return new EmailAuthCredential(email, emailLink);
    }
}
