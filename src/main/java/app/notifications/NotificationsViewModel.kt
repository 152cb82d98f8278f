package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.UpdateChecker
import com.ixraren.app.data.db.NotificationSeenDao
import com.ixraren.app.data.db.NotificationSeenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Notifications (ServiceFactory #13): riders who joined the rider's shared rides and an available
 * app update; the unread count is what is newer than the stored seen mark.
 */
class NotificationsViewModel(
    val loader: JoinNotificationLoader,
    val seenDao: NotificationSeenDao,
    val updateChecker: UpdateChecker,
) : ViewModel() {

    private val joins = MutableStateFlow<List<JoinNotification>>(emptyList())
    private val loading = MutableStateFlow(false)
    private val mutableUiState = MutableStateFlow(NotificationsUiState())
    val uiState: StateFlow<NotificationsUiState> = mutableUiState

    private var collectors: Job? = null

    init {
        launchCollectors()
        refresh()
    }

    /** Starts (once) combining the joins, the update and the seen mark into [uiState]. */
    fun launchCollectors() {
        if (collectors?.isActive == true) return
        collectors = viewModelScope.launch {
            combine(joins, updateChecker.available, seenDao.observeLastSeen(), loading) { joinList, update, lastSeen, busy ->
                val items = buildList<NotificationItem> {
                    if (update != null) add(UpdateNotification(update.version, update.firstSeenAtMillis))
                    addAll(joinList)
                }.sortedByDescending { it.atMillis }
                val seen = lastSeen ?: 0L
                NotificationsUiState(items, items.count { it.atMillis > seen }, busy)
            }.collect { state -> mutableUiState.value = state }
        }
    }

    /** Loads the join notifications again. */
    fun refresh() {
        viewModelScope.launch(block = NotificationsLoadTask(this, null))
    }

    suspend fun load() {
        loading.value = true
        try {
            withContext(Dispatchers.IO) { updateChecker.checkForUpdate(System.currentTimeMillis()) }
            joins.value = runCatching { loader.load() }.getOrElse { joins.value }
        } finally {
            loading.value = false
        }
    }

    /** Stores the newest entry's time (or now) as the seen mark, so the badge clears. */
    suspend fun markAllSeen() {
        val newest = mutableUiState.value.items.maxOfOrNull { it.atMillis } ?: 0L
        seenDao.upsert(NotificationSeenEntity(lastSeenAtMillis = maxOf(newest, System.currentTimeMillis())))
        mutableUiState.update { it.copy(unreadCount = 0) }
    }
}
