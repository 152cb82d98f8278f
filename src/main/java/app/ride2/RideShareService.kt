package app.ride2

import app.ride.BikeProfile
import app.ride.RideVisibility
import app.ride.SharedRideDraft
import app.ride.TripDay
import app.ride.TripStop
import com.ixraren.app.data.BikeProfileRepository
import com.ixraren.app.data.RiderIdentityRepository
import com.ixraren.app.data.ShareRepository
import com.ixraren.app.data.TripRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Shares a ride. Saves the founder's draft as a trip, then publishes it as a [SharedRideDraft] behind a link — or, for an
 * invite-only ride ([RideVisibility.INVITE_ONLY]), only saves it.
 *
 * Sharing reports a failed save or publish as a [ShareOutcome] instead of throwing.
 */
class RideShareService(
    val trips: TripRepository,
    val shares: ShareRepository,
    val identities: RiderIdentityRepository,
    val bikes: BikeProfileRepository,
) {

    /** Saves the ride as a trip on the phone and returns the trip's id. */
    suspend fun saveRide(draft: CreateRideDraft): Long =
        trips.createTrip(planOf(draft), System.currentTimeMillis())

    /**
     * Publishes an already saved trip's ride to a link. Without a signed-in rider the trip stays saved but gets no link.
     */
    suspend fun launchLink(draft: CreateRideDraft, tripId: Long): ShareOutcome {
        // Reads only the current signed-in rider, not later changes. No rider means no publish
        // call, and the outcome is flagged offline.
        val identity = identities.observeRiderIdentity().first()
            ?: return ShareOutcome.TripSavedButNotLinked(
                tripId,
                "It's saved on your phone. Sign in to share it with anyone.",
                isOffline = true,
            )

        // Any failure from publishRide other than cancellation becomes an outcome instead of an exception. The trip keeps
        // no shared ride id, and the rider is told to retry.
        return runCatching { shares.createRide(buildRide(draft), identity) }
            .fold(
                onFailure = {
                    if (it is CancellationException) throw it
                    ShareOutcome.TripSavedButNotLinked(
                        tripId,
                        "It's saved on your phone. We couldn't share it just now — try again from the ride.",
                        isOffline = false,
                    )
                },
                onSuccess = { rideId ->
                    trips.updateSharedRideId(tripId, rideId)
                    Published(tripId, "https://share.example/r/$rideId")
                },
            )
    }

    /** Saves the ride, then publishes it to a link. */
    suspend fun shareRide(draft: CreateRideDraft): ShareOutcome {
        // A save that throws becomes TripSaveFailed, and nothing is published.
        val tripId = runCatching { saveRide(draft) }.getOrNull()
            ?: return ShareOutcome.TripSaveFailed()

        // An invite-only ride is saved but never published to a link.
        if (draft.visibility == RideVisibility.INVITE_ONLY) return Published(tripId, shareLink = null)

        // Publishing runs only after the save returns a trip id, so a successful publish can be
        // recorded against that trip.
        return launchLink(draft, tripId)
    }

    /**
     * Missing origin coordinates become 0.0, and missing distance or minutes become 0. A blank
     * description gives null notes. The origin name follows the same coarse-then-typed rule as
     * planOf.
     */
    private fun buildRide(draft: CreateRideDraft): SharedRideDraft = SharedRideDraft(
        title = draft.displayTitle.orEmpty(),
        origin = SharedRideDraft.Waypoint(
            name = draft.originCoarseName?.takeUnless { it.isBlank() } ?: draft.originName.orEmpty(),
            lat = draft.originLat ?: 0.0,
            lon = draft.originLon ?: 0.0,
        ),
        destination = SharedRideDraft.Waypoint(
            name = draft.destinationName,
            lat = draft.destinationLat,
            lon = draft.destinationLon,
        ),
        whenEpochDay = draft.startDate?.toEpochDay(),
        distanceKm = draft.distanceKm ?: 0,
        ridingMinutes = draft.ridingMinutes ?: 0,
        routePoints = draft.routePoints,
        stops = draft.stops.map { SharedRideDraft.Waypoint(it.name, it.lat, it.lon, it.category) },
        description = draft.description.trim().ifEmpty { null },
        visibility = draft.visibility,
        maxRiders = draft.maxRiders,
        startAtMillis = draft.startAtMillis,
    )

    /**
     * Each stop's dayIndex is its position in the draft list, so the third stop gets dayIndex 2.
     */
    private suspend fun planOf(draft: CreateRideDraft): TripRepository.PlanDraft {
        // Reads the current bike profile once and uses BikeProfile.DEFAULT when none is set.
        val bike = bikes.observeBikeProfile().first() ?: BikeProfile.DEFAULT
        // Prefers the coarse origin name, falling back to the typed origin name.
        val originName = draft.originCoarseName?.takeUnless { it.isBlank() } ?: draft.originName.orEmpty()
        return TripRepository.PlanDraft(
            title = draft.displayTitle.orEmpty(),
            plannedOn = draft.startDate,
            bikeModel = bike.model,
            day = TripDay(
                0L, 0,
                startName = originName,
                startLat = draft.originLat ?: 0.0, startLon = draft.originLon ?: 0.0,
                endName = draft.destinationName,
                endLat = draft.destinationLat, endLon = draft.destinationLon,
                distanceKm = (draft.distanceKm ?: 0).toDouble(),
                ridingMinutes = draft.ridingMinutes ?: 0,
                routePoints = draft.routePoints,
            ),
            stops = draft.stops.mapIndexed { i, wp ->
                TripStop(0L, order = i, name = wp.name, lat = wp.lat, lon = wp.lon, category = wp.category)
            },
            description = draft.description.trim().ifEmpty { null },
            maxRiders = draft.maxRiders,
            startAtMillis = draft.startAtMillis,
        )
    }
}
