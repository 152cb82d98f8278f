/*
 * One contact's delivery status, with the channel used or null.
 */
package sos

import app.ride.TrustedContact

data class Delivery(
    val contact: TrustedContact,
    val status: DeliveryStatus,
    val channel: DeliveryChannel?,
)
