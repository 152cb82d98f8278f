/*
 * Holds a rider's uid, display name and join time in milliseconds.
 */
package app.ride

data class Rider(
    val uid: String,
    val name: String,
    val joinedAtMillis: Long,
)
