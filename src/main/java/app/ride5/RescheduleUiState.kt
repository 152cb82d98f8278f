package app.ride5

import java.time.LocalDate

/** What the reschedule screen shows. `loading` until the source trip loads from the trip `repo`.
 *  `done` flips once the trip has been moved. */
data class RescheduleUiState(
    val loading: Boolean = true,
    val title: String = "",
    val routeLine: String? = null,
    val wasLabel: String? = null,
    val distanceKm: Int? = null,
    val durationLabel: String? = null,
    val stops: List<String> = emptyList(),
    val plannedOn: LocalDate? = null,
    val startAtMillis: Long? = null,
    val done: Boolean = false,
)
