package app.signin

/**
 * Checks the typed code for [phone] and hands the result on.
 */
suspend fun SignInViewModel.loadAccount(phone: String, state: AccountUiState) {
    // Requires auth to be a PhoneAuthRepository; any other type throws here.
    val verified = (auth as PhoneAuthRepository).signInWithOtp(phone, state.code)
    onOutcome(verified)
}
