package app.signin

/** The outcome of a sign-in with a phone code or an email link. */
sealed interface AuthResult

/** The typed code did not match the one that was sent. */
object WrongCode : AuthResult {
    override fun toString(): String = "WrongCode"
}

/** The outcome of adding a second address to the signed-in account. */
sealed interface LinkCredentialResult {
    object Success : LinkCredentialResult {
        override fun toString(): String = "Success"
    }

    /** The address already belongs to another account. */
    object AlreadyLinked : LinkCredentialResult {
        override fun toString(): String = "AlreadyLinked"
    }
}

/** The outcome of sending an email sign-in link. */
sealed interface SendEmailSignInResult {
    object Sent : SendEmailSignInResult {
        override fun toString(): String = "Sent"
    }

    data class Failed(val reason: SendCodeError) : SendEmailSignInResult
}

/** The outcome of signing in with a phone credential, as [PhoneSignInHelper] reports it. */
sealed interface PhoneSignInResult {
    data class Success(val uid: String, val isNewUser: Boolean, val phoneNumber: String) : PhoneSignInResult

    object InvalidCode : PhoneSignInResult {
        override fun toString(): String = "InvalidCode"
    }

    data class Failed(val cause: Throwable?) : PhoneSignInResult
}

/** One event of a phone-code send: [CodeSentResult], [AutoRetrievedResult] or [VerificationFailure]. */
sealed interface VerificationEvent

/** The outcome of the quick phone sign-in, as [PhoneSignInViewModel] handles it. */
sealed interface VerificationResult {
    data class Success(val uid: String, val phone: String) : VerificationResult

    /** The credential (the code) was not accepted. */
    object UnknownCredential : VerificationResult {
        override fun toString(): String = "UnknownCredential"
    }

    data class Error(val cause: Throwable?) : VerificationResult
}

/** The outcome of checking a code; [VerifyFailure] is its failure case. */
sealed interface VerifyResult {
    data class Verified(val uid: String) : VerifyResult
}

/** A request the sign-in flow acts on. */
sealed interface AuthRequest {
    /** Take over the identity of a signed-in account. */
    data class AdoptingIdentity(val uid: String, val phone: String?, val email: String?) : AuthRequest
}

/** The step of the sign-in screen. */
typealias AuthPhase = SignInStage

/** Where the sign-in screen leaves to. */
typealias AuthExit = PostAuthAction
