package app.navigation

import androidx.compose.foundation.layout.FillWholeMaxSize
import app.ride.ui.PickerComposables
import app.route.RideScreenKt
import app.schedule.RideScreens
import drawing.PlaceholderPaint
import navigation.NavHostController
import runtime.Composer
import runtime.ComposerCompanion
import ui.ride.RideScreensKt

/**
 * Screen content picked by action. For 0 to 2, controller must be a NavHostController. For any
 * other action, it must be a PlaceholderPaint. arg2 is always the Composer.
 */
class ComposableRoutes(val controller: Any?, val action: Int) : (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (action) {
            0 -> {
                val composer = arg2 as Composer
                // Each callback is remembered for as long as the controller does not change.
                composer.startReplaceableGroup(282011345)
                val navController = controller as NavHostController
                val changed = composer.changed(navController)
                var onFirst = composer.rememberedValue()
                // Empty means this group has no stored callback yet. A changed controller means
                // the stored NavAction holds the old controller, so it is rebuilt.
                if (changed || onFirst === ComposerCompanion.Empty) {
                    onFirst = NavAction(navController, 14)
                    composer.updateRememberedValue(onFirst)
                }
                composer.end(false)
                // Each callback lives in its own replaceable group, so the two remembered slots
                // never read each other's value.
                composer.startReplaceableGroup(282013096)
                val changedSecond = composer.changed(navController)
                var onSecond = composer.rememberedValue()
                if (changedSecond || onSecond === ComposerCompanion.Empty) {
                    onSecond = NavAction(navController, 15)
                    composer.updateRememberedValue(onSecond)
                }
                composer.end(false)
                // Code 14 opens the home graph and code 15 opens the contacts settings drawer.
                RideScreenKt.RideScreen(
                    onFirst as () -> Unit,
                    onSecond as () -> Unit,
                    null, null, null, null, composer, 0
                )
            }
            1 -> {
                val composer = arg2 as Composer
                composer.startReplaceableGroup(282021200)
                val navController = controller as NavHostController
                val changed = composer.changed(navController)
                var onFirst = composer.rememberedValue()
                if (changed || onFirst === ComposerCompanion.Empty) {
                    onFirst = NavAction(navController, 16)
                    composer.updateRememberedValue(onFirst)
                }
                composer.end(false)
                composer.startReplaceableGroup(282022320)
                val changedSecond = composer.changed(navController)
                var onSecond = composer.rememberedValue()
                if (changedSecond || onSecond === ComposerCompanion.Empty) {
                    onSecond = NavAction(navController, 17)
                    composer.updateRememberedValue(onSecond)
                }
                composer.end(false)
                // Codes 16 and 17 both pop the back stack.
                RideScreens.ScheduleScreen(
                    onFirst as () -> Unit,
                    onSecond as () -> Unit,
                    null, composer, 0
                )
            }
            2 -> {
                val composer = arg2 as Composer
                composer.startReplaceableGroup(282028698)
                val navController = controller as NavHostController
                val changed = composer.changed(navController)
                var onFirst = composer.rememberedValue()
                if (changed || onFirst === ComposerCompanion.Empty) {
                    onFirst = NavAction(navController, 18)
                    composer.updateRememberedValue(onFirst)
                }
                composer.end(false)
                composer.startReplaceableGroup(282039665)
                val changedSecond = composer.changed(navController)
                var onSecond = composer.rememberedValue()
                if (changedSecond || onSecond === ComposerCompanion.Empty) {
                    onSecond = NavAction(navController, 19)
                    composer.updateRememberedValue(onSecond)
                }
                composer.end(false)
                composer.startReplaceableGroup(282041137)
                val changedThird = composer.changed(navController)
                var onThird = composer.rememberedValue()
                if (changedThird || onThird === ComposerCompanion.Empty) {
                    onThird = NavAction(navController, 20)
                    composer.updateRememberedValue(onThird)
                }
                composer.end(false)
                // Code 18 opens sign-in. Codes 19 and 20 both drop the join entry and open home.
                RideScreensKt.JoinRideScreen(
                    onFirst as () -> Unit,
                    onSecond as () -> Unit,
                    onThird as () -> Unit,
                    null, composer, 0
                )
            }
            else -> {
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Skips only when the 0x80 bit is set and the 0x01 bit is clear in arg3, and only
                // while the composer is skipping. For example, 128 skips, while 129 or 0 composes.
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PickerComposables.ImagePlaceholder(FillWholeMaxSize, controller as PlaceholderPaint, composer, 6, 0)
                }
            }
        }
        // Always returns Unit, whatever the action.
        return Unit
    }
}
