/*
 * Coroutine body that starts the places view model with an Android context, both captured at
 * construction. Each new completion gets a rebuilt copy from create, and invoke runs that copy at
 * once. The body never suspends, so start runs synchronously on the first resume.
 */
package app.map2;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitLocationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlacesViewModel viewModel;
    public final Context context;

    public InitLocationJob(PlacesViewModel placesviewmodel, Context context0, Continuation completion) {
        super(2, completion);
        this.viewModel = placesviewmodel;
        this.context = context0;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object object0, Continuation completion) {
        return new InitLocationJob(this.viewModel, this.context, completion);
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object object0, Object object1) {
        return ((InitLocationJob)this.create(((CoroutineScope)object0), ((Continuation)object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object object0) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume value throws here; otherwise start runs and Unit is returned.
        kotlin.ResultKt.throwOnFailure(object0);
        this.viewModel.start(this.context);
        return Unit.INSTANCE;
    }
}
