package app.home

import app.ui.fuel.FuelLevel

/**
 * Home screen callbacks; as a data class, equality compares these lambdas by reference.
 */
data class HomeActions(
    val onOpenSearch: () -> Unit,
    val onOpenYourBike: () -> Unit,
    val onOpenPlaces: () -> Unit,
    val onOpenNotifications: () -> Unit,
    val onOpenRide: () -> Unit,
    val onShareRide: (ShareAction) -> Unit,
    val onRideMenu: () -> Unit,
    val onResume: () -> Unit,
    val onSafetyAction: () -> Unit,
    val onSetFuel: (FuelLevel) -> Unit,
)
