/*
 * Sign-in result carrying the uid, whether the account is new, and an optional phone and email;
 * EmailLinkViewModel uses isNewUser and the ids to restore identity and pick the next screen.
 */
package app.signin

class SignInSuccess(val uid: String, val isNewUser: Boolean, val phone: String?, val email: String?) : AuthResult {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignInSuccess) return false

    if (uid != other.uid) return false
    if (isNewUser != other.isNewUser) return false
    if (phone != other.phone) return false
    if (email != other.email) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the fields in declaration order with factor 31; a null phone or email adds 0,
    // keeping the hash consistent with equals.
    var result = uid.hashCode()
    result = 31 * result + isNewUser.hashCode()
    result = 31 * result + (phone?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Success(uid=$uid, isNewUser=$isNewUser, phone=$phone, email=$email)"
  }
}
