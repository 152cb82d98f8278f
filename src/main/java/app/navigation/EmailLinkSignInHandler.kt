package app.navigation

import A1.O_2
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.geo.NavBuilderAction
import app.signin.NavigationTarget
import app.signin.PhoneAuthRepository

/** Handles email-link sign-in completion when the app is opened from the emailed link. */
@Composable
fun EmailLinkSignInHandler(navController: O_2, authRepository: PhoneAuthRepository) {
    val context = LocalContext.current
    
    LaunchedEffect(context) {
        // The effect ends quietly if the context is not an Activity, or if it has no intent or
        // URI.
        val activity = context as? Activity ?: return@LaunchedEffect
        val intent = activity.intent ?: return@LaunchedEffect
        val data = intent.data ?: return@LaunchedEffect
        val link = data.toString()
        val isEmailLink = authRepository.isSignInWithEmailLink(link)
        if (!isEmailLink) return@LaunchedEffect

        // The intent is cleared before sign-in completes, so a rerun of this effect does not
        // handle the same link again.
        activity.intent = Intent()
        
        val destination = authRepository.completeEmailLinkSignIn(link)
        when (destination) {
            NavigationTarget.MAIN -> navController.o("graph_home", NavBuilderAction(10))
            NavigationTarget.PROFILE_SETUP_REQUIRED -> O_2.p(navController, "account/" + "create", null, 6)
            // AUTH leaves navigation where it is.
            NavigationTarget.AUTH -> {}
        }
    }
}
