/*
 * Forwards part of a callback value to sink, chosen by branch, and drops values that don't
 * qualify.
 */
package app.signin

import app.ride5.RideListItem

class ValueForwarder(
    private val branch: Int,
    private val sink: Function1<Any, Unit>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0, 1 -> {
                val code = p1 as String
                // Only up to six digits pass, so "12345" goes to sink while "1234567" and "12a4"
                // are dropped.
                code.takeIf { it.length <= 6 }?.takeIf { raw ->
                    raw.all { it.isDigit() }
                }?.let { otp ->
                    sink.invoke(otp)
                }
            }
            2 -> (p1 as RideListItem).rideId?.let { sink.invoke(it) }
            else -> (p1 as RideListItem).tripId?.let { sink.invoke(it) }
        }
    }
}
