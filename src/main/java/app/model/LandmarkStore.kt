package app.model

import java.io.File
import org.json.JSONArray

/** A named place (market, junction, temple…) used to name turns: "after X" / "at X". */
data class Landmark(val name: String, val lat: Double, val lon: Double)

/** The landmarks of the installed routing pack. */
class LandmarkStore {
    @Volatile
    var landmarks: List<Landmark> = emptyList()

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
            else Landmark(name, o.getDouble("lat"), o.getDouble("lon"))
        }
    }

    companion object {
        const val FILE_NAME = "landmarks.json"
    }
}
