/*
 * Passes a picker result to onSelected, then advances the shared stage. A picked date moves the
 * stage to Time, and a picked time sets it to None.
 */
package app.ride.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalTime

// Mode 0 handles a picked time, any other mode a picked date.
class PickerSelectionHandler(
    private val onSelected: (Any) -> Unit,
    private val state: MutableState<PickerStage>,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(selection: Any) {
        when (mode) {
            0 -> {
                // A wrong-typed selection throws ClassCastException here, before onSelected runs
                // or the stage changes.
                val time = selection as LocalTime
                onSelected(time)
                state.value = PickerStage.None
            }
            else -> {
                val date = selection as LocalDate
                onSelected(date)
                state.value = PickerStage.Time
            }
        }
    }
}
