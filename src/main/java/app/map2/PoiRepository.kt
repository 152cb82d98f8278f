package app.map2

import java.io.File
import org.json.JSONArray

/**
 * The points of interest of the installed routing pack, held in memory. The pack folder's
 * `pois.json` (`[{"category","name","lat","lon","detail"?,"area"?}]`, category a [ServiceType]
 * name) fills it; until a pack is installed it is empty.
 */
class PoiRepository {
    @Volatile
    var pois: List<Poi> = emptyList()

    /** Reads `pois.json` from the pack folder; no file, no POIs. Rows with an unknown category are skipped. */
    fun load(dir: File) {
        val file = File(dir, FILE_NAME)
        if (!file.isFile) {
            pois = emptyList()
            return
        }
        val array = JSONArray(file.readText())
        pois = (0 until array.length()).mapNotNull { i ->
            val o = array.optJSONObject(i) ?: return@mapNotNull null
            val category = runCatching { ServiceType.valueOf(o.optString("category").uppercase()) }.getOrNull()
            val name = o.optString("name")
            if (category == null || name.isBlank() || !o.has("lat") || !o.has("lon")) return@mapNotNull null
            Poi(
                lat = o.getDouble("lat"),
                lon = o.getDouble("lon"),
                category = category,
                name = name,
                detail = o.optString("detail").takeIf { it.isNotBlank() },
                area = o.optString("area").takeIf { it.isNotBlank() },
            )
        }
    }

    /** POIs inside the box, of [category] (all categories when null). */
    fun poisInBounds(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double, category: ServiceType?): List<Poi> =
        pois.filter { (category == null || it.category == category) && it.lat in minLat..maxLat && it.lon in minLon..maxLon }

    /** POIs of one category inside the box (services along a route). */
    fun findInBox(minLat: Double, minLon: Double, maxLat: Double, maxLon: Double, category: ServiceType): List<Poi> =
        poisInBounds(minLat, minLon, maxLat, maxLon, category)

    /** POIs of [category] within about a kilometre of the point (0.01 degrees each way). */
    fun nearbyOfCategory(lat: Double, lon: Double, category: ServiceType): List<Poi> =
        poisInBounds(lat - NEARBY_DEG, lon - NEARBY_DEG, lat + NEARBY_DEG, lon + NEARBY_DEG, category)

    companion object {
        const val FILE_NAME = "pois.json"
        private const val NEARBY_DEG = 0.01
    }
}
