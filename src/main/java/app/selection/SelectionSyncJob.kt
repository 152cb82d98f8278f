package app.selection

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Collects back-gesture progress events while more than one entry is on the stack and
 * pops the top entry once the gesture has completed.
 */
class SelectionSyncJob(
    private val selection: SelectionController,
    private val sizeState: MutableState<List<BackStackEntry>>,
    private val progress: MutableFloatState,
    private val busy: MutableState<Boolean>
) {
    private var selectedRoute: BackStackEntry? = null

    /**
     * Collects progress events from the [responses] flow.
     */
    suspend operator fun invoke(responses: Flow<SizedItem>) {
        // The size is read once here, while later checks reread the state because the stack can
        // change during collection.
        val initialSize = sizeState.value.size
        if (initialSize > 1) {
            progress.floatValue = 0f
            selectedRoute = sizeState.value.last()
            // Both the top entry and the one beneath it are prepared, since the gesture reveals
            // the lower one.
            selection.prepareForTransition(selectedRoute!!) // Top entry
            selection.prepareForTransition(sizeState.value[sizeState.value.size - 2]) // Entry below it
        } else {
            selectedRoute = null
        }

        try {
            responses.collect(
                SettingsFlowCollector<SizedItem>(
                    sizeState,
                    busy,
                    progress,
                    0
                )
            )

            if (sizeState.value.size > 1) {
                busy.value = false
                // Normal completion of the flow means the gesture finished, so the entry captured
                // at the start is popped.
                selection.popBackStack(selectedRoute!!, false) // Gesture completed
            }
        } catch (_: CancellationException) {
            // On cancellation only the busy flag is cleared and nothing is popped.
            if (sizeState.value.size > 1) {
                busy.value = false
            }
        }
    }
}
