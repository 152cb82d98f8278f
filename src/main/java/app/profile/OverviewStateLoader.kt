/*
 * Turns the latest rider identity, bike, contacts, completed rides and riding preferences into one
 * ProfileView. The load method keeps no state, so it can run again on each new set of values. A
 * missing profile or bike leaves its fields null, while the photo source and ride stats are built
 * in every case.
 */
package app.profile

import app.ride.RideStats
import app.ride.RideMode
import app.ride.RiderIdentity
import app.ride.RidingPreferences
import app.ride.BikeProfile
import app.ride.FuelRange
import app.ride.RouteStyleComparator
import app.ride.ui2.photoSourceOf
import app.ride.CompletedRide
import app.ride.TrustedContact

/**
 * Builds the profile overview state from the latest values of the repositories' flows.
 */
internal class OverviewStateLoader {

    fun load(
        profile: RiderIdentity?,
        bike: BikeProfile?,
        contacts: List<TrustedContact>,
        rides: List<CompletedRide>,
        preferences: RidingPreferences,
    ): ProfileView {
        val identity = profile?.let {
            ProfileIdentity(
                name = it.name,
                phone = it.phone,
                email = it.email,
                dateOfBirth = it.dateOfBirth,
            )
        }
        // Always yields a photo source, also when there is no profile or no stored path
        val photo = photoSourceOf(profile?.photoPath)

        val stats = RideStats.fromRides(rides)

        val bikeName = bike?.model
        // The fuel range is estimated only when a bike exists; with no bike it stays null.
        val rangeKm = bike?.let {
            FuelRange.estimateRange(
                /* tankLitres = */ it.tankLitres,
                /* mileageKmPerL = */ it.mileageKmPerL,
                /* fuelFraction = */ it.fuelFraction,
                /* reserveFraction = */ it.reserveFraction,
            )
        }

        // Only the number of contacts reaches the view.
        val contactCount = contacts.size

        // With no preference set, the summary is null. Otherwise the mode and tastes lines are
        // joined with " — ", and a null line is dropped: Group with no tastes gives "Mostly with
        // other people".
        val ridingDetails = if (preferences.hasAnyPreference) {
            val modeLine = when (preferences.style) {
                RideMode.Solo -> "Mostly on my own"
                RideMode.Group -> "Mostly with other people"
                RideMode.Both -> "A bit of both"
                null -> null
            }
            // An empty tastes list joins to a blank string, which becomes null so it is left out
            // of the summary.
            val tastesLine = preferences.tastes
                .sortedWith(RouteStyleComparator())
                .joinToString(separator = " · ", transform = { it.label })
                .ifBlank { null }
            listOfNotNull(modeLine, tastesLine).joinToString(separator = " — ")
        } else null

        return ProfileView(
            identity = identity,
            stats = stats,
            bikeModel = bikeName,
            bikeRangeKm = rangeKm,
            emergencyContacts = contactCount,
            ridingSummary = ridingDetails,
            photo = photo,
        )
    }
}
