package app.ride

/** A payload-less command for [action]. [enabled] gates a click. */
data class RideMenuItem(
    val action: RideAction,
    val enabled: Boolean = true,
    /** A short hint shown beside the item. Null = no hint. */
    val note: String? = null
)
