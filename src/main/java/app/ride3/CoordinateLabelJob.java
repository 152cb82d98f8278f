package app.ride3;

import Y4.Unit;
import app.geo.PhotonApi;
import m5.Function2;
import v5.CoroutineScope;

/**
 * Looks up a locality name for the owner's origin coordinates.
 */
public final class CoordinateLabelJob extends f5.SuspendLambda implements Function2 {

    public final RideViewModel owner;

    public CoordinateLabelJob(RideViewModel owner, d5.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final d5.Continuation create(Object value, d5.Continuation completion) {
        return new CoordinateLabelJob(this.owner, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        d5.Continuation continuation = (d5.Continuation) p2;
        return ((CoordinateLabelJob) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        app.coroutines.CoroutineSingletons suspended = app.coroutines.CoroutineSingletons.COROUTINE_SUSPENDED;

        Z4.o_2.Y(rawResult);

        // The origin is read when the job runs, not when it is created, so later changes to
        // originLat and originLon are picked up.
        RideViewModel vm = this.owner;
        PhotonApi api = vm.geocoding;
        double lat = vm.originLat;
        double lon = vm.originLon;
        String photonResponse = PhotonApi.fetchReverseResponse(lat, lon);
        // A null response yields null rather than a locality.
        return photonResponse == null ? null : PhotonApi.pickLocality(photonResponse);
    }
}
