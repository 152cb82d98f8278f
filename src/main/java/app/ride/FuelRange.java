package app.ride;

import kotlin.ranges.RangesKt;

import kotlin.math.MathKt;

/**
 * Estimates how far a tank can take a rider.
 */

public final class FuelRange {

    public static final int $stable = 0;

    private static final double HEALTHY_RANGE_MARGIN = 1.25;

    public static final FuelRange INSTANCE = new FuelRange();

    // Constructor
    private FuelRange() {
    }

    /** Range in km for the fuel in the tank, less the reserve share; both fractions are clamped to 0..1. */
    public static int estimateRange(double tankLitres, double mileageKmPerL, double fuelLevel, double reserveFraction) {
        // Written as !(x >= 0) so that NaN is rejected as well as negative values.
        if (!(tankLitres >= 0.0d)) {
            throw new IllegalArgumentException("tankLitres must be >= 0");
        }
        if (!(mileageKmPerL >= 0.0d)) {
            throw new IllegalArgumentException("mileageKmPerL must be >= 0");
        }
        // For example, a 15 L tank at 20 km/L, half full, with a 10% reserve: 15 × 0.5 × 0.9 × 20
        // = 135 km.
        return MathKt.roundToInt(tankLitres * RangesKt.coerceIn(fuelLevel, 0.0d, 1.0d) * (1.0d - RangesKt.coerceIn(reserveFraction, 0.0d, 1.0d)) * mileageKmPerL);
    }
}
