/*
 * Adapts values from several upstream flows into the forms that screens and work tracking use. One
 * collector switches on a fixed case number, casts each incoming value to the type that case
 * expects, and forwards a derived value, or nothing, downstream. The cases cover update versions,
 * navigation activity, WorkManager work records, Coil image sizes from Compose sizes or
 * constraints, and several UI states. Nothing is kept between emissions, so only the case number
 * decides the behaviour.
 */
package app.update

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.unit.Constraints
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import app.bike.ui.YourBikeUiState
import app.location.NavigationState.Finished as ArrivedState
import app.location.NavigationState
import app.location.Paused as PausedState
import app.location.RidingState
import app.profile.RiderDetailsUiState
import app.ride.BikeProfile
import app.ride.RiderIdentity
import app.ride.details.RideDetailsUiState
import coil.size.Dimension
import coil.size.Size as CoilSize
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector shared by several mapped flows: [caseIndex] selects how each value is
 * transformed before it is passed on to [downstream].
 */
class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Every case casts without checking, so a value of the wrong type for the case number throws
     * ClassCastException, and null passes only where the cast target is nullable.
     */
    override suspend fun emit(value: Any?) {
        when {
            // A null update forwards null; otherwise only its version is passed on.
            caseIndex == 0 -> downstream.emit((value as AvailableUpdate?)?.version)
            caseIndex == 1 -> {
                // This is true only while riding or paused; null and every other navigation state
                // give false.
                val state = value as NavigationState?
                downstream.emit(state is RidingState || state is PausedState)
            }
            caseIndex == 2 -> {
                val workList = value as List<WorkSpec.WorkInfoPojo>
                downstream.emit(
                    workList.map { pojo ->
                        val progress = if (pojo.progress.isNotEmpty()) pojo.progress[0] else Data.EMPTY
                        // A zero interval marks one-time work, which gets no periodicity info.
                        val periodicity = if (pojo.intervalDuration != 0L) {
                            WorkInfo.PeriodicityInfo(pojo.intervalDuration, pojo.flexDuration)
                        } else {
                            null
                        }
                        // Only enqueued work has a next run time.
                        val nextRunTime = if (pojo.state == WorkInfo.State.ENQUEUED) {
                            WorkSpec.calculateNextRunTime(
                                pojo.state == WorkInfo.State.ENQUEUED && pojo.runAttemptCount > 0,
                                pojo.runAttemptCount,
                                pojo.backoffPolicy,
                                pojo.backoffDelayDuration,
                                pojo.lastEnqueueTime,
                                pojo.periodCount,
                                pojo.intervalDuration != 0L,
                                pojo.initialDelay,
                                pojo.flexDuration,
                                pojo.intervalDuration,
                                pojo.nextScheduleTimeOverride
                            )
                        } else {
                            // Work that is not enqueued reports Long.MAX_VALUE as its next run
                            // time.
                            Long.MAX_VALUE
                        }
                        // UUID.fromString throws if a stored id is not a valid UUID string, and
                        // the tags are copied into a new HashSet.
                        WorkInfo(
                            UUID.fromString(pojo.id),
                            pojo.state,
                            HashSet(pojo.tags),
                            pojo.output,
                            progress,
                            pojo.runAttemptCount,
                            pojo.generation,
                            pojo.constraints,
                            pojo.initialDelay,
                            periodicity,
                            nextRunTime,
                            pojo.stopReason
                        )
                    }
                )
            }
            caseIndex == 3 -> {
                val size = value as Size
                // An unspecified size loads the image at its original size, while a size under
                // half a pixel on either side emits nothing because it would round to zero.
                val coilSize = when {
                    size.isUnspecified -> CoilSize.ORIGINAL
                    size.width >= 0.5 && size.height >= 0.5 -> {
                        // For example, 99.6 x 0.5 rounds to 100 x 1 pixels, and an infinite side
                        // becomes Undefined instead of a pixel count.
                        val width = if (size.width.isFinite()) Dimension.Pixels(size.width.roundToInt()) else Dimension.Undefined
                        val height = if (size.height.isFinite()) Dimension.Pixels(size.height.roundToInt()) else Dimension.Undefined
                        CoilSize(width, height)
                    }
                    else -> null
                }
                coilSize?.let { downstream.emit(it) }
            }
            caseIndex == 4 -> {
                val constraints = value as Constraints
                // Zero constraints emit nothing.
                val coilSize = if (constraints.isZero) {
                    null
                } else {
                    // Bounded sides use their maximum, so maxWidth 300 with an unbounded height
                    // gives 300 pixels by Undefined.
                    val width = if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined
                    val height = if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined
                    CoilSize(width, height)
                }
                coilSize?.let { downstream.emit(it) }
            }
            caseIndex == 5 -> {
                val logs = value as List<*>
                // The last flag is true below three logs, so two logs give true and three give
                // false.
                downstream.emit(RideDetailsUiState(4, logs, logs.size < 3))
            }
            caseIndex == 6 -> {
                val profile = value as BikeProfile?
                downstream.emit(
                    if (profile != null) {
                        // The bike fields are copied into the screen state, and a missing profile
                        // emits null.
                        YourBikeUiState(profile.model, profile.brand, profile.tankLitres, profile.mileageKmPerL, profile.reserveFraction)
                    } else {
                        null
                    }
                )
            }
            caseIndex == 7 -> downstream.emit((value as RiderIdentity?)?.name)
            caseIndex == 8 -> {
                // Only the list's length is emitted, never its contents.
                downstream.emit((value as List<*>).size)
            }
            // A missing identity still emits a state: the phone falls back to an empty string,
            // while email and date of birth become null.
            caseIndex == 9 -> { val h = value as RiderIdentity?; downstream.emit(
                RiderDetailsUiState(h?.phone?:"",h?.email,h?.dateOfBirth)
            ) }
            // Any other case number forwards only arrival states and silently drops every other
            // value.
            value is ArrivedState -> downstream.emit(value as ArrivedState)
        }
    }
}
