/*
 * Keeps one rider's identity in a private SharedPreferences file under fixed keys. saveIdentity
 * writes all six fields in a single edit, loadIdentity reads them back only for the uid that was
 * saved, and clear wipes the whole file.
 */
package com.ixraren.app.data

import android.content.Context
import androidx.core.content.edit
import app.ride.RiderIdentity

class ProfileSnapshotStore(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun loadIdentity(uid: String): RiderIdentity? {
        val cached = prefs.getString(KEY_UID, null) ?: return null
        // A snapshot saved for a different uid reads as absent, so one rider never gets another
        // rider's cached details.
        if (cached != uid) return null
        return RiderIdentity(
            uid = cached,
            name = prefs.getString(KEY_NAME, null).orEmpty(),
            phone = prefs.getString(KEY_PHONE, null).orEmpty(),
            email = prefs.getString(KEY_EMAIL, null),
            photoPath = prefs.getString(KEY_PHOTO, null),
            dateOfBirth = prefs.getString(KEY_DOB, null),
        )
    }

    fun saveIdentity(identity: RiderIdentity) {
        prefs.edit {
            putString(KEY_UID, identity.uid)
            putString(KEY_NAME, identity.name)
            putString(KEY_PHONE, identity.phone)
            putString(KEY_EMAIL, identity.email)
            putString(KEY_PHOTO, identity.photoPath)
            putString(KEY_DOB, identity.dateOfBirth)
        }
    }

    fun clear() {
        prefs.edit { clear() }
    }

    private companion object {
        const val PREFS = "rider_profile_snapshot"
        const val KEY_UID = "uid"
        const val KEY_NAME = "name"
        const val KEY_PHONE = "phone"
        const val KEY_EMAIL = "email"
        const val KEY_PHOTO = "photo"
        const val KEY_DOB = "dob"
    }
}
