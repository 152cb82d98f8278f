/*
 * Watches one region's download status, turns resource counts into overall progress, and moves on
 * to the next area when the region is complete. Errors and the tile limit go to the downloader's
 * failure callback.
 */
package app.map

import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionError
import org.maplibre.android.offline.OfflineRegionStatus

/**
 * Tracks download progress and completion/error of one OfflineRegion.
 * On completion it detaches itself and starts the next area.
 */
class RegionDownloadObserver(
	private val region: OfflineRegion,
	private val downloader: AreaDownloader,
	private val areas: ArrayList<Area>,
	private val index: Int,
	private val baseShare: Int,
	private val area: Area,
	private val totalShare: Int,
) : OfflineRegion.OfflineRegionObserver {

	override fun onStatusChanged(status: OfflineRegionStatus) {
		when {
			status.isComplete -> {
				// The finished region is made inactive and detached from this observer before the
				// next area starts.
				region.setDownloadState(OfflineRegion.STATE_INACTIVE)
				region.setObserver(null)
				downloader.downloadArea(index + 1, areas)
			}
			status.requiredResourceCount > 0 -> {
				val pct = status.completedResourceCount * 100L / status.requiredResourceCount
				// Example: 40 of 200 resources is 20%. With share 50, baseShare 30 and totalShare
				// 100, done is 40 and the reported progress is 40.
				val done = baseShare + (pct * area.share / 100)
				downloader.progress((done * 100 / totalShare).toInt())
			}
		}
	}

	override fun onError(error: OfflineRegionError) { downloader.onFailure(error.message) }
	override fun mapboxTileCountLimitExceeded(limit: Long) { downloader.onFailure("Tile limit: $limit") }
}
