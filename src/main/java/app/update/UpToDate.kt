/*
 * Status value pairing the installed version with a label for the last check.
 */
package app.update

data class UpToDate(
    val installedVersion: String,
    val lastCheckedLabel: String,
) : UpdateStatus
