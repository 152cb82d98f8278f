/*
 * Asks the owner's location source for its best last fix, using the application context.
 */
package app.ride3

import android.content.Context
import app.location.TimedFix

internal class LocationLookupStep(
    private val owner: RideViewModel,
    private val context: Context,
) {
    suspend fun run(): TimedFix? = owner.locationSource.getBestLastLocation(context.applicationContext)
}
