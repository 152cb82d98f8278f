/*
 * Turns the checker's available-update flow into screen state: a status object and a version
 * summary, both shared while observed.
 */
package app.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.max
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StatusViewModel(val checker: UpdateChecker) : ViewModel() {

    /**
     * A pending update yields Available; null yields UpToDate with text relative to the stored
     * last-check time.
     */
    fun buildStatus(update: AvailableUpdate?): UpdateStatus {
        val current = checker.appVersion
        return when (update) {
            null -> {
                val last = checker.store.prefs.getLong("checked_at", 0L)
                val now  = System.currentTimeMillis()
                // A non-positive stored time reads as never checked, and a clock behind the stored
                // time clamps to zero.
                val ago  = when {
                    last <= 0L -> "Not checked yet"
                    else       -> max(now - last, 0L).let { ms ->
                        val m = ms / 60_000
                        // For example, 90 minutes gives 1h and 3000 minutes gives 2d.
                        when { m < 1 -> "Checked just now"; m < 60 -> "Checked ${m}m ago"
                               m < 1440 -> "Checked ${m/60}h ago"; else -> "Checked ${m/1440}d ago" }
                    }
                }
                UpToDate(current, ago)
            }
            else -> Available(current, update.version, update.sizeMb)
        }
    }

    /**
     * Both flows start from the checker's current value and stay upstream-active five seconds
     * after the last subscriber.
     */
    val status: StateFlow<UpdateStatus?> = checker.available
        .map { buildStatus(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), buildStatus(checker.available.value))

    val summary: StateFlow<String?> = checker.available
        .map { it?.version }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), checker.available.value?.version)

}
