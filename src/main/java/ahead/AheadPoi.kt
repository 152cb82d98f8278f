package ahead

import app.map2.Poi

/** A POI near the route, with its position along the route scaled to km. */
data class AheadPoi(val poi: Poi, val aheadKm: Int, val detourKm: Int) {
  /**
   * Same format as the dedup key in AheadFinder, so equal POIs compare equal.
   */
  fun key(): String = "${poi.category.name}|${poi.lat}|${poi.lon}"
}
