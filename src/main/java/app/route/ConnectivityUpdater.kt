/*
 * Coroutine body that checks whether location is enabled and publishes the answer: invoke builds a
 * fresh copy bound to the given completion and runs its body at once, which asks the view model's
 * location source using the app context and writes the result into locationEnabled.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.route

import android.content.Context
import app.location.TrackingViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class ConnectivityUpdater(
    val viewModel: TrackingViewModel,
    val appContext: Context,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = ConnectivityUpdater(viewModel, appContext, completion as Continuation<Any?>)

    override fun invoke(
        value: CoroutineScope,
        completion: Continuation<Any?>,
    ): Any? {
        val updater = create(value, completion) as ConnectivityUpdater
        updater.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown here before any work runs.
        result.getOrThrow()
        val context = appContext
        val enabled = viewModel.locationSource.isLocationEnabled(context)
        viewModel.locationEnabled.value = enabled
        return Unit
    }
}
