/*
 * Finds which Delhi NCR offline areas are not yet stored and downloads only those. Stored names
 * come from each region's metadata bytes. If none are missing, onSuccess gets 0. Otherwise
 * AreaDownloader starts at index 0 of the missing list. A listing error goes to onFailure.
 */
package app.map

import android.content.Context
import app.signin.ResumeCallback
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion

class RegionSetupCallback(
    private val context: Context,
    private val onSuccess: ResumeCallback,
    private val onFailure: ResumeCallback,
    private val config: WorkerCallback,
) : OfflineManager.ListOfflineRegionsCallback {
    override fun onList(regions: Array<OfflineRegion>?) {
        val names = regions?.map { it.metadata.decodeToString() }?.toSet() ?: emptySet()
        // There are two areas, a core at zoom 14 and a wider ring at zoom 12. The bounds run
        // north, east, south, west.
        val areas = listOf(
            Area("delhi-ncr", LatLngBounds.from(28.90, 77.60, 28.30, 76.80), 14.0, 80),
            Area("delhi-ncr-ring", LatLngBounds.from(29.35, 77.62, 27.72, 76.10), 12.0, 20),
        )
        // "delhi-ncr" counts as present when "delhi-ncr-proof" is stored
        val missing = areas.filter {
            // Example: stored names {"delhi-ncr-proof"} leave only "delhi-ncr-ring" missing.
            it.name !in names && !(it.name == "delhi-ncr" && "delhi-ncr-proof" in names)
        }
        if (missing.isEmpty()) {
            onSuccess(0L)
            return
        }
        AreaDownloader(context, onSuccess, onFailure, config).downloadArea(0, ArrayList(missing))
    }

    override fun onError(error: String) {
        onFailure(error)
    }
}
