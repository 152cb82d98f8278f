/*
 * State reached once no delivery remains PENDING, holding every contact's outcome.
 */
package sos

data class Sent(
    val deliveries: List<Delivery>,
    val plan: DeliveryPlan,
) : DeliveryState
