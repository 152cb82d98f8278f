package com.ixraren.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.DestinationsLoaderComposable
import app.ui.theme.AppTheme
import app.update.StatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The root of the UI: the app theme, then the destinations catalogue (R.raw.find), then the
 * screen surface and the app shell (AppContent -> MainScreen). At start it checks for an app
 * update (throttled to once a day and skipped offline by UpdateChecker).
 */
@Composable
fun RidingApp() {
    val updates: StatusViewModel = hiltViewModel()
    LaunchedEffect(Unit) {
        // The fetch blocks, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) { updates.checker.checkForUpdate(System.currentTimeMillis()) }
    }
    AppTheme {
        DestinationsLoaderComposable.content()
    }
}
