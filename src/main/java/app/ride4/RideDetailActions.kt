package app.ride4

/**
 * Callbacks the detail screen delegates to its host.
 */
data class RideDetailActions(
    val onBack: () -> Unit,
    val onPrimary: () -> Unit,
    val onShare: () -> Unit,
    val onOpenMaps: () -> Unit,
)
