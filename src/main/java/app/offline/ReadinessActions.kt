/*
 * Holds the screen's four user action callbacks.
 */
package app.offline

data class ReadinessActions(
    val onBack: () -> Unit,
    val onDownloadMaps: () -> Unit,
    val onRecheck: () -> Unit,
    val onStartAnyway: () -> Unit,
)
