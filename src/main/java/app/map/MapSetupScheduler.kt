/*
 * Schedules one-shot SetupPackWorker runs under the unique work name "map-setup" and exposes their
 * WorkManager status as a flow. enqueueSetup builds the request and lets the caller choose how an
 * existing run is treated. enqueueReplacing always replaces the existing run. workInfoFlow maps
 * the infos for that same name through MapSetupStatus.from.
 */
package app.map

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.ixraren.app.feature.map.SetupPackWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.map

object MapSetupScheduler {
    @JvmStatic
    fun enqueueSetup(
        context: Context,
        unmeteredRequired: Boolean,
        policy: ExistingWorkPolicy,
    ) {
        // The run needs an unmetered network when asked, otherwise any connection. Retries back
        // off exponentially from 30 seconds.
        val request = OneTimeWorkRequest.Builder(SetupPackWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(if (unmeteredRequired) NetworkType.UNMETERED else NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        WorkManager
            .getInstance(context)
            .enqueueUniqueWork("map-setup", policy, request)
    }

    @JvmStatic
    fun enqueueReplacing(context: Context, unmeteredRequired: Boolean) {
        enqueueSetup(context, unmeteredRequired, ExistingWorkPolicy.REPLACE)
    }

    /**
     * Must use the same unique name as enqueueSetup, or the flow would watch no work.
     */
    fun workInfoFlow(context: Context) = WorkManager
        .getInstance(context)
        .getWorkInfosForUniqueWorkFlow("map-setup")
        .map { infos -> MapSetupStatus.from(context, infos) }
}
