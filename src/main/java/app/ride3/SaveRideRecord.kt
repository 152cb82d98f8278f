/*
 * Saves the previewed ride as a new trip. It reads the stored bike once, builds one TripDay from
 * the view model's origin, destination and route, and passes a PlanDraft stamped with the current
 * time to the trip repository. onSaved runs only after creation returns.
 */
package app.ride3

import app.ride.BikeProfile
import app.ride.TripDay
import com.ixraren.app.data.TripRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.firstOrNull

public class SaveRideRecord(public val viewModel: RideViewModel, public val rideDraft: RoutePreviewUiState, public val date: LocalDate, public val rideName: String, public val duration: Int, public val onSaved: () -> Unit) {
    public suspend operator fun invoke() {
        // With no stored bike, the default profile's model is used.
        val bike = viewModel.bikeRepository.observeBikeProfile().firstOrNull() ?: BikeProfile.DEFAULT
        val bikeModel = bike.model
        // A resolved origin name takes precedence over the given ride name.
        val name =
            viewModel.originName ?: rideName
        // Missing distance becomes 0 km, and missing time falls back to duration, e.g. null
        // timeMinutes with duration 45 gives 45 minutes.
        val tripDay = TripDay(
            id = 0L,
            order = 0,
            startName = name,
            startLat = viewModel.originLat,
            startLon = viewModel.originLon,
            endName = rideDraft.destinationName,
            endLat = viewModel.destLat,
            endLon = viewModel.destLon,
            distanceKm = (rideDraft.routeKm ?: 0).toDouble(),
            ridingMinutes = (rideDraft.timeMinutes
                ?: duration.toLong()).toInt(),
            routePoints = viewModel.routeFix?.polyline.orEmpty(),
        )
        // The copy keeps later changes to the stops out of the saved draft.
        val points = viewModel.identity.toList()
        val draft = TripRepository.PlanDraft(rideDraft.destinationName, date, bikeModel, tripDay, points)
        viewModel.trips.createTrip(draft, System.currentTimeMillis())
        onSaved()
    }
}
