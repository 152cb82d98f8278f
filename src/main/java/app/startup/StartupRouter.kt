package app.startup

import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.RiderIdentityRepository
import kotlinx.coroutines.flow.first

/**
 * Decides where fresh / returning installs should land based on identity + bike presence.
 */
class StartupRouter(
    val identity: RiderIdentityRepository,
    val bikes: BikeProfileRepository,
) {
    /**
     * Returns the destination the app should start on.
     *  - identity + bike → [SetupScreen.HOME]
     *  - identity but no bike → [SetupScreen.RESUME_SETUP]
     *  - otherwise → [SetupScreen.WELCOME]
     */
    suspend fun startScreenId(): SetupScreen {
        // A missing identity, a null name or a blank name all count as no identity.
        val hasIdentity = identity.observeRiderIdentity().first()?.name
            ?.isNotBlank() == true
        val hasBike = bikes.observeBikeProfile().first() != null

        // The order of these checks matters. A bike without an identity still goes to WELCOME.
        return when {
            hasIdentity && hasBike -> SetupScreen.HOME
            hasIdentity -> SetupScreen.RESUME_SETUP
            else -> SetupScreen.WELCOME
        }
    }
}
