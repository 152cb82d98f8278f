/*
 * Writes a value into a Compose MutableState after casting it to the type chosen by kind, so a
 * setter can be handed to callbacks that deliver Any?.
 */
package app.geo

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ride.TrustedContact
import app.ride5.RideListItem
import org.maplibre.android.maps.MapLibreMap

class LiveDataSetter(private val target: MutableState<Any?>, private val kind: Int) {

    operator fun invoke(value: Any?) {
        when (kind) {
            0 -> target.value = value as MapLibreMap
            1 -> target.value = value as String
            2 -> target.value = value as Boolean
            3 -> target.value = value as TrustedContact
            4 -> target.value = (value as Float)
            // Kind 5 stores the width as Float, while kind 13 stores the height as Int.
            5 -> target.value = (value as IntSize).width.toFloat()
            6 -> target.value = value as String
            7 -> target.value = value as Boolean
            8 -> target.value = value as MapLibreMap
            9 -> target.value = value as String
            10 -> {
                // False leaves the earlier value unchanged, so once set true the state only
                // changes by other writers.
                if (value as Boolean) {
                    target.value = true
                    return
                }
            }
            11 -> target.value = value as MapLibreMap
            12 -> target.value = value as MapLibreMap
            13 -> target.value = (value as IntSize).height
            14 -> target.value = value as RideListItem
            else -> {
                // Every kind outside 0–14 also casts to RideListItem.
                target.value = value as RideListItem
                return
            }
        }
    }

}
