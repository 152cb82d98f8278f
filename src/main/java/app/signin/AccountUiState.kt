package app.signin

/**
 * State of the sign-in screen, owned by [SignInViewModel].
 */
data class AccountUiState(
    val mode: AuthMode = AuthMode.CREATE,

    /** Which step is on screen. */
    val phase: AuthPhase = SignInStage.METHOD,

    /** The method the person picked, or `null` until they do. */
    val method: ContactType? = null,

    val phoneDigits: String = "",
    val email: String = "",

    /** The code as typed. */
    val code: String = "",

    val name: String = "",

    /** The method picked for the second address, or `null`. */
    val secondMethod: ContactType? = null,
    val secondPhoneDigits: String = "",
    val secondEmail: String = "",

    /** `true` while a send is in flight. */
    val sending: Boolean = false,

    /** `true` while a check is in flight. */
    val verifying: Boolean = false,

    /** `true` while the profile write is in flight. */
    val saving: Boolean = false,

    /** The outcome of the last action, or `null` when there is none. */
    val error: AuthError? = null,

    /** Seconds until a resend is allowed, or `0`. */
    val resendIn: Int = 0,

    /** Where the screen leaves to, or `null` while it stays. */
    val exit: AuthExit? = null,
)
