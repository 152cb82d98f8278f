package app.home

import com.ixraren.app.data.TripRepository
import java.time.LocalDate

/** Passes today's date to the repository's missed-ride update. */
class DailyCheckJob(private val repository: TripRepository) {

    suspend fun run() {
        // LocalDate.now() uses the system default time zone, so "today" follows the device zone.
        repository.markPassedRidesMissed(LocalDate.now())
    }
}
