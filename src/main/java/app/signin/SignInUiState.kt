/*
 * Immutable snapshot of the sign-in screen, replaced through copy on each state update.
 */
package app.signin

data class SignInUiState(
    val step: SignInStep,
    val phoneDigits: String,
    val code: String,
    val name: String,
    val sending: Boolean,
    val verifying: Boolean,
    val saving: Boolean,
    val error: CodeError?,
    val resendIn: Int,
)
