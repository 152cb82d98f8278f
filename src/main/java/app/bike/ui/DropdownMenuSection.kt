/*
 * Draws the Edit and Remove entries inside a dropdown menu column.
 */
package app.bike.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.i18n.AppStrings

/** Edit / Remove items of the menu; each closes the menu before acting. */
@Composable
internal fun ColumnScope.DropdownMenuSection(
    strings: AppStrings,
    expandedState: MutableState<Boolean>,
    onEdit: () -> Unit,
    onRemove: () -> Unit,
) {
    // Each click handler is remembered per callback and rebuilt only when onEdit or onRemove
    // changes. It sets expandedState to false, which closes the menu, before calling through.
    DropdownMenuItem(
        text = { Text(strings.edit) },
        onClick = remember(onEdit) { { expandedState.value = false; onEdit() } },
    )
    DropdownMenuItem(
        text = { Text(strings.remove) },
        onClick = remember(onRemove) { { expandedState.value = false; onRemove() } },
    )
}
