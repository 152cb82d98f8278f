/*
 * Receives the newly created offline region for one area. It attaches an observer that carries the
 * area's place in the list and progress shares, then activates the download. A creation error goes
 * to the downloader's failure callback.
 */
package app.map

import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion

class RegionCreateCallback(
	private val downloader: AreaDownloader,
	private val areas: ArrayList<Area>,
	private val index: Int,
	private val area: Area,
	private val baseShare: Int,
	private val totalShare: Int,
) : OfflineManager.CreateOfflineRegionCallback {

	override fun onCreate(offlineRegion: OfflineRegion) {
		offlineRegion.setObserver(
			RegionDownloadObserver(offlineRegion, downloader, areas, index, baseShare, area, totalShare)
		)
		offlineRegion.setDownloadState(OfflineRegion.STATE_ACTIVE)
	}

	override fun onError(error: String) { downloader.onFailure(error) }
}
