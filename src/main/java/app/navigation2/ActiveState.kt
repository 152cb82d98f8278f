package app.navigation2

/**
 * Au cours d'une navigation active :
 *   - destinationName : nom lisible de la destination
 *   - maneuver        : libellé court de la manœuvre en cours / prochaine
 *   - maneuverDistanceMeters : distance restante jusqu'à la manœuvre (en mètres)
 *   - then            : description de la manœuvre suivante (facultatif)
 *   - speedKmh        : vitesse courante (km/h)
 *   - remainingKm     : distance jusqu'à la fin (km)
 *   - remainingMinutes: temps estimé restant (min)
 *   - rangeLeftKm     : autonomie restante (km)
 *   - etaLabel        : libellé de l'heure d'arrivée (facultatif)
 *   - banner          : informations de bandeau
 */
data class ActiveState(
    val destinationName: String,
    val maneuver: String,
    val maneuverDistanceMeters: Int,
    val then: String?,
    val speedKmh: Int,
    val remainingKm: Int,
    val remainingMinutes: Int,
    val rangeLeftKm: Int,
    val etaLabel: String?,
    val banner: Banner,
) : NavigationState {
    /**
     * Prints as "Active(...)" rather than the class name, with all fields in declaration order;
     * then and etaLabel print "null" when absent.
     */
    override fun toString(): String =
        "Active(destinationName=$destinationName, maneuver=$maneuver, maneuverDistanceMeters=$maneuverDistanceMeters, then=$then" +
            ", speedKmh=$speedKmh, remainingKm=$remainingKm, remainingMinutes=$remainingMinutes, rangeLeftKm=$rangeLeftKm" +
            ", etaLabel=$etaLabel, banner=$banner)"
}
