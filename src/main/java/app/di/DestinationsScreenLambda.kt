/*
 * Holds three composable lambdas: a full-size Box around AppContent with a null argument, a
 * full-size Surface filled with ScreenBackground that hosts
 * DestinationsContentLambdas.surfaceContent, and one that shows MainScreen.
 */
package app.di

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screens.MainScreen
import app.screens.ScreenBackground
import app.ui.AppContent

object DestinationsScreenLambda {
    val mainContentLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize()) {
            AppContent(null)
        }
    }

    /**
     * Both the background modifier and the Surface color use ScreenBackground.
     */
    val fillContentLambda: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize().background(ScreenBackground),
            color = ScreenBackground,
            content = DestinationsContentLambdas.surfaceContent
        )
    }

    val errorContentLambda: @Composable () -> Unit = {
        MainScreen()
    }
}
