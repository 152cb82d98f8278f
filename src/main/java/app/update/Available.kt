/*
 * Status value pairing the installed version with an optional offered version and size.
 */
package app.update

data class Available(
    val installedVersion: String,
    val newVersion: String?,
    val sizeMb: Double?,
) : UpdateStatus
