package app.ride3

import app.ride.BikeProfile
import app.ride.TripDay
import com.ixraren.app.data.TripRepository
import java.time.LocalDate
import kotlinx.coroutines.flow.firstOrNull

public class SaveRideRecord(public val viewModel: RideViewModel, public val rideDraft: RoutePreviewUiState, public val date: LocalDate, public val rideName: String, public val duration: Int, public val onSaved: () -> Unit) {
    public suspend operator fun invoke() {
        // With no stored bike, the default profile's id is used.
        val bike = viewModel.bikeRepository.observeBike().firstOrNull() ?: BikeProfile.getDefault()
        val bikeId = bike.id
        // originName, when set, takes precedence over the supplied rideName.
        val name =
            viewModel.originName ?: rideName
        val tripDay = TripDay(
            id = 0L,
            dayNumber = 1,
            title = name,
            originLat = viewModel.destLat,
            originLon = viewModel.destLon,
            destinationName = rideDraft.destinationName,
            destinationLat = viewModel.originLat,
            destinationLon = viewModel.originLon,
            totalDistanceMiles = duration.toDouble(),
            totalElapsedSeconds = (rideDraft.timeMinutes
                ?: 0L).toInt()
        )
        // The copy keeps later changes to tripPoints out of the saved draft.
        val points = viewModel.tripPoints.toList()
        val draft = TripRepository.PlanDraft(rideDraft.destinationName, date, bikeId, tripDay, points)
        viewModel.trips.createTrip(draft, System.currentTimeMillis())
        onSaved()
    }
}
