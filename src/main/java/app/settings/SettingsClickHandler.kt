package app.settings

import app.notifications.NotificationsViewModel
import app.ui.util.AppUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

/**
 * Maps a clicked settings entry to its action. The three MutableState flags are only ever set to
 * true here, and none is reset.
 */
class SettingsClickHandler(
    val onStorage: () -> Unit,
    val onContacts: () -> Unit,
    val onPrivacy: () -> Unit,
    val onAbout: () -> Unit,
    val onSos: () -> Unit,
    val notificationsViewModel: NotificationsViewModel,
    val notificationsItem: MutableState<Boolean>,
    val historyItem: MutableState<Boolean>,
    val willNotifyUsers: MutableState<Boolean>
) : Function1<GeoMath, Unit> {
    override fun invoke(item: GeoMath) {
        when (item) {
            GeoMath.Storage -> onStorage()
            GeoMath.Contacts -> onContacts()
            GeoMath.Privacy -> onPrivacy()
            GeoMath.About -> onAbout()
            GeoMath.Sos -> onSos()
            GeoMath.Notifications -> {
                // Collectors are started first, then markAllSeen runs in viewModelScope, so it is
                // cancelled with the view model rather than with this call.
                notificationsViewModel.launchCollectors()
                notificationsViewModel.viewModelScope.launch { notificationsViewModel.markAllSeen() }
                val showing = true
                notificationsItem.value = showing
            }
            GeoMath.Updates -> {
                // Unlike the other flags, this one is set through AppUtils.setBooleanState rather
                // than by assigning `value`.
                AppUtils.setBooleanState(historyItem, true)
            }
            GeoMath.ShareLocation -> {
                val showing = true
                willNotifyUsers.value = showing
            }
        }
    }
}
