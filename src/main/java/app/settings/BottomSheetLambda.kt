package app.settings

import components.SheetHeader
import layout.SizeContainer
import material.BasicText
import res.UiText
import runtime.Composer
import theme.AppTypography
import theme.RideColors
import theme.ThemeLocals

/** Two bottom-sheet contents, as Function3 singletons. */
class BottomSheetLambda(
    @JvmField val ordinal: Int,
) : Function3<SizeContainer, Composer, Int, Unit> {

    /**
     * These two instances capture no state, so callers share them instead of creating new lambdas.
     */
    companion object {
        @JvmField
        val rc2SheetContent = BottomSheetLambda(0)

        @JvmField
        val modalSheetContent = BottomSheetLambda(1)
    }

    /**
     * ordinal picks the content: 0 draws a label line, and any other value draws the sheet header.
     * The scope is not used.
     */
    override fun invoke(scope: SizeContainer, composer: Composer, changed: Int) {
        when (ordinal) {
            0 -> {
                // The body is skipped only when the flags read 16 under mask 0x11 and the composer
                // allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = UiText.str(2131624597, composer)
                    val style = AppTypography.label
                    composer.startReplaceGroup(1557977975)
                    // Colors come from the theme local at composition time, so a theme change
                    // recomposes this text.
                    val colors = composer.consume(ThemeLocals.localColors) as RideColors
                    composer.end(false)
                    BasicText.text(text, null, colors.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0,
                        0, 65530)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    SheetHeader.render(null, UiText.str(2131624596, composer), false, null, null, SheetSingletons.headerIcon, composer, 196608, 29)
                }
            }
        }
    }
}
