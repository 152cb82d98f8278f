// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** An account kept by the stand-in sign-in service. */
public class FirebaseUser {
    final FirebaseAuth auth;
    final String uid;
    String phoneNumber;
    String email;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /** The verified phone number in E.164 form, or null. */
    public String getPhoneNumber() {
        synchronized (auth) {
            return phoneNumber;
        }
    }

    /** The verified email address, or null. */
    public String getEmail() {
        synchronized (auth) {
            return email;
        }
    }

    public boolean isAnonymous() {
        return false;
    }

    /** Adds the address the credential proves to this account. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return auth.link(this, credential);
    }

    /** Removes this account from the service and signs it out. */
    public Task<Void> delete() {
        return auth.deleteUser(this);
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ")";
    }
}
