/*
 * Reports the stored size of the Delhi NCR offline pack as a PackStatus. Regions are matched by
 * the same metadata test as deletion. Each match gets a RegionSizeStatusCallback that adds to a
 * shared total and counts down a shared counter, and the last reply fires the callback. No match
 * or a listing error yields size 0 and false.
 */
package app.map

import org.maplibre.android.offline.OfflineManager
import org.maplibre.android.offline.OfflineRegion
import kotlin.jvm.internal.Ref

class RegionSizeCallback(private val callback: (PackStatus) -> Unit) : OfflineManager.ListOfflineRegionsCallback {
    override fun onList(regions: Array<OfflineRegion>?) {
        val delhiRegions = regions?.filter {
            RegionCheck.isDelhiNcr(it.metadata.decodeToString()) || it.metadata.decodeToString() == "delhi-ncr-ring"
        } ?: emptyList()
        if (delhiRegions.isEmpty()) {
            callback(PackStatus(0L, false))
            return
        }
        // True only when both a core region and the ring are stored.
        val hasSetupPack = delhiRegions.any { RegionCheck.isDelhiNcr(it.metadata.decodeToString()) } &&
            delhiRegions.any { it.metadata.decodeToString() == "delhi-ncr-ring" }
        val onComplete: (Long) -> Unit = { total -> callback(PackStatus(total, hasSetupPack)) }
        val remaining = Ref.IntRef()
        remaining.element = delhiRegions.size
        val total = Ref.LongRef()
        delhiRegions.forEach { region ->
            region.getStatus(
                RegionSizeStatusCallback(
                    total,
                    remaining,
                    onComplete,
                )
            )
        }
    }

    override fun onError(error: String) {
        callback(PackStatus(0L, false))
    }
}
