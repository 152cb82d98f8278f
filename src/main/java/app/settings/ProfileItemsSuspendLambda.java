/*
 * Suspend lambda that combines a bike profile and a list of items into a SettingsUiState. invoke
 * creates a new instance for each call, stores both inputs in its fields and runs invokeSuspend at
 * once. invokeSuspend returns the state directly and never suspends.
 */
package app.settings;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ride.BikeProfile;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ProfileItemsSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List items;
    public BikeProfile profile;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        BikeProfile profile = (BikeProfile) obj;
        List items = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        // Arity 3 matches the profile, list and continuation arguments.
        ProfileItemsSuspendLambda lambda = new ProfileItemsSuspendLambda(3, continuation);
        lambda.profile = profile;
        lambda.items = items;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BikeProfile profile = this.profile;
        List items = this.items;
        // A null profile is replaced by BikeProfile.Companion.getDefault(), whereas a null list
        // throws NullPointerException at size(). For example, five items give a count of 5.
        if (profile == null) {
            profile = BikeProfile.Companion.getDefault();
        }
        return new SettingsUiState(profile.getModel(), items.size(), 3);
    }

    public ProfileItemsSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
