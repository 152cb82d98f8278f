package app.geo

import app.geo.Place as Destination
import com.ixraren.app.data.db.RecentDestinationEntity

class RecentDestinationSaver(
    private val viewModel: SearchViewModel,
    private val destination: Destination,
    private val callback: (Destination, Destination?) -> Unit
) {

    suspend fun run() {
        val dao = viewModel.recentDao
        val name = destination.name
        // Deleting by name first keeps a single entry per name, carrying the newest timestamp.
        dao.deleteByName(name)
        val currentTimeMillis = System.currentTimeMillis()
        val lat = destination.lat
        val lon = destination.lon

        val entity = RecentDestinationEntity(name = name, lat = lat, lon = lon, savedAt = currentTimeMillis)
        dao.insert(entity)
        dao.trim(10)
        // The origin is read after the save, so the callback sees the state as it is then.
        val route = viewModel.state.value.origin as? Destination
        callback(destination, route)
    }

}
