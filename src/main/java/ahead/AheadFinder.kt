package ahead

import app.map2.PoiRepository
import app.map2.Poi
import app.map2.ServiceType
import app.ride.RouteProjector
import app.traffic.SortKeyComparator

class AheadFinder(private val poiStore: PoiRepository) {

  /**
   * POIs in the catalog near the planned route, with their distance ahead along it.
   */
  fun findAhead(
    route: List<Pair<Double, Double>>,
    enabled: ServiceType,
    sampleEvery: Int,
  ): List<AheadPoi> {
    // A single point gives no segment to project onto.
    if (route.size < 2) return emptyList()
    // Bound work: sample ~sampleEvery points along the route instead of all of them.
    val samples = if (route.isEmpty() || sampleEvery <= 0) emptyList<Pair<Double, Double>>() else if (route.size <= sampleEvery) route else {
      // Example: 100 points with sampleEvery 9 give floatStep 10 and sample indices 10 to 90. The
      // first and last points are skipped.
      val floatStep = route.size.toDouble() / (sampleEvery + 1)
      (1..sampleEvery).map { k -> route[(k * floatStep).toInt().coerceIn(0, route.size - 1)] }
    }

    val candidates = ArrayList<Poi>()
    for (p in samples) {
      // The half-width is 0.1 degrees, so the box covers about 0.2 by 0.2 degrees.
      val lat = p.first    ; val lon = p.second    ; val r = 0.1 // ~10 km window
      candidates += poiStore.findInBox(lat - r, lon - r, lat + r, lon + r, enabled)
    }
    // Neighbouring boxes overlap, so the same POI can appear several times.
    val uniq = HashSet<String>()
    val distinct = ArrayList<Poi>()
    for (c in candidates) {
      val k = "${c.category.name}|${c.lat}|${c.lon}"
      if (uniq.add(k)) distinct += c
    }

    val onRoute = ArrayList<AheadPoi>()
    for (poi in distinct) {
      val pr = RouteProjector.project(route, poi.lat, poi.lon) ?: continue
      if (pr.offRouteKm > 8.0) continue // POIs within ~8 km of the route
      // toInt() truncates, so 0.9 km ahead becomes 0 and is then dropped below.
      onRoute += AheadPoi(poi, pr.alongKm.toInt(), pr.offRouteKm.toInt())
    }
    val out = ArrayList<AheadPoi>()
    for (s in onRoute) {
      // Drops POIs at the start of the route or behind it (aheadKm 0 or less).
      if (s.aheadKm > 0) out += s
    }
    return out.sortedWith(SortKeyComparator(5))
  }
}
