package app.signin

/**
 * Checks the typed code against [verificationId] and hands the result on.
 */
suspend fun SignInViewModel.loadAccount(verificationId: String, state: AccountUiState) {
    // Requires auth to be a PhoneAuthRepository; any other type throws here.
    val verified = (auth as PhoneAuthRepository).signInWithOtp(verificationId, state.code)
    onOutcome(verified)
}
