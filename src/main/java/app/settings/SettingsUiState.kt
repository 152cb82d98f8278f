/*
 * Settings screen snapshot; defaults: default bike model, zero contacts, three-contact limit.
 */
package app.settings

import app.ride.BikeProfile

data class SettingsUiState(
    val bikeModel: String = BikeProfile.DEFAULT.model,
    val contactCount: Int = 0,
    val maxContacts: Int = 3
)
