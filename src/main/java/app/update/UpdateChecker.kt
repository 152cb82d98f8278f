package app.update

import app.network.NetworkStateMonitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Daily-throttled update check against [UpdateConfig.VersionJsonUrl].
 * Persists the manifest between runs; on-network refreshes at most once per
 * [UpdateConfig.TtlMillis].
 */
class UpdateChecker(
    private val service: UpdateService,
    val store: UpdatePrefs,
    private val connectivity: NetworkStateMonitor,
) {

    val appVersion: String = "0.1.1"

    private val mutex = Mutex()

    /**
     * Seeded from prefs at construction, so a stored update is visible before any check runs.
     */
    private val mutableAvailable = MutableStateFlow<AvailableUpdate?>(readStoredUpdate())
    val available: StateFlow<AvailableUpdate?> = mutableAvailable

    private fun readStoredUpdate(): AvailableUpdate? = store.updateOrNull()

    /**
     * Does nothing offline or within [UpdateConfig.TtlMillis] of the last check.
     * Serialized by [mutex] so concurrent checks don't all hit the network.
     */
    suspend fun checkForUpdate(now: Long) {
        // Offline returns before taking the lock and leaves the last-check time untouched.
        if (!connectivity.online.value) return
        mutex.withLock {
            // The TTL is checked under the lock, so a waiter skips once another caller has just
            // recorded a check.
            if (now - store.lastCheckMillis() < UpdateConfig.TtlMillis) return@withLock
            // A failed fetch records nothing, so the next call retries immediately.
            val manifest = service.fetch(UpdateConfig.versionJsonUrl) ?: return@withLock
            val firstSeen = store.recordCheck(now, manifest)
            // Only version codes newer than the installed build count as an update.
            mutableAvailable.value = if (manifest.available && manifest.versionCode > 3) {
                AvailableUpdate(
                    versionCode = manifest.versionCode,
                    version = manifest.version,
                    page = manifest.page,
                    sizeMb = manifest.sizeMb,
                    firstSeenAtMillis = firstSeen,
                )
            } else {
                null
            }
        }
    }
}
