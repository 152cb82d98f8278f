package app.geo

import java.net.URLEncoder

/** Online lookup, biased to the rider's location when known; fetch only. */
internal fun SearchViewModel.geocodeSearch(
    cur: Pair<Double, Double>?,
    query: String,
): List<GeocodeResult> {
    // Encoding keeps spaces, '&' and '=' in the query from breaking the parameter string.
    val q = URLEncoder.encode(query, "UTF-8")
    return if (cur != null) {
        geocoding.search("q=$q&lat=${cur.first}&lon=${cur.second}")
    } else {
        geocoding.search("q=$q")
    }
}
