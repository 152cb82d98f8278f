/*
 * Single FlowCollector reused for several flows of a TrackingViewModel, with kind fixed at
 * construction choosing what each emitted value means. Kind 0 marks the session's ride DONE in
 * trips, and kind 1 records a completed ride. Kinds 2 and 3 store a map on the owner. Any other
 * kind runs ModelStoreWriter for a Fix on the default dispatcher.
 */
package app.location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;
import app.ride.CompletedRide;
import app.ride.TripStatus;

import java.util.Map;

/**
 * One collector class serving several flows of {@link TrackingViewModel}; {@code kind} picks the handling.
 */
public final class FlowCollectorAdapter implements FlowCollector {
    public final int kind;
    public final TrackingViewModel owner;

    public FlowCollectorAdapter(TrackingViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                TrackingSnapshot snapshot = (TrackingSnapshot) value;
                Number rideId = owner.session.rideId;
                // The ride is marked DONE only when the session has a ride id. Otherwise emit
                // completes at once with Unit.
                if (rideId != null) {
                    long id = rideId.longValue();
                    TripStatus status = TripStatus.DONE;
                    Object markCompleted = this.owner.trips.markCompleted(id, status, continuation);
                    // A suspended markCompleted must be passed up as COROUTINE_SUSPENDED, so the
                    // collector resumes later instead of finishing early.
                    if (markCompleted == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return markCompleted;
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CompletedRide ride = (CompletedRide) value;
                Object saved = this.owner.completedRides.record(ride, continuation);
                return (saved == CoroutineSingletons.COROUTINE_SUSPENDED) ? saved : Unit.INSTANCE;
            }
            case 2: {
                Map tracks = (Map) value;
                this.owner.tracksById = tracks;
                return Unit.INSTANCE;
            }
            case 3: {
                Map byId = (Map) value;
                this.owner.tracksByIdView = byId;
                return Unit.INSTANCE;
            }
            default: {
                Fix fix = (Fix) value;
                // withContext moves the session update onto Dispatchers.Default and suspends the
                // collector until it finishes.
                Object written = BuildersKt.withContext(Dispatchers.getDefault(),
                    new ModelStoreWriter(this.owner, fix, null), continuation);
                return (written == CoroutineSingletons.COROUTINE_SUSPENDED) ? written : Unit.INSTANCE;
            }
        }
    }
}
