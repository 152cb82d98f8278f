/*
 * A delete callback shared by several region deletions through one IntRef counter.
 */
package app.map

import kotlin.jvm.internal.Ref.IntRef
import org.maplibre.android.offline.OfflineRegion

/** Counts down remaining deletions before signalling completion. */
class RegionDeleteCallback(
	private val remaining: IntRef,
	private val onAllDeleted: () -> Unit,
	private val errorHandler: (String) -> Unit,
) : OfflineRegion.OfflineRegionDeleteCallback {
	override fun onDelete() {
		// remaining must start at the number of deletions. For example, three deletions count down
		// 2, 1, 0 and call onAllDeleted once. An error leaves the count unchanged.
		remaining.element -= 1
		if (remaining.element == 0) onAllDeleted()
	}
	override fun onError(error: String) { errorHandler(error) }
}
