package app.location

import android.content.Context
import app.model.RouteEngine
import app.ride.ActiveRide
import com.ixraren.app.data.ActiveRideRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The holder RecordUpdateCollector restores a saved ride into. */
typealias RideRestorer = RideResume

/**
 * Resumes an in-flight ride after the app restarts, and keeps the saved snapshot up to date while
 * a ride runs. Started once from RidingApplication.onCreate.
 */
class RideResume(
    val session: NavigationSession,
    val sessionStore: ActiveRideRepository,
    val routing: RouteEngine,
    private val context: Context,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Completed with true once a saved ride was restored into the session, false otherwise.
    private val confirmation = CompletableDeferred<Boolean>()

    @Volatile
    private var started = false

    /** Restores the saved ride (if any), then persists every later ride snapshot. */
    fun start() {
        if (started) return
        started = true
        scope.launch {
            val restored = runCatching { restore(this@RideResume) }.getOrDefault(false)
            confirmation.complete(restored)
            observe()
        }
    }

    /** Waits until start() has tried to restore; true when a ride was resumed. */
    suspend fun awaitConfirmation(): Boolean = confirmation.await()

    /** Saves each snapshot the session publishes; a null snapshot (no ride) clears the store. */
    suspend fun observe() {
        session.routeStateView.collect { state -> persist(this, state) }
    }

    companion object {
        /** Loads the saved ride and rebuilds the session from it; false when nothing was resumed. */
        @JvmStatic
        suspend fun restore(owner: RideResume): Boolean {
            val record: ActiveRide = owner.sessionStore.getActiveRide() ?: return false
            // After a restart the routing graph is not loaded yet; the new route needs it.
            owner.routing.ensureLoaded(owner.context)
            val restored = RecordUpdateCollector(owner, record).invoke()
            // A saved ride whose route can no longer be found is dropped.
            if (!restored) owner.sessionStore.clear()
            return restored
        }

        @JvmStatic
        suspend fun persist(owner: RideResume, state: ActiveRide?) {
            if (state == null) owner.sessionStore.clear() else owner.sessionStore.saveActiveRide(state)
        }
    }
}
