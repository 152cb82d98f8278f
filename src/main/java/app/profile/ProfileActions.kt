package app.profile

/**
 * Callbacks for the profile's actions.
 */
data class ProfileActions(
    val onEditPhoto: () -> Unit,
    val onRemovePhoto: () -> Unit,
    val onOpenRiderDetails: () -> Unit,
    val onOpenHistory: () -> Unit,
    val onOpenGarage: () -> Unit,
    val onOpenRidingProfile: () -> Unit,
    val onOpenPlaces: () -> Unit,
    val onOpenSettings: () -> Unit,
)
