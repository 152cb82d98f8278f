package app.bike.ui

import androidx.compose.runtime.MutableState

/** Click that closes what [state] shows (sets it to false); [kind] tells the call sites apart. */
class ClickAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
