// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

import java.util.Objects;

/** A verification id paired with the code typed for it (or retrieved automatically). */
public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    @Override
    public String getProvider() {
        return PhoneAuthProvider.PROVIDER_ID;
    }

    public String getSmsCode() {
        return smsCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneAuthCredential)) return false;
        PhoneAuthCredential other = (PhoneAuthCredential) o;
        return Objects.equals(verificationId, other.verificationId) && Objects.equals(smsCode, other.smsCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(verificationId, smsCode);
    }

    @Override
    public String toString() {
        return "PhoneAuthCredential(verificationId=" + verificationId + ")";
    }
}
