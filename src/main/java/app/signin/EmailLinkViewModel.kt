/*
 * Finishes either an email-link sign-in or adding an email to the current account, using the email
 * and linking flag saved in PendingSignInStore's preferences. It returns where to navigate next.
 */
package app.signin

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.ixraren.app.data.RiderIdentityRepository
import kotlinx.coroutines.flow.firstOrNull

class EmailLinkViewModel(
    private val auth: AccountRepository,
    private val identity: RiderIdentityRepository,
    private val pendingEmail: PendingSignInStore,
) : ViewModel() {

  suspend fun completeEmailLinkSignIn(link: String): NavigationTarget {
    if (!auth.isSignInWithEmailLink(link)) return NavigationTarget.NONE
    // Without a saved email there is nothing to complete, so the result is NONE.
    val email = pendingEmail.preferences.getString("email", null) ?: return NavigationTarget.NONE
    val isLinking = pendingEmail.preferences.getBoolean("linking", false)
    // Linking adds the email to the current account instead of signing in with it.
    if (isLinking) {
      val linkResult = auth.linkEmailCredential(email, link)
      // The pending keys are cleared whether or not linking succeeded; only success updates the
      // stored email, and HOME is returned either way.
      pendingEmail.preferences.edit { remove("email").remove("linking") }
      if (linkResult is LinkCredentialResult.Success) identity.updateEmail(email)
      return NavigationTarget.HOME
    }
    val authResult = auth.completeEmailSignInIfLink(email, link)
    // On failure the keys are not cleared yet, so the saved email and flag stay in preferences.
    if (authResult !is SignInSuccess) return NavigationTarget.NONE
    pendingEmail.preferences.edit { remove("email").remove("linking") }
    identity.restoreIdentity(accountId = authResult.uid, phone = authResult.phone, email = authResult.email)
    val rider = identity.observeRiderIdentity().firstOrNull()
    // A null rider or a blank name counts as no name, so even an existing account goes to
    // ACCOUNT_SETUP.
    val hasName = !rider?.name.isNullOrBlank()
    return if (authResult.isNewUser || !hasName) NavigationTarget.ACCOUNT_SETUP else NavigationTarget.HOME
  }
}
