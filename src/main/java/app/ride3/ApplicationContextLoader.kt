/*
 * Asks the view model's location source for its best last fix using the application context; the
 * result may be null.
 */
package app.ride3

import android.content.Context
import app.location.TimedFix

public class ApplicationContextLoader(public val viewModel: RideViewModel, public val context: Context) {
    public suspend operator fun invoke(): TimedFix? {
        val appCtx =
            context.applicationContext
        return viewModel.locationSource.getBestLastLocation(appCtx)
    }
}
