package app.geo

import com.ixraren.app.data.db.RecentDestinationEntity

/** Persists a recent search/destination (replace by name, trim to 10). */
internal suspend fun NavigationViewModel.saveRecent(name: String, lat: Double, lon: Double) {
    // Deleting first makes a reused name come back as one row with a fresh timestamp.
    recentDao.deleteByName(name)
    recentDao.insert(
        RecentDestinationEntity(
            name = name,
            lat = lat,
            lon = lon,
            savedAt = System.currentTimeMillis(),
        ),
    )
    // Keeps at most 10 recents after the insert.
    recentDao.trim(10)
}
