package app.ui.fuel

/** The tank level in quarters, as the rider sets it. */
enum class FuelLevel(val fraction: Double) {
    EMPTY(0.0),
    QUARTER(0.25),
    HALF(0.5),
    THREE_QUARTERS(0.75),
    FULL(1.0);

    companion object {
        /** The level nearest to [fraction] (clamped to 0..1). */
        fun fromFraction(fraction: Double): FuelLevel {
            val f = fraction.coerceIn(0.0, 1.0)
            return entries.minBy { kotlin.math.abs(it.fraction - f) }
        }
    }
}
