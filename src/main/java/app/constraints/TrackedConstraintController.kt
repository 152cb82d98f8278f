/*
 * One controller class covers several constraints, chosen by an integer variant: 0 battery not
 * low, 1 charging, 2 connected network, 3 unmetered network, and any other value device idle.
 * Variants 2 and 3 read a ConstraintsState from the tracker data, while every other variant reads
 * it as a Boolean flag.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import app.trackers.BatteryStateTracker
import androidx.work.impl.model.WorkSpec

// The variant selects which constraint is checked; the constraint id follows from it.
class TrackedConstraintController : ConstraintController {
    val variant: Int
    override val constraintId: Int

    /**
     * The battery tracker always gets variant 1 (charging) with constraint id 6.
     */
    constructor(tracker: BatteryStateTracker) : this(tracker, 1, 6) {}

    /**
     * Network variants 2 and 3 map to id 7, variant 4 to 9, variant 0 to 5, any other variant to 6.
     * For example, variant 1 gives 6.
     */
    constructor(tracker: ConstraintTracker, variant: Int) : this(
        tracker,
        variant,
        if ((variant == 0)) 5 else if ((variant == 2 || variant == 3)) 7 else if ((variant == 4)) 9 else 6
    ) {
    }

    /**
     * Both public constructors end here, so variant and id are set once and the id is never
     * recomputed from the variant.
     */
    private constructor(
        tracker: ConstraintTracker,
        variant: Int,
        constraintId: Int
    ) : super(tracker) {
        this.variant = variant
        this.constraintId = constraintId
    }

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        when (variant) {
            0 -> return workSpec.constraints.requiresBatteryNotLow
            1 -> return workSpec.constraints.requiresCharging
            2 -> return workSpec.constraints.requiredNetworkType === NetworkType.CONNECTED
            // TEMPORARILY_UNMETERED only counts on Android R (API 30) and later; earlier releases
            // accept UNMETERED alone.
            3 -> {
                val type = workSpec.constraints.requiredNetworkType
                return ((type === NetworkType.UNMETERED) ||
                        ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) &&
                                (type === NetworkType.TEMPORARILY_UNMETERED)))
            }

            else -> return workSpec.constraints.requiresDeviceIdle
        }
    }

    override fun isNotSatisfied(data: Any?): Boolean {
        if (variant == 2) {
            val state: ConstraintsState = data as ConstraintsState
            // Connected but not validated still counts as unmet.
            return !state.connected || !state.isValidated
        } else if (variant == 3) {
            val state: ConstraintsState = data as ConstraintsState
            // Unmet when disconnected or when the connection is metered.
            return !state.connected || state.metered
        } else {
            // Variants 0, 1 and 4 or higher expect the tracker data to be a Boolean, where true
            // means the condition is met.
            return !(data as Boolean)
        }
    }
}
