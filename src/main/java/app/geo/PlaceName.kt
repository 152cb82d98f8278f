package app.geo

/** Reverse-geocoded label: full [display] text and the coarse area [coarse]. */
data class PlaceName(val display: String, val coarse: String)
