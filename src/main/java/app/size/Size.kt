/*
 * Pairs a width and a height; ZERO uses DefaultDimension for both.
 */
package app.size

import app.schedule.RideSettings

data class Size(val width: RideSettings, val height: RideSettings) {

    companion object {
        val ZERO = Size(DefaultDimension, DefaultDimension)
    }
}
