/*
 * Adds one region's completed resource size to a shared total and decrements a shared counter. The
 * callback that brings the counter to zero reports the total.
 */
package app.map

import kotlin.jvm.internal.Ref
import org.maplibre.android.offline.OfflineRegion
import org.maplibre.android.offline.OfflineRegionStatus

class RegionSizeStatusCallback(
    private val total: Ref.LongRef,
    private val remaining: Ref.IntRef,
    private val onComplete: (Long) -> Unit,
) : OfflineRegion.OfflineRegionStatusCallback {
    override fun onStatus(status: OfflineRegionStatus?) {
        total.element += status?.completedResourceSize ?: 0L
        remaining.element--
        if (remaining.element == 0) onComplete(total.element)
    }

    /**
     * An error still counts down, so a failed region adds 0 without stalling the report.
     */
    override fun onError(error: String) {
        remaining.element--
        if (remaining.element == 0) onComplete(total.element)
    }
}
