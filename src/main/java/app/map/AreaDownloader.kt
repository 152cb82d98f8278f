/*
 * Downloads a list of areas one after another as MapLibre offline regions, with one progress
 * figure for the whole list. Each call creates one region, and its callback and observer call
 * downloadArea again with the next index until the list runs out and onDone fires.
 */
package app.map

import android.content.Context
import app.signin.ResumeCallback
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineTilePyramidRegionDefinition

/**
 * Sequentially downloads all Areas via OfflineManager.
 * Progress is reported as a global 0–100 across all areas.
 */
class AreaDownloader(
	private val context: Context,
	val onDone: ResumeCallback,
	val onFailure: ResumeCallback,
	val progress: WorkerCallback,
) {
	fun downloadArea(i: Int, areas: ArrayList<Area>) {
		if (i >= areas.size) { onDone(0L); return }
		val area = areas[i]
		val totalShare = areas.sumOf { it.share }
		// Example: shares 30, 50 and 20 at index 2 give a baseShare of 80 out of a totalShare of
		// 100.
		val baseShare  = areas.take(i).sumOf { it.share }
		val definition = OfflineTilePyramidRegionDefinition(
			MAP_STYLE_URL,
			area.bounds,
			6.0,
			area.maxZoom,
			context.resources.displayMetrics.density,
		)
		OfflineManager.getInstance(context).createOfflineRegion(
			definition,
			area.name.toByteArray(Charsets.UTF_8),
			RegionCreateCallback(this, areas, i, area, baseShare, totalShare),
		)
	}
}
