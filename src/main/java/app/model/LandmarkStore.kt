package app.model

import app.ride.LandmarkProximity.NearbyLandmark
import java.io.File
import org.json.JSONArray

/** The landmarks of the installed routing pack: named places (market, junction, temple…) used to name turns, "after X" / "at X". */
class LandmarkStore {
    @Volatile
    var landmarks: List<NearbyLandmark> = emptyList()

    /** Reads `landmarks.json` (`[{"name","lat","lon"}]`) from the pack folder; no file, no landmarks. */
    fun load(dir: File) {
        val file = File(dir, FILE_NAME)
        if (!file.isFile) {
            landmarks = emptyList()
            return
        }
        val array = JSONArray(file.readText())
        landmarks = (0 until array.length()).mapNotNull { i ->
            val o = array.optJSONObject(i) ?: return@mapNotNull null
            val name = o.optString("name")
            if (name.isBlank() || !o.has("lat") || !o.has("lon")) null
            else NearbyLandmark(o.getDouble("lat"), o.getDouble("lon"), name)
        }
    }

    companion object {
        const val FILE_NAME = "landmarks.json"
    }
}
