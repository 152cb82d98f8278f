/*
 * Asks the view model's location source for the best last-known fix using the application context,
 * returning null when it has none.
 */
package app.geo

import android.content.Context

class NetworkStatusLoader(private val viewModel: SearchViewModel, private val context: Context) {

    suspend fun run(): app.location.TimedFix? {
        val client = viewModel.locationSource
        val applicationContext = context.applicationContext
        return client.getBestLastLocation(applicationContext)
    }

}
