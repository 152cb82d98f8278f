package app.signin

import android.content.Context
import android.content.SharedPreferences

/** Shared preferences kept while an email sign-in link is pending. */
class PendingSignInStore(context: Context) {
    /**
     * Private to this app; the file name keys pending email sign-in data.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("pending_email_signin", Context.MODE_PRIVATE)

    /** Remembers [email] until its sign-in link comes back; [linking] adds it to the signed-in account. */
    fun set(email: String, linking: Boolean = false) {
        preferences.edit().putString("email", email).putBoolean("linking", linking).apply()
    }
}
