// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Phone-number sign-in: sends a code and builds a credential from it. */
public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";

    private PhoneAuthProvider() {
    }

    /** Starts sending a code; the outcome arrives through the options' callbacks. */
    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        options.auth.startPhoneVerification(options);
    }

    /** Pairs the verification id from onCodeSent with the code the person typed. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without verificationId.");
        }
        if (smsCode == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without smsCode.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** Lets a later send reuse the same session. */
    public static final class ForceResendingToken {
        final String phoneNumber;

        ForceResendingToken(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /** Receives the progress of one verifyPhoneNumber call. */
    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
