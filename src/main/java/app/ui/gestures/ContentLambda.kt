/*
 * Captures the arguments of a composable call so it can run later as a (Composer, Int) function.
 * type chooses between two text-style content providers and a tinted icon. The icon constructor
 * fixes type to 2, storing the icon in style and the modifier in content.
 */
package app.ui.gestures

import icons.IconViews
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import vector.IconImage

class ContentLambda private constructor(
    val type: Int,
    val color: Long,
    val style: Any?,
    val content: Any?,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    constructor(color: Long, style: TextStyle, content: Function2<Composer, Int, Unit>, changed: Int, type: Int) :
        this(type, color, style, content, changed)

    constructor(icon: IconImage, modifier: Modifier, color: Long, changed: Int) :
        this(2, color, icon, modifier, changed)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, _ignorable: Int) {
        // The flags stored at capture, with the lowest bit set, are passed on; the incoming int is
        // ignored.
        val flags = updateChangedFlags(changed or 1)
        when (type) {
            0 -> LoadTripsBlock.ProvideContentColorTextStyle(color, style as TextStyle, content as Function2<Composer, Int, Unit>, composer, flags)
            1 -> ContentStyleProvider.ProvideContentColorTextStyle(color, style as TextStyle, content as Function2<Composer, Int, Unit>, composer, flags)
            else -> IconViews.TintedIcon(style as IconImage, content as Modifier, color, composer, flags)
        }
    }
}
