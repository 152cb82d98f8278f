package app.ride

/**
 * A rider's riding style ([RideMode]) and riding tastes.
 */
data class RidingPreferences(
    val style: RideMode?,
    val tastes: Set<RideTaste>,
) {
    /**
     * False only when no style is picked and the taste set is empty, the same as UNANSWERED.
     */
    val hasAnyPreference: Boolean get() = style != null || tastes.isNotEmpty()

    companion object {
        const val ROW_ID = 0L
        val UNANSWERED = RidingPreferences(style = null, tastes = emptySet())
    }
}
