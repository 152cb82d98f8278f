/*
 * Attaches the location source to the context, then starts loadSetup as a separate coroutine, so
 * invoke returns without waiting for the setup load to finish.
 */
package app.geo

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContextSetupCoroutine(
    private val viewModel: SearchViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val ctx = context
        vm.locationSource.attach(ctx)
        // The setup load runs in the view model's own scope.
        vm.viewModelScope.launch { vm.loadSetup(ctx) }
    }
}
