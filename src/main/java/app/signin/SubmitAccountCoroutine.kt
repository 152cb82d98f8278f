package app.signin

/**
 * Stores the verified identity, then decides the next step.
 */
suspend fun SignInViewModel.submitAccount(request: AuthRequest.AdoptingIdentity) {
    identity.restoreIdentity(request.uid, request.phone, request.email)
    // The next step is decided only after the identity write returns.
    decideNextStep()
}
