/*
 * Verification event carrying the id for a sent code; handleEvent stores it and moves to the CODE
 * step. Equality and hash use only verificationId.
 */
package app.signin

class CodeSentResult(val verificationId: String) : VerificationEvent {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CodeSentResult) return false
    if (verificationId != other.verificationId) return false
    return true
  }

  override fun hashCode(): Int {
    return verificationId.hashCode()
  }

  override fun toString(): String {
    return "CodeSent(verificationId=$verificationId)"
  }
}
