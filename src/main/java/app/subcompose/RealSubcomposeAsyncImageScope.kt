package app.subcompose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

/** Scope handed to subcomposed image content; [BoxScope] calls go to [parentScope]. */
internal data class RealSubcomposeAsyncImageScope(
    private val parentScope: BoxScope,
    val painter: ImagePainter,
    val contentDescription: String?,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
    val clipToBounds: Boolean,
) : BoxScope by parentScope
