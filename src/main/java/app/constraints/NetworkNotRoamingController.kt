/*
 * Marks work as constrained when it requires a not-roaming network, and reports it unmet when the
 * tracked ConstraintsState is disconnected or roaming.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkNotRoamingController(tracker: ConstraintTracker) : ConstraintController(tracker) {

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return (workSpec.constraints.requiredNetworkType === NetworkType.NOT_ROAMING)
    }

    override fun isNotSatisfied(data: Any?): Boolean {
        val networkState = data as ConstraintsState
        // A disconnected state counts as unmet even when it also reports not roaming.
        return (!networkState.connected || !networkState.isNotRoaming)
    }

    /**
     * Same id 7 as the metered controller and network variants 2 and 3.
     */
    override val constraintId: Int = 7

    companion object {
        val TAG = Logger.tagWithPrefix(
            "NetworkNotRoamingCtrlr"
        )
    }
}
