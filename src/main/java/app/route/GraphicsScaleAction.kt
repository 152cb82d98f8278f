/*
 * Graphics-layer block driven by a Float state: mode 0 copies the value into alpha, any other mode
 * scales both axes.
 */
package app.route

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsScaleAction(
    val scaleState: State<Float>,
    val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> (value as GraphicsLayerScope).alpha = scaleState.value

            else ->
                (value as GraphicsLayerScope).apply {
                    // Scale grows 3% per unit of state: a value of 1 gives 1.03, a value of 0
                    // gives 1.
                    scaleX =
                        scaleState.value * .03f + 1f
                    scaleY =
                        scaleState.value * .03f + 1f
                }
        }
    }
}
