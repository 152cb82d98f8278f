package app.model

/** Where the subject sits in a destination photo, as fractions of its width and height. */
data class FocalPoint(val x: Float, val y: Float)

/** How a catalogue destination was checked: a verified entry, or a fallback from routing. */
enum class Tier { Verified, RouteFallback }

/**
 * One destination of the bundled catalogue (res/raw/find.json): its name, photo and photo credit,
 * and the circle (matchLat, matchLon, matchRadiusKm) in which a searched place counts as this
 * destination. [imageRes] is the drawable of [imageRef], or 0 without a photo.
 */
data class DestinationEntry(
    val destinationId: String,
    val name: String,
    val imageRef: String?,
    val source: String?,
    val creator: String?,
    val license: String?,
    val licenseUrl: String?,
    val attribution: String?,
    val sourcePage: String?,
    val focalPoint: FocalPoint,
    val tier: Tier,
    val approved: Boolean,
    val matchLat: Double,
    val matchLon: Double,
    val matchRadiusKm: Double,
    val aliases: List<String>,
    val imageRes: Int,
)
