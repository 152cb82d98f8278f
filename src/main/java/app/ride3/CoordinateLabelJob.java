/*
 * Suspend block that reverse geocodes the view model's origin coordinates with PhotonApi and
 * returns the locality picked from the response, or null when the fetch gives no response.
 */
package app.ride3;

import kotlin.Unit;
import app.geo.PhotonApi;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CoordinateLabelJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

    public final RideViewModel owner;

    public CoordinateLabelJob(RideViewModel owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Only the owner is copied, so the coordinates are read when the block runs, not when it
        // is created.
        return new CoordinateLabelJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        return ((CoordinateLabelJob) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        kotlin.ResultKt.throwOnFailure(rawResult);

        RideViewModel vm = this.owner;
        PhotonApi api = vm.geocoding;
        double lat = vm.originLat;
        double lon = vm.originLon;
        String photonResponse = PhotonApi.fetchReverseResponse(lat, lon);
        // A null response short-circuits to null without calling pickLocality.
        return photonResponse == null ? null : PhotonApi.pickLocality(photonResponse);
    }
}
