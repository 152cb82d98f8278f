/*
 * VerifyResult holding a SendCodeError reason; equality and hash use only that reason, and it
 * prints as Failed.
 */
package app.signin

class VerifyFailure(val reason: SendCodeError) : VerifyResult {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerifyFailure) return false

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
