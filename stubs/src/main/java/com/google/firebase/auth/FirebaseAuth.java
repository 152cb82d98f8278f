// Stand-in for Firebase Auth (not served by any registry): only the members the app calls.
// It is a small in-memory sign-in service: codes and email links are issued and checked here,
// accounts live in memory for the life of the process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseTooManyRequestsException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class FirebaseAuth {
    /** Codes one number may be sent within [SEND_WINDOW_MILLIS]. */
    static final int MAX_SENDS_PER_WINDOW = 5;
    static final long SEND_WINDOW_MILLIS = 60L * 60L * 1000L;
    /** How long a code or an email link stays valid. */
    static final long CODE_LIFETIME_MILLIS = 10L * 60L * 1000L;
    static final long LINK_LIFETIME_MILLIS = 6L * 60L * 60L * 1000L;

    private static final Pattern E164 = Pattern.compile("^\\+[1-9][0-9]{6,14}$");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private static FirebaseAuth instance;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, FirebaseUser> users = new LinkedHashMap<>();
    private final Map<String, PendingCode> codes = new HashMap<>();
    private final Map<String, PendingLink> links = new HashMap<>();
    private final Map<String, Deque<Long>> sendTimes = new HashMap<>();
    private final Map<String, String> smsOutbox = new HashMap<>();
    private final Map<String, String> emailOutbox = new HashMap<>();
    private FirebaseUser currentUser;

    private static final class PendingCode {
        final String phoneNumber;
        final String code;
        final long expiresAt;

        PendingCode(String phoneNumber, String code, long expiresAt) {
            this.phoneNumber = phoneNumber;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private static final class PendingLink {
        final String email;
        final long expiresAt;

        PendingLink(String email, long expiresAt) {
            this.email = email;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Result implements AuthResult, AdditionalUserInfo {
        private final FirebaseUser user;
        private final boolean newUser;
        private final String providerId;

        Result(FirebaseUser user, boolean newUser, String providerId) {
            this.user = user;
            this.newUser = newUser;
            this.providerId = providerId;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }

        @Override
        public AdditionalUserInfo getAdditionalUserInfo() {
            return this;
        }

        @Override
        public boolean isNewUser() {
            return newUser;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }
    }

    FirebaseAuth() {
    }

    /**
     * The instance is created on first call with no app setup, unlike the real getInstance, which
     * throws IllegalStateException when the default FirebaseApp has not been initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The signed-in account, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * The returned task is already complete when this method returns, unlike the real service,
     * whose sign-in task completes later after a network round trip.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            synchronized (this) {
                if (credential instanceof PhoneAuthCredential) {
                    String phone = checkPhoneCredential((PhoneAuthCredential) credential);
                    return Tasks.forResult(signInWith(phone, null, PhoneAuthProvider.PROVIDER_ID));
                }
                if (credential instanceof EmailAuthCredential) {
                    String email = checkEmailCredential((EmailAuthCredential) credential);
                    return Tasks.forResult(signInWith(null, email, EmailAuthProvider.PROVIDER_ID));
                }
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Unsupported credential");
            }
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** Sends a one-time sign-in link to [email]; its URL starts with the settings' url. */
    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings settings) {
        synchronized (this) {
            if (email == null || !EMAIL.matcher(email).matches()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (settings == null || settings.getUrl() == null || !settings.canHandleCodeInApp()) {
                return Tasks.forException(new FirebaseAuthException("ERROR_ARGUMENT_ERROR", "Email link sign-in needs a continue url handled in the app."));
            }
            if (!allowSend("email:" + email.toLowerCase())) {
                return Tasks.forException(new FirebaseTooManyRequestsException("We have blocked all requests from this device due to unusual activity."));
            }
            String oobCode = newToken();
            links.put(oobCode, new PendingLink(email, now() + LINK_LIFETIME_MILLIS));
            String url = settings.getUrl();
            // The link is the continue url itself with the sign-in parameters appended, whereas
            // the real service emails a link to its own action page that carries the continue url
            // as a parameter.
            String link = url + (url.contains("?") ? "&" : "?") + "mode=signIn&oobCode=" + oobCode + "&apiKey=stand-in&lang=en";
            // Nothing is sent here: the link is only kept for getLastEmailLink, where the real
            // service delivers it by email.
            emailOutbox.put(email.toLowerCase(), link);
            return Tasks.forResult(null);
        }
    }

    /** Whether [link] has the shape of an email sign-in link. */
    public boolean isSignInWithEmailLink(String link) {
        Map<String, String> query = queryOf(link);
        return "signIn".equals(query.get("mode")) && query.get("oobCode") != null && !query.get("oobCode").isEmpty();
    }

    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        return signInWithCredential(EmailAuthProvider.getCredentialWithLink(email, link));
    }

    // ---- stand-in only: what the real service would deliver by SMS or email ----

    /** The last code sent by SMS to [phoneNumber], or null. Stand-in only. */
    public synchronized String getLastSmsCode(String phoneNumber) {
        return smsOutbox.get(phoneNumber);
    }

    /** The last sign-in link emailed to [email], or null. Stand-in only. */
    public synchronized String getLastEmailLink(String email) {
        return email == null ? null : emailOutbox.get(email.toLowerCase());
    }

    // ---- used by PhoneAuthProvider and FirebaseUser ----

    void startPhoneVerification(PhoneAuthOptions options) {
        final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks = options.callbacks;
        final String phone = options.phoneNumber;
        final Runnable report;
        synchronized (this) {
            if (!E164.matcher(phone).matches()) {
                final FirebaseAuthInvalidCredentialsException e = new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.");
                report = () -> callbacks.onVerificationFailed(e);
            } else if (!allowSend("phone:" + phone)) {
                final FirebaseTooManyRequestsException e = new FirebaseTooManyRequestsException(
                        "We have blocked all requests from this device due to unusual activity. Try again later.");
                report = () -> callbacks.onVerificationFailed(e);
            } else {
                final String verificationId = newToken();
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(verificationId, new PendingCode(phone, code, now() + CODE_LIFETIME_MILLIS));
                // The code is only kept for getLastSmsCode; the real service sends it by SMS.
                smsOutbox.put(phone, code);
                final PhoneAuthProvider.ForceResendingToken token = new PhoneAuthProvider.ForceResendingToken(phone);
                // Only onCodeSent or onVerificationFailed is ever reported, unlike the real
                // service, which may also call onVerificationCompleted when it verifies the number
                // instantly or reads the SMS on the device.
                report = () -> callbacks.onCodeSent(verificationId, token);
            }
        }
        deliver(report);
    }

    Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        try {
            synchronized (this) {
                if (users.get(user.uid) != user) {
                    throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record for this account.");
                }
                if (credential instanceof PhoneAuthCredential) {
                    PhoneAuthCredential c = (PhoneAuthCredential) credential;
                    PendingCode pending = pendingCode(c);
                    if (user.phoneNumber != null) {
                        throw new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
                    }
                    FirebaseUser owner = findBy(pending.phoneNumber, null);
                    if (owner != null && owner != user) {
                        throw new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.");
                    }
                    codes.remove(c.verificationId);
                    user.phoneNumber = pending.phoneNumber;
                    return Tasks.forResult(new Result(user, false, PhoneAuthProvider.PROVIDER_ID));
                }
                if (credential instanceof EmailAuthCredential) {
                    EmailAuthCredential c = (EmailAuthCredential) credential;
                    String oobCode = pendingLinkCode(c);
                    if (user.email != null) {
                        throw new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider.");
                    }
                    FirebaseUser owner = findBy(null, c.email);
                    if (owner != null && owner != user) {
                        throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
                    }
                    links.remove(oobCode);
                    user.email = c.email;
                    return Tasks.forResult(new Result(user, false, EmailAuthProvider.PROVIDER_ID));
                }
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "Unsupported credential");
            }
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Deletion always goes ahead for a known account, unlike the real service, which fails with
     * FirebaseAuthRecentLoginRequiredException when the user last signed in too long ago.
     */
    synchronized Task<Void> deleteUser(FirebaseUser user) {
        if (users.remove(user.uid) == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record for this account."));
        }
        if (currentUser == user) currentUser = null;
        return Tasks.forResult(null);
    }

    // ---- internals ----

    private AuthResult signInWith(String phone, String email, String providerId) {
        FirebaseUser user = findBy(phone, email);
        boolean created = false;
        if (user == null) {
            user = new FirebaseUser(this, newUid());
            user.phoneNumber = phone;
            user.email = email;
            users.put(user.uid, user);
            created = true;
        }
        currentUser = user;
        return new Result(user, created, providerId);
    }

    private String checkPhoneCredential(PhoneAuthCredential c) throws FirebaseAuthException {
        PendingCode pending = pendingCode(c);
        codes.remove(c.verificationId);
        return pending.phoneNumber;
    }

    private PendingCode pendingCode(PhoneAuthCredential c) throws FirebaseAuthException {
        PendingCode pending = codes.get(c.verificationId);
        if (pending == null) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_ID", "The verification ID used to create the phone auth credential is invalid.");
        }
        if (now() > pending.expiresAt) {
            codes.remove(c.verificationId);
            throw new FirebaseAuthInvalidCredentialsException("ERROR_SESSION_EXPIRED", "The sms code has expired. Please re-send the verification code to try again.");
        }
        if (!pending.code.equals(c.smsCode)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "The sms verification code used to create the phone auth credential is invalid.");
        }
        return pending;
    }

    private String checkEmailCredential(EmailAuthCredential c) throws FirebaseAuthException {
        String oobCode = pendingLinkCode(c);
        links.remove(oobCode);
        return c.email;
    }

    private String pendingLinkCode(EmailAuthCredential c) throws FirebaseAuthException {
        if (c.email == null || !EMAIL.matcher(c.email).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        String oobCode = queryOf(c.link).get("oobCode");
        PendingLink pending = oobCode == null ? null : links.get(oobCode);
        if (pending == null || now() > pending.expiresAt) {
            if (oobCode != null) links.remove(oobCode);
            throw new FirebaseAuthActionCodeException("ERROR_INVALID_ACTION_CODE", "The action code is invalid. This can happen if the code is malformed, expired, or has already been used.");
        }
        if (!pending.email.equalsIgnoreCase(c.email)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email provided does not match the sign-in email address.");
        }
        return oobCode;
    }

    private FirebaseUser findBy(String phone, String email) {
        for (FirebaseUser u : users.values()) {
            if (phone != null && phone.equals(u.phoneNumber)) return u;
            if (email != null && email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    /**
     * The limit of five sends per key in a rolling hour is this stub's own rule; the real service
     * applies its limits on its servers.
     */
    private boolean allowSend(String key) {
        long t = now();
        Deque<Long> times = sendTimes.computeIfAbsent(key, k -> new ArrayDeque<>());
        while (!times.isEmpty() && t - times.peekFirst() > SEND_WINDOW_MILLIS) times.removeFirst();
        if (times.size() >= MAX_SENDS_PER_WINDOW) return false;
        times.addLast(t);
        return true;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String newUid() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Callbacks arrive on the main thread, as the real service delivers them. */
    private static void deliver(Runnable report) {
        Looper main;
        try {
            main = Looper.getMainLooper();
        } catch (RuntimeException notOnAndroid) {
            main = null;
        }
        if (main == null) {
            report.run();
        } else {
            new Handler(main).post(report);
        }
    }

    private static Map<String, String> queryOf(String link) {
        Map<String, String> out = new HashMap<>();
        if (link == null) return out;
        String query;
        try {
            query = new URI(link).getRawQuery();
        } catch (Exception e) {
            return out;
        }
        if (query == null) return out;
        for (String part : query.split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0) continue;
            out.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
