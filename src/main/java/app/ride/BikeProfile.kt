package app.ride

/**
 * The rider's bike and its fuel state.
 *
 * @property fuelFraction fraction of the tank currently in it, 0..1.
 * @property reserveFraction the last slice kept as reserve, 0..1 of the tank.
 * @property fuelSetEpochDay the epoch day the fuel level was last set, or null.
 */
data class BikeProfile(
    val id: Long = ACTIVE_PROFILE_ID,
    val model: String,
    val tankLitres: Double,
    val mileageKmPerL: Double,
    val fuelFraction: Double = DEFAULT_FUEL_FRACTION,
    val reserveFraction: Double = DEFAULT_RESERVE_FRACTION,
    val fuelSetEpochDay: Long? = null,
    /** Bike brand, if known. */
    val brand: String? = null,
    /** Path of the bike's photo, if any. */
    val photoPath: String? = null,
) {
    /**
     * With DEFAULT's 15 L tank at 30 km/L, the default half tank holds 7.5 L (225 km) and the 10%
     * reserve holds 1.5 L (45 km). DEFAULT keeps ACTIVE_PROFILE_ID and a null fuelSetEpochDay.
     */
    companion object {
        /** Id of the active profile. */
        const val ACTIVE_PROFILE_ID = 1L
        /** Default fuel level, as a fraction of the tank. */
        const val DEFAULT_FUEL_FRACTION = 0.5
        /** Default reserve, as a fraction of the tank. */
        const val DEFAULT_RESERVE_FRACTION = 0.1

        /** Profile used before the rider enters a bike. Java reads it as `BikeProfile.getDefault()`. */
        @JvmStatic
        @get:JvmName("getDefault")
        val DEFAULT = BikeProfile(
            model = "Royal Enfield Himalayan 411", tankLitres = 15.0, mileageKmPerL = 30.0,
        )
    }
}
