/*
 * Supplies the body of a navigation destination. content wraps invoke so it can be passed as a
 * composable route lambda, and invoke picks the screen by action. Actions 0 to 2 each remember
 * NavAction callbacks bound to the controller, each in its own replaceable group, and then hand
 * those callbacks to a screen. Any other action draws the controller as an image. Because a
 * callback is rebuilt only when the controller changes, screens receive the same lambda instances
 * across recompositions.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import app.route.RideScreen
import app.schedule.ScheduleScreen
import ui.ride.SignInScreen as JoinRideScreen

/**
 * Screen content picked by action. For 0 to 2, controller must be a NavHostController. For any
 * other action, it must be a Painter, drawn to fill the space.
 */
class ComposableRoutes(val controller: Any?, val action: Int) {
    /** This content as `NavGraphBuilder.composable` takes it. */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { invoke(this, it) }


    /**
     * arg0 and arg1 are never read; only action and controller decide what is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke(arg0: AnimatedContentScope, arg1: NavBackStackEntry) {
        // Each numbered branch casts controller to NavHostController, so a controller of the wrong
        // type fails only when that branch composes.
        when (action) {
            0 -> {
                val composer: Composer = currentComposer
                // Each callback is remembered for as long as the controller does not change.
                composer.startReplaceableGroup(282011345)
                val navController = controller as NavHostController
                val changed = composer.changed(navController)
                var onFirst = composer.rememberedValue()
                // Composer.Empty marks a slot that was never written, so the first composition
                // always builds the callback. A changed controller also rebuilds it, so the
                // callback never navigates on a stale controller.
                if (changed || onFirst === Composer.Empty) {
                    // Code 14 makes this screen's first callback open the home graph.
                    onFirst = NavAction(navController, 14)
                    composer.updateRememberedValue(onFirst)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(282013096)
                val changedSecond = composer.changed(navController)
                var onSecond = composer.rememberedValue()
                if (changedSecond || onSecond === Composer.Empty) {
                    // Code 15 opens the profile graph at settings_contacts.
                    onSecond = NavAction(navController, 15)
                    composer.updateRememberedValue(onSecond)
                }
                composer.endReplaceableGroup()
                // RideScreen receives only the two callbacks; its remaining four parameters are
                // passed as null.
                RideScreen(
                    onFirst as () -> Unit,
                    onSecond as () -> Unit,
                    null, null, null, null
                )
            }
            1 -> {
                val composer: Composer = currentComposer
                composer.startReplaceableGroup(282021200)
                val navController = controller as NavHostController
                val changed = composer.changed(navController)
                var onFirst = composer.rememberedValue()
                if (changed || onFirst === Composer.Empty) {
                    // Codes 16 and 17 both pop the back stack, so both schedule callbacks go back
                    // one screen.
                    onFirst = NavAction(navController, 16)
                    composer.updateRememberedValue(onFirst)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(282022320)
                val changedSecond = composer.changed(navController)
                var onSecond = composer.rememberedValue()
                if (changedSecond || onSecond === Composer.Empty) {
                    onSecond = NavAction(navController, 17)
                    composer.updateRememberedValue(onSecond)
                }
                composer.endReplaceableGroup()
                ScheduleScreen(
                    onFirst as () -> Unit,
                    onSecond as () -> Unit,
                    null
                )
            }
            2 -> {
                val composer: Composer = currentComposer
                composer.startReplaceableGroup(282028698)
                val navController = controller as NavHostController
                val changed = composer.changed(navController)
                var onFirst = composer.rememberedValue()
                if (changed || onFirst === Composer.Empty) {
                    // Code 18 navigates to sign_in. Codes 19 and 20 both pop join/{rideId} and
                    // then open the home graph.
                    onFirst = NavAction(navController, 18)
                    composer.updateRememberedValue(onFirst)
                }
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(282039665)
                val changedSecond = composer.changed(navController)
                var onSecond = composer.rememberedValue()
                if (changedSecond || onSecond === Composer.Empty) {
                    onSecond = NavAction(navController, 19)
                    composer.updateRememberedValue(onSecond)
                }
                composer.endReplaceableGroup()
                // The third group repeats the same remember pattern under its own key, so the
                // three callbacks never share a slot.
                composer.startReplaceableGroup(282041137)
                val changedThird = composer.changed(navController)
                var onThird = composer.rememberedValue()
                if (changedThird || onThird === Composer.Empty) {
                    onThird = NavAction(navController, 20)
                    composer.updateRememberedValue(onThird)
                }
                composer.endReplaceableGroup()
                JoinRideScreen(
                    onFirst as () -> Unit,
                    onSecond as () -> Unit,
                    onThird as () -> Unit,
                )
            }
            else -> {
                // No remembered state is needed here. An action outside 0 to 2 whose controller is
                // not a Painter fails with a ClassCastException at this cast.
                Image(painter = controller as Painter, contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
