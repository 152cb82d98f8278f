/*
 * Supplies bottom-sheet content as two shared instances that pick their body by ordinal. Ordinal 0
 * draws one label in the secondary color. Every other ordinal draws an Rc2BottomSheet with a
 * title, whose body calls rc2SheetContent, so the modal sheet shows that same label.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.Rc2BottomSheet
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors

/** Two bottom-sheet contents, as Function3 singletons. */
class BottomSheetLambda(
    @JvmField val ordinal: Int,
) {

    companion object {
        @JvmField
        val rc2SheetContent = BottomSheetLambda(0)

        @JvmField
        val modalSheetContent = BottomSheetLambda(1)
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Any ordinal other than 0 takes the sheet path. The scope argument is only forwarded on
        // that path, and only as the sheet's own content scope.
        when (ordinal) {
            0 -> {
                val text = stringResource(2131624597)
                val style = AppTypography.label
                val colors = LocalAppColors.current
                Text(text, color = colors.secondaryText, style = style)
            }
            else -> {
                // The sheet: its title, then the label line of ordinal 0.
                Rc2BottomSheet(title = stringResource(2131624596)) { rc2SheetContent(this) }
            }
        }
    }
}
