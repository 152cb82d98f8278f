/*
 * Wraps a SendCodeError as a failed LinkCredentialResult whose equality, hash code and text all
 * come from that reason alone.
 */
package app.signin

class FailedResult(val reason: SendCodeError) : LinkCredentialResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedResult) return false
        return reason == other.reason
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "Failed(reason=$reason)"
}
