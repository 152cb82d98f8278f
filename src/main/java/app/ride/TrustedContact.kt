package app.ride

/**
 * A trusted contact for ride safety check-in.
 */
data class TrustedContact(
    val id: Long = 0,
    val name: String,
    val phoneNumber: String,
) {
    companion object {
        /**
         * Upper limit on trusted contacts; this class doesn't enforce it.
         */
        const val MAX_TRUSTED_CONTACTS = 3
    }
}
