/*
 * Holds up to four untyped slots and a kind number, and on invoke casts the slots to what that
 * kind needs and runs one UI action. Actions cover applying a dropped map pin, checking for a
 * location fix, listing offline regions, resetting a ride date to now, sending an SMS, validating
 * a date-of-birth entry, or starting or opening a ride. A slot of the wrong type for the kind
 * throws a ClassCastException at invoke time.
 */
package app.geo

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ride.ui2.RideUiUtils
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.launch
import org.maplibre.android.offline.OfflineManager

class DeferredAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) {

    /**
     * Reorders its arguments so that kind 4 finds the context in first, recipients in second, the
     * result state in third and the message in fourth.
     */
    constructor(context: Context, list: List<*>, name: String, target: MutableState2) : this(context, list, target, name, 4)

    operator fun invoke() {
        when (kind) {
            0 -> {
                val pin = first as DroppedPin
                val label = pin.name
                // The recent place is saved in the background only when the pin already has a
                // name; the callback below runs either way.
                if (label != null) {
                    val viewModel = second as PickOnMapViewModel
                    val pinLat = pin.lat
                    val pinLon = pin.lon
                    viewModel.viewModelScope.launch {
                        viewModel.saveRecentPlace(label, pinLat, pinLon)
                    }
                }
                val name = if (label == null) {
                    fourth as String
                } else {
                    label
                }
                val lat = pin.lat
                val lon = pin.lon
                (third as (String, Double?, Double?) -> Unit)(name, lat, lon)
            }
            1 -> {
                val helper = second as LocationPermissionHelper
                val context = first as Context
                // With a fix available the view model fetches the location; otherwise the flag in
                // fourth is raised instead.
                if (RideUiUtils.fixAvailability(context, helper) == FixAvailability.Available) {
                    (third as SearchViewModel).fetchCurrentLocation(context)
                } else {
                    (fourth as MutableState2).value = true
                }
            }
            2 -> {
                (second as MutableState2).value = false
                val context = first as Context
                val status = third as MutableState2
                // The found regions go to DeferredRegions, and a String setter on the status state
                // is also passed to the callback.
                val regions = DeferredRegions(context, status, fourth as MutableState2)
                val setter = LiveDataSetter(status, 1)
                OfflineManager.getInstance(context).listOfflineRegions(OfflineRegionsCallback(regions, setter))
            }
            3 -> {
                (fourth as MutableState2).value = RideDate.Now
                val date = second as LocalDate
                (first as (LocalDate) -> Unit)(date)
                // The time is taken in the zone from RideTimes, not the device default.
                val time = LocalTime.now(RideTimes.getZone())
                (third as (LocalTime) -> Unit)(time)
            }
            4 -> {
                val recipients = second as List<*>
                val message = fourth as String
                // sendSms reports success, so the stored flag is true when sending failed.
                val failed = !SmsUtils.sendSms(first as Context, message, recipients)
                (third as MutableState2).value = failed
            }
            5 -> {
                val value = (first as MutableState2).value as FixAvailability?
                if (value != null) {
                    (second as LocationPermissionHelper).handleAvailability(value)
                    // Every non-null availability goes to the helper; only NoFixYet also starts
                    // the places view model.
                    if (value == FixAvailability.NoFixYet) {
                        (third as PlacesViewModel).start(fourth as Context)
                    }
                }
            }
            6 -> {
                val input = second as MutableState2
                // Formatting runs before any check, even on empty input.
                val formatted = PlacesScreen.formatDateOfBirth(input.value as String)
                val length = (input.value as String).length
                val onResult = first as (String?) -> Unit
                val showDialog = third as MutableState2
                val showError = fourth as MutableState2
                // Empty input clears the value, and 8 characters that validate are accepted; both
                // close the dialog and clear the error. Any other input, such as 7 characters,
                // raises only the error and keeps the dialog open.
                if (length == 0) {
                    onResult(null)
                    showDialog.value = false
                    showError.value = false
                } else if ((input.value as String).length == 8 && PlacesScreen.isValidDateOfBirth(formatted)) {
                    onResult(formatted)
                    showDialog.value = false
                    showError.value = false
                } else {
                    showError.value = true
                }
            }
            else -> {
                // Any kind not matched above, including negatives, lands here; a null detail does
                // nothing.
                val detail = first as RideDetail?
                if (detail != null) {
                    val actionState = RideActions.actionFor(detail.lifecycle, detail.role, detail.joined, detail.capacity)
                    if (detail.ref is LocalRideKey && actionState.enabled) {
                        val start = RideAction.Start
                        val action = actionState.action
                        if (action == start || action == RideAction.Resume) {
                            val viewModel = second as RideDetailViewModel
                            val onStarted = third as () -> Unit
                            val key = viewModel.rideKey
                            val localKey = key as? LocalRideKey
                            if (localKey != null) {
                                val loading = viewModel.isLoading
                                // Setting loading before the launch makes a second invoke during
                                // the start skip; a null local key or an ongoing load also does
                                // nothing.
                                if (!(loading.value as Boolean)) {
                                    viewModel.mutableRide.cancel(null)
                                    loading.value = true
                                    viewModel.viewModelScope.launch {
                                        viewModel.startLocalRide(localKey, onStarted)
                                    }
                                }
                            }
                        } else {
                            (fourth as (RideDetail) -> Unit)(detail)
                        }
                    } else {
                        (fourth as (RideDetail) -> Unit)(detail)
                    }
                }
            }
        }
    }

}
