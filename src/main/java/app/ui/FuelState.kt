package app.ui

/** How the fuel in the tank stands: at least half is healthy, a quarter a warning, below that critical. */
enum class FuelState { HEALTHY, WARNING, CRITICAL }
