package app.location

/** The services-ahead sheet state under the name TrackingViewModel and its callbacks use. */
typealias RideSettings = AheadUiState
