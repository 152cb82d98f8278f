/*
 * Builds a Compose DisposableEffect body that sets or clears the window's keep-screen-on flag and
 * clears it again on dispose.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

fun keepScreenOnEffect(
    context: Context,
    keepScreenOn: Boolean,
): DisposableEffectScope.() -> DisposableEffectResult = {
    val window: Window? = (context as? Activity)?.window
    if (keepScreenOn) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    onDispose {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
