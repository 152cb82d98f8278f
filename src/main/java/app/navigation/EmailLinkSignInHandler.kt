package app.navigation

import androidx.navigation.NavHostController
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.geo.NavBuilderAction
import app.signin.NavigationTarget
import app.signin.EmailLinkViewModel
import androidx.hilt.navigation.compose.hiltViewModel

/** Handles email-link sign-in completion when the app is opened from the emailed link. */
@Composable
fun EmailLinkSignInHandler(navController: NavHostController, authRepository: EmailLinkViewModel = hiltViewModel()) {
    val context = LocalContext.current
    
    LaunchedEffect(context) {
        // The effect ends quietly if the context is not an Activity, or if it has no intent or
        // URI.
        val activity = context as? Activity ?: return@LaunchedEffect
        val intent = activity.intent ?: return@LaunchedEffect
        val data = intent.data ?: return@LaunchedEffect
        val link = data.toString()
        // A link that is not a sign-in link (or a sign-in that fails) gives NONE and leaves the
        // intent for the other link handlers.
        val destination = authRepository.completeEmailLinkSignIn(link)
        if (destination == NavigationTarget.NONE) return@LaunchedEffect

        // The intent is cleared once the link is used, so a rerun of this effect does not
        // handle the same link again.
        activity.intent = Intent()
        when (destination) {
            NavigationTarget.HOME -> navController.navigate("graph_home") { NavBuilderAction(10).invoke(this) }
            NavigationTarget.ACCOUNT_SETUP -> navController.navigate("account/" + "create")
            // NONE leaves navigation where it is.
            NavigationTarget.NONE -> {}
        }
    }
}
