/*
 * Holds the rider's phone, optional email and optional date of birth for display.
 */
package app.profile

data class RiderDetailsUiState(
    val phone: String,
    val email: String?,
    val dateOfBirth: String?
)
