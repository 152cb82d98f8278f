package app.ride.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Row content that draws nothing. */
val NoOpContent: @Composable RowScope.() -> Unit = {}
