// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

/** Extra facts about one sign-in. */
public interface AdditionalUserInfo {
    /** Whether this sign-in created the account. */
    boolean isNewUser();

    String getProviderId();
}
