package app.account

/**
 * The callbacks the privacy sheets hand to their buttons, shared by [PrivacySheetContent]'s variants.
 */
data class PrivacyActions(
    val onExport: () -> Unit,
    val onSignOut: () -> Unit,
    val onStartDelete: () -> Unit,
    val onConfirmDelete: () -> Unit,
    val onCancelDelete: () -> Unit,
)
