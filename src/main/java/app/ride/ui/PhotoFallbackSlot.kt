package app.ride.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.PhotoPlaceholder
import app.ui.icons.photoPlaceholderIcon

/** Fallback drawn when a photo fails to load. */
val PhotoFallbackSlot: @Composable coil.compose.SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Error) -> Unit = {
    PhotoPlaceholder(Modifier.fillMaxSize(), photoPlaceholderIcon(), "Photo didn't load")
}

/** Same fallback, for a second photo slot. */
val SecondaryPhotoFallbackSlot: @Composable coil.compose.SubcomposeAsyncImageScope.(coil.compose.AsyncImagePainter.State.Error) -> Unit = {
    PhotoPlaceholder(Modifier.fillMaxSize(), photoPlaceholderIcon(), "Photo didn't load")
}
