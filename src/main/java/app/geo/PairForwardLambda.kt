/*
 * Dispatches a two-argument call by kind: kind 0 passes a destination and an origin to a route
 * callback, and any other kind writes the first argument into a float state.
 */
package app.geo

import androidx.compose.runtime.MutableFloatState

public class PairForwardLambda(val delegate: Any, val kind: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val dest = p1 as Place
                val origin = p2 as Endpoint
                (delegate as kotlin.jvm.functions.Function2<Place, Place?, Any?>).invoke(dest, origin as? Place)
                Unit
            }
            else -> {
                val v = p1 as Float
                (delegate as MutableFloatState).floatValue = v
                Unit
            }
        }
    }
}
