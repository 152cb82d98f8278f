/*
 * A Runnable that lists the stored offline regions and hands them to a callback chosen by kind.
 * Kind 0 passes them to RegionSetupCallback, built with two ResumeCallbacks on the same
 * continuation and a WorkerCallback on the worker. Any other kind passes them to
 * RegionSizeCallback with a third ResumeCallback.
 */
package app.map

import app.signin.ResumeCallback
import com.ixraren.app.feature.map.SetupPackWorker
import kotlinx.coroutines.CancellableContinuation
import org.maplibre.android.offline.OfflineManager

/** Runnables that deliver their OfflineRegion[] to a caller-supplied callback. */
internal class OfflineRegionsRunner(
	private val worker: SetupPackWorker,
	private val continuation: CancellableContinuation<Any?>,
	private val kind: Int,
) : Runnable {
	override fun run() = when (kind) {
		0 -> OfflineManager.getInstance(worker.applicationContext)
			.listOfflineRegions(
				RegionSetupCallback(
					worker.applicationContext,
					ResumeCallback(continuation, 4),
					ResumeCallback(continuation, 5),
					WorkerCallback(worker),
				),
			)
		else -> OfflineManager.getInstance(worker.applicationContext)
			.listOfflineRegions(
				RegionSizeCallback(ResumeCallback(continuation, 6)),
			)
	}
}
