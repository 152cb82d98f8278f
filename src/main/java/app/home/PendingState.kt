package app.home

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the reason of the last failed ride action on Home (null when none). */
class PendingState {
    private val mutableError = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = mutableError

    fun fail(reason: String) {
        mutableError.value = reason
    }

    fun clear() {
        mutableError.value = null
    }
}
