package com.ixraren.app.feature.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.map.OfflineRegionsRunner
import app.map.downloadPack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The "map-setup" work (MapSetupScheduler): downloads and installs the routing pack
 * (manifest, resumable zip, SHA-256 check, unzip to filesDir/graph-corridor), then makes sure
 * the MapLibre offline regions are stored. Progress is published as [KEY_PERCENT].
 */
class SetupPackWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runSetup()

    suspend fun runSetup(): Result {
        setProgress(progressData(this, 0))
        return try {
            downloadPack(this)
            // MapLibre's offline manager is driven from the main thread; the runner lists the
            // stored regions and downloads the missing ones (progress 60..100).
            suspendCancellableCoroutine<Any?> { cont ->
                Handler(Looper.getMainLooper()).post(OfflineRegionsRunner(this, cont, 0))
            }
            setProgress(progressData(this, 100))
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: java.io.IOException) {
            // Network trouble: WorkManager retries with the scheduler's backoff; the partial zip
            // is kept so the next attempt resumes it.
            Result.retry()
        } catch (e: Exception) {
            Result.failure(Data.Builder().putString(KEY_ERROR, e.message).build())
        }
    }

    /** Publishes a progress percentage without waiting. */
    fun reportProgress(percent: Int) {
        setProgressAsync(progressData(this, percent))
    }

    companion object {
        const val KEY_PERCENT = "percent"
        const val KEY_ERROR = "error"

        @JvmStatic
        fun progressData(worker: SetupPackWorker, percent: Int): Data =
            Data.Builder().putInt(KEY_PERCENT, percent.coerceIn(0, 100)).build()

        /** Rescales a 0..100 [value] into [from]..[to]. */
        @JvmStatic
        fun scaleProgress(worker: SetupPackWorker, value: Int, from: Int, to: Int): Int =
            from + value.coerceIn(0, 100) * (to - from) / 100
    }
}
