/*
 * Holds a profile's name and phone, with an optional email and birth date.
 */
package app.profile

data class ProfileIdentity(
    val name: String,
    val phone: String,
    val email: String?,
    val dateOfBirth: String?,
)
