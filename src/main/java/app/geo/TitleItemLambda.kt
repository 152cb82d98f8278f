/*
 * Draws the ride screen's "where are you" heading as a lazy list item. The Composer and change
 * bits come from the second and third arguments, and the heading is skipped only when the masked
 * bits equal 16 and the composer is skipping.
 */
package app.geo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ride.compose.ComposeFactory
import app.ride.heading.Heading

/**
 * Renders the title item of the ride screen.
 */
object TitleItemLambda : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Heading.heading(
                ComposeFactory.stringResource(R.string.where_are_you, composer),
                null, 0L, composer, 0, 6,
            )
        }
        return Unit
    }
}
