/*
 * Builds a semantics block that sets a content description from the label, appending the
 * consequence after a dash only when show is false.
 */
package app.ride.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class ConsequenceSemantics(
    private val label: String,
    private val consequence: String,
    private val show: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val desc = if (show) label else "$label — $consequence"
        receiver.contentDescription = desc
    }
}
