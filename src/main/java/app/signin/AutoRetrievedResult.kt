/*
 * Wraps a phone credential as a verification event; handleEvent signs in with it directly, with no
 * typed code. Two instances are equal when their credentials are equal.
 */
package app.signin

import com.google.firebase.auth.PhoneAuthCredential

class AutoRetrievedResult(val credential: PhoneAuthCredential) : VerificationEvent {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AutoRetrievedResult) return false

    if (credential != other.credential) return false

    return true
  }

  override fun hashCode(): Int {
    return credential.hashCode()
  }

  /**
   * Prints as AutoRetrieved, not under the class name.
   */
  override fun toString(): String {
    return "AutoRetrieved(credential=$credential)"
  }
}
