/*
 * Renders a button's label as Material 3 Text in the app's button-label style, called as a
 * composable function with the caller's RowScope.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppTypography

class ButtonContent(private val label: String, private val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) =
        when (kind) {
            0 -> Text(label, style = AppTypography.buttonLabel)
            else -> Text(label, style = AppTypography.buttonLabel)
        }
}
