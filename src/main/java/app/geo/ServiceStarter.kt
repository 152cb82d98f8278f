/*
 * Suspends while the pick-on-map view model's location source publishes with the context.
 */
package app.geo

import android.content.Context

class ServiceStarter(private val viewModel: PickOnMapViewModel, private val context: Context) {

    suspend fun run() {
        viewModel.locationSource.publish(context)
    }

}
