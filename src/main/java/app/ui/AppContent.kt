package app.ui

import androidx.compose.runtime.Composable
import app.screens.MainScreen

/**
 * The app content on the screen surface. [overlay] is drawn over the shell when given; the app
 * passes null.
 */
@Composable
fun AppContent(overlay: (@Composable () -> Unit)?) {
    MainScreen()
    overlay?.invoke()
}
