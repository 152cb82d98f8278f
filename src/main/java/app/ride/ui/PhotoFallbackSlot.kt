package app.ride.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ride.placeholder.PhotoPlaceholder

/** Fallback drawn when a photo fails to load. */
val PhotoFallbackSlot: @Composable c2.t_2.(c2.b_2) -> Unit = {
    PhotoPlaceholder(Modifier.fillMaxSize(), O1.v_2.r(), "Photo didn't load")
}

/** Same fallback, for a second photo slot. */
val SecondaryPhotoFallbackSlot: @Composable c2.t_2.(c2.b_2) -> Unit = {
    PhotoPlaceholder(Modifier.fillMaxSize(), O1.v_2.r(), "Photo didn't load")
}
