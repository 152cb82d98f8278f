/*
 * Lists the riding tastes a rider can pick, each with a display label; two labels differ from
 * their constant names.
 */
package app.ride

/** Riding tastes a rider can pick. */
enum class RideTaste {
    Cruising,
    Adventure,
    Touring,
    Scenic,
    OffRoad,
    CoffeeStops;

    val label: String
        get() = when (this) {
            Cruising -> "Cruising"
            Adventure -> "Adventure"
            Touring -> "Touring"
            Scenic -> "Scenic"
            OffRoad -> "Off-road"
            CoffeeStops -> "Coffee stops"
        }

    companion object
}
