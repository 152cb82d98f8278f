/*
 * Verification event for a failed code send; handleEvent maps its reason to a CodeError, turning
 * OTHER into NETWORK. Prints as Failed.
 */
package app.signin

class VerificationFailure(val reason: SendCodeError) : VerificationEvent {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerificationFailure) return false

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
