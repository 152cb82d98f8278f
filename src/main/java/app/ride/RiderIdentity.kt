/*
 * Holds the device user's uid, phone and name, with optional email, photo path and birth date.
 */
package app.ride

/**
 * Who the device user is.
 */
data class RiderIdentity(
    val uid: String,
    val phone: String,
    val name: String,
    val email: String? = null,
    val photoPath: String? = null,
    val dateOfBirth: String? = null,
) {
    companion object {
        const val ROW_ID = 0L
    }
}
