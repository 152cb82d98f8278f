package app.bike.ui

/** Which editor sheet of the edit-bike screen is open. */
enum class FuelEditTarget { None, Model, Tank, Mileage, Reserve }
