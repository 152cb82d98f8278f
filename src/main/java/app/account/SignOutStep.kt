package app.account

// Ends the Firebase session, clears the stored rider identity and marks the
// state as signed out.

internal suspend fun AccountViewModel.signOutStep() {
        // A sign-out failure is ignored, so the stored identity is still cleared.
        runCatching { deletion.auth.signOut() }
        deletion.identityRepository.archiveAndClear()
        stateFlow.value = stateFlow.value.copy(signedInAs = null, signedOut = true)
    }
