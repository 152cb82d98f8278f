package app.bike.ui

/** What Bike Detail shows: the rider's [Bike], or [NoBike] before one is set up. */
sealed interface BikeDetailState

/** No bike profile stored yet. */
data object NoBike : BikeDetailState
