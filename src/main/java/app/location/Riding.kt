package app.location

/**
 * Units are in the field names; thenText is the only nullable field, so a second instruction may
 * be absent.
 */
data class Riding(
    val destinationName: String,
    val nextTurnText: String,
    val nextTurnSign: Int,
    val nextTurnDistanceMeters: Int,
    val thenText: String?,
    val speedKmh: Int,
    val remainingKm: Int,
    val remainingMinutes: Int,
    val destLat: Double,
    val destLon: Double,
    val courseDegrees: Double,
    val progressIndex: Int,
    val rangeLeftKm: Int,
    val points: List<EvEtaProjector.EtaPoint>,
    val posLat: Double,
    val posLon: Double,
    val rerouting: Boolean,
    val rerouteFailed: Boolean,
    val stoppedMinutes: Int,
) : NavigationState
