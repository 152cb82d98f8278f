/*
 * Applies the stored text according to kind: kinds 0 to 3 set it as the content description, kind
 * 4 also marks the node as an image, and any other kind returns a copy of a BikeProfile whose
 * brand is the trimmed text.
 */
package app.settings

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import app.ride.BikeProfile

class TextSemantics(
    private val text: String,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Only the fallback branch returns a new value; every other branch changes the receiver in
     * place and returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            (value as SemanticsPropertyReceiver).contentDescription = text
            Unit
        }
        1 -> {
            (value as SemanticsPropertyReceiver).contentDescription = text
            Unit
        }
        2 -> {
            (value as SemanticsPropertyReceiver).contentDescription = text
            Unit
        }
        3 -> {
            (value as SemanticsPropertyReceiver).contentDescription = text
            Unit
        }
        4 -> {
            val receiver = value as SemanticsPropertyReceiver
            receiver.contentDescription = text
            receiver.role = Role.Image
            Unit
        }
        else -> (value as BikeProfile).copy(brand = text.trim())
    }
}
