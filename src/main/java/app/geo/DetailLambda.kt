/*
 * Renders one of three detail bodies for the ride screen as a three-argument composable lambda,
 * choosing the body by kind. Each branch casts p1 to its scope or layout object, p2 to the
 * Composer and p3 to the change-bit integer. It then either skips the group or emits something: a
 * section header driven by the search state in payload, an arbitrary content lambda held in
 * payload, or a route preview for the RideDetail in payload.
 */
package app.geo

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ride.compose.ComposeFactory
import app.ride.detail.RideDetailContent
import app.ride.ui2.AppUtils
import app.ride4.RideDetail
import app.screens.RoutePreviewMap

/**
 * Builds the detail body of the ride screen by [kind].
 */
class DetailLambda(val payload: Any?, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The group is skipped only when the masked value is exactly 16 and the composer
                // is skipping. For example, changed = 16 gives 16 and 17 = 16, so the header is
                // skipped, while changed = 17 gives 17 and recomposes.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val actions = payload as MutableState<SearchUiState>
                    // The subtitle resource is chosen from the current value of payload's search
                    // state, so reading .value here makes this header recompose when that state
                    // changes.
                    AppUtils.sectionHeader(
                        ComposeFactory.stringResource(R.string.rides_ridden, composer),
                        if (actions.value.isEmpty) {
                            androidx.fragment.app.v_2.m(composer, -1722684921, R.string.rides_empty, composer, false)
                        } else {
                            androidx.fragment.app.v_2.m(composer, -1722563866, R.string.rides_subtitle, composer, false)
                        },
                        null, composer, 0,
                    )
                }
            }
            1 -> {
                p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (payload as (Composer, Int) -> Unit).invoke(composer, 0)
                }
            }
            else -> {
                val layout = p1 as RideDetailContent
                val composer = p2 as Composer
                var bits = (p3 as Number).toInt()
                if ((bits and 6) == 0) {
                    // When the caller left the layout's bits blank, they are filled from
                    // composer.changed: 4 if the layout differs from the last composition, 2 if it
                    // does not.
                    bits = bits or if (composer.changed(layout)) 4 else 2
                }
                // For example, bits = 16 with an unchanged layout becomes 18, and 18 and 19 = 18
                // lets a skipping composer skip. A changed layout gives 20, and 20 and 19 = 16, so
                // the preview is drawn again.
                if ((bits and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the layout's own bits (mask 14) are forwarded, and payload must be a
                    // RideDetail here.
                    RoutePreviewMap.preview(layout, payload as RideDetail, composer, bits and 14)
                }
            }
        }
        return Unit
    }
}
