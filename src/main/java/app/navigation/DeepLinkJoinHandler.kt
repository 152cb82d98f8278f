package app.navigation

import androidx.navigation.NavHostController
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.first

/**
 * Handles `r/<rideId>` deep links on the app's link host by navigating straight to the
 * `join/<rideId>` route. Does nothing when the current intent carries no matching URI.
 */
@Composable
fun DeepLinkJoinHandler(navController: NavHostController) {
    val context = LocalContext.current
    
    // This is keyed on context, so it runs again only when the context changes.
    androidx.compose.runtime.LaunchedEffect(context) {
        val activity = context as? Activity ?: return@LaunchedEffect
        val intent = activity.intent ?: return@LaunchedEffect
        val data = intent.data ?: return@LaunchedEffect
        
        if (data.host != "share.example") return@LaunchedEffect
        val segments = data.pathSegments ?: return@LaunchedEffect
        // At least two segments are needed. For example, share.example/r/abc gives [r, abc] and
        // rideId abc.
        if (segments.firstOrNull() != "r" || segments.size < 2) return@LaunchedEffect
        val rideId = segments[1]

        // Consume the link so it is not handled again.
        activity.intent = Intent()
        // The NavHost sets its graph when it is first laid out; the link waits for its first entry.
        navController.currentBackStackEntryFlow.first()
        // The id is encoded so it stays a single path segment.
        navController.navigate("join/" + Uri.encode(rideId))
    }
}
