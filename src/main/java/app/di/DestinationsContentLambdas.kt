package app.di

import androidx.compose.runtime.Composable

/** The content slots chained under the catalogue provider: surface, then the app content. */
object DestinationsContentLambdas {
    /** Shown inside the catalogue's CompositionLocalProvider: the full-screen surface. */
    val providerContent: @Composable () -> Unit get() = DestinationsScreenLambda.fillContentLambda

    /** Shown on the surface: the app content. */
    val surfaceContent: @Composable () -> Unit get() = DestinationsScreenLambda.mainContentLambda
}
