/*
 * Handles a listing of stored offline regions by deleting those whose metadata marks them as the
 * Delhi NCR pack or its ring. Each match gets its own RegionDeleteCallback sharing one counter and
 * both callbacks. No match calls onNoRegions at once, and a listing error goes to onFailure.
 */
package app.map

import kotlin.jvm.internal.Ref
import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion

class DeleteRegionsCallback(
    private val onNoRegions: () -> Unit,
    private val onFailure: (String) -> Unit,
) : OfflineManager.ListOfflineRegionsCallback {
    override fun onList(regions: Array<OfflineRegion>?) {
        val delhiRegions = regions?.filter {
            RegionCheck.isDelhiNcr(it.metadata.decodeToString()) || it.metadata.decodeToString() == "delhi-ncr-ring"
        } ?: emptyList()
        if (delhiRegions.isEmpty()) {
            onNoRegions()
            return
        }
        // Shared countdown of regions still waiting for deletion
        val remaining = Ref.IntRef()
        // Set to the full count before any delete starts, so an early reply never sees a low
        // count.
        remaining.element = delhiRegions.size
        delhiRegions.forEach { region ->
            region.delete(
                RegionDeleteCallback(
                    remaining,
                    onNoRegions,
                    onFailure,
                )
            )
        }
    }

    override fun onError(error: String) {
        onFailure(error)
    }
}
