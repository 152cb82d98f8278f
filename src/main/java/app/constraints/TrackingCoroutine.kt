/*
 * Subscribes a controller's tracker for the lifetime of a producer scope. It adds a
 * ConstraintListener under the tracker lock, starts tracking only for the first listener and
 * pushes the current state. It then suspends until the scope closes and runs a TrackerRunnable
 * with STOP_TRACKING.
 */
package app.constraints

import app.base.Logger
import app.tracker.TrackerRunnable
import app.trackers.TRACKER_LOG_TAG
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class TrackingCoroutine constructor(private val controller: ConstraintController) {

    suspend operator fun invoke(scope: ProducerScope<*>) {
        val listener: ConstraintListener<*> = ConstraintListener(controller, scope)
        // The lock keeps the add, the first-listener check and the initial computeState atomic
        // against other subscribers.
        synchronized(controller.tracker.lock) {
            if (controller.tracker.listeners.add(listener)) {
                if (controller.tracker.listeners.size == 1) {
                    // State is computed before startTracking, so the first listener's
                    // onStateChanged below gets a computed value.
                    controller.tracker.currentState = controller.tracker.computeState()
                    Logger.get().debug(
                        TRACKER_LOG_TAG, (controller.tracker::class.java.simpleName + ": initial state = "
                                + controller.tracker.currentState)
                    )
                    controller.tracker.startTracking()
                }
                // A newly added listener receives the current state right away.
                listener.onStateChanged(controller.tracker.currentState)
            }
        }
        // Removes the listener again once the scope is closed.
        val unregister = TrackerRunnable(STOP_TRACKING, controller, listener)
        scope.awaitClose(unregister)
    }

    companion object {
        const val STOP_TRACKING = 6
    }
}
