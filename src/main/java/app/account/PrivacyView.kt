package app.account

/**
 * What the privacy screen renders: who is signed in, what stage the delete flow is at, whether an export is
 * in flight, and how many rides are shared.
 */
data class PrivacyView(
    val signedInAs: String?,
    val step: DeleteState,
    val exporting: Boolean,
    val sharedRides: Int,
    /** Whether the rider has been signed out. */
    val signedOut: Boolean,
)
