package app.geo

import android.content.Context

class NetworkStatusLoader(private val viewModel: SearchViewModel, private val context: Context) {

    suspend fun run(): LocationFix? {
        val client = viewModel.locationClient
        // The application context is passed rather than the given context. The result may be null.
        val applicationContext = context.applicationContext
        return client.lastLocation(applicationContext)
    }

}
