package com.ixraren.app

import androidx.compose.runtime.Composable
import app.di.DestinationsLoaderComposable
import app.ui.theme.AppTheme

/**
 * The root of the UI: the app theme, then the destinations catalogue (R.raw.find), then the
 * screen surface and the app shell (AppContent -> MainScreen).
 */
@Composable
fun RidingApp() {
    AppTheme {
        DestinationsLoaderComposable.content()
    }
}
