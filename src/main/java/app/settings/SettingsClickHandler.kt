/*
 * Routes a tapped PermissionGroup to an action. Storage, Contacts, Privacy, About and Sos call
 * injected callbacks. Notifications, Updates and ShareLocation set MutableState flags to true for
 * the UI to observe.
 */
package app.settings

import app.notifications.NotificationsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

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
) : Function1<PermissionGroup, Unit> {
    override fun invoke(item: PermissionGroup) {
        when (item) {
            PermissionGroup.Storage -> onStorage()
            PermissionGroup.Contacts -> onContacts()
            PermissionGroup.Privacy -> onPrivacy()
            PermissionGroup.About -> onAbout()
            PermissionGroup.Sos -> onSos()
            PermissionGroup.Notifications -> {
                // Collectors start first. markAllSeen is launched in viewModelScope without
                // waiting, so the notifications flag is raised before marking finishes.
                notificationsViewModel.launchCollectors()
                notificationsViewModel.viewModelScope.launch { notificationsViewModel.markAllSeen() }
                val showing = true
                notificationsItem.value = showing
            }
            PermissionGroup.Updates -> {
                // Nothing in this handler resets these flags to false, so they stay true until
                // other code clears them.
                historyItem.value = true
            }
            PermissionGroup.ShareLocation -> {
                val showing = true
                willNotifyUsers.value = showing
            }
        }
    }
}
