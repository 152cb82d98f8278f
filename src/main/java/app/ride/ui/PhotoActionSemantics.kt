/*
 * Applies photo semantics: kind 0 sets a tab role whose selected state follows hasPhoto, and every
 * other kind sets a description that depends on hasPhoto.
 */
package app.ride.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

/**
 * Kind 0 marks a selectable tab; any other kind describes the photo action.
 */
class PhotoActionSemantics(
    private val kind: Int,
    private val hasPhoto: Boolean
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // A tab gets no content description here, and a non-tab kind gets no role or selected
        // state.
        when (kind) {
            0 -> {
                receiver.role = Role.Tab
                receiver.selected = hasPhoto
            }
            else -> receiver.contentDescription = if (hasPhoto) "Photo options" else "Add photo"
        }
    }
}
