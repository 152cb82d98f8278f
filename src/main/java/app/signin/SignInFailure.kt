/*
 * Sign-in result holding a SendCodeError reason; equal when the reasons match, and printed as
 * Failed, just like VerificationFailure and VerifyFailure.
 */
package app.signin

class SignInFailure(val reason: SendCodeError) : AuthResult {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignInFailure) return false

    if (reason != other.reason) return false

    return true
  }

  override fun hashCode(): Int {
    return reason.hashCode()
  }

  override fun toString(): String {
    return "Failed(reason=$reason)"
  }
}
