package app.geo

/** The pick-on-map screen's ViewModel (ServiceFactory #14) under the name its callbacks use. */
typealias PickOnMapViewModel = NavigationViewModel
