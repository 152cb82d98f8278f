package app.map2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs one of two [PlacesViewModel] actions for the selected category and
 * hands [onDone] on to it; nothing happens without a selected category.
 */
class PoiDeferredAction(
    private val owner: PlacesViewModel,
    private val onDone: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 runs poiStateJob with a state snapshot; any other kind clears duplicate, then
        // runs poiTrustJob.
        when (kind) {
            0 -> {
                val plain = owner.state.value
                // Without a category nothing launches and onDone is never called.
                val selected = plain.category ?: return
                owner.viewModelScope.launch {
                    owner.poiStateJob(selected, plain, owner.state, onDone)
                }
            }
            else -> {
                val current = owner.state
                val selected = current.value.category ?: return
                current.value = current.value.copy(duplicate = null)
                owner.viewModelScope.launch {
                    owner.poiTrustJob(selected, onDone)
                }
            }
        }
    }
}
