package app.home

/**
 * Home screen callbacks; as a data class, equality compares these lambdas by reference.
 */
data class HomeActions(
    val onOpenSearch: () -> Unit,
    val onOpenYourBike: () -> Unit,
    val onOpenPlaces: () -> Unit,
    val onOpenNotifications: () -> Unit,
    val onOpenRide: () -> Unit,
    /** Shares the ride with this shared-ride id. */
    val onShareRide: (String) -> Unit,
    val onRideMenu: () -> Unit,
    val onResume: () -> Unit,
    val onSafetyAction: () -> Unit,
    /** Sets the tank level, as a fraction of the tank. */
    val onSetFuel: (Double) -> Unit,
)
