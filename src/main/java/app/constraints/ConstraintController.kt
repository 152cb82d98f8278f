package app.constraints

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/** Base type for a controller of one kind of work constraint, backed by a tracker. */
abstract class ConstraintController constructor(val tracker: ConstraintTracker) {

    /**
     * Signals if the controller tracks constraints that are already present in the
     * [WorkSpec], regardless if any of those constraints are currently met.
     *
     * @param workSpec
     * @return `true` if tracked constraints are present in workSpec
     */
    abstract fun isConstrained(workSpec: WorkSpec): Boolean

    /**
     * Returns `true` if **NOT all of** the tracked constraints are met.
     *
     * @param data the state object tracked by the tracker
     * @return `true` if not all constraints are met
     */
    abstract fun isNotSatisfied(data: Any?): Boolean

    /** Id of the kind of constraint this controller handles. */
    abstract val constraintId: Int
}
