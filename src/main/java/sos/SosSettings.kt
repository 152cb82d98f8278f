package sos

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The SOS countdown setting, kept in shared preferences and published as a flow. */
class SosSettings(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Seconds to count down before the SOS is sent. */
    val countdownSeconds: MutableStateFlow<Int> =
        MutableStateFlow(prefs.getInt(KEY_COUNTDOWN, DEFAULT_COUNTDOWN).let { if (it in allowedCountdowns) it else DEFAULT_COUNTDOWN })

    companion object {
        /** Guards the one-time setup of the settings binding. */
        @JvmField
        val lock = Any()
        const val PREFS_NAME = "sos_settings"
        const val KEY_COUNTDOWN = "countdown_seconds"
        const val DEFAULT_COUNTDOWN = 5
        /** The countdowns a rider can choose, in seconds. */
        val allowedCountdowns: List<Int> = listOf(3, 5, 10)
    }
}

/** The SOS settings screen's ViewModel (#30). */
class SosSettingsViewModel(val settings: SosSettings) : androidx.lifecycle.ViewModel() {
    val countdownSeconds: kotlinx.coroutines.flow.StateFlow<Int> = settings.countdownSeconds
}
