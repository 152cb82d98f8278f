package app.geo

/** One online geocoder hit: its name, a display subtitle (may be empty) and its position. */
data class GeocodeResult(val name: String, val context: String, val lat: Double, val lon: Double)
