package app.notifications

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatService
import app.chat.NotificationService
import app.chat.SessionRepository
import app.download.DownloadManager
import app.navigation2.AppContainer
import com.gallavex.belvirel.data.models.AppNotification
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The root's push-notification state: this device's registration with the backend, the in-app notification shown. */
class NotificationViewModel(
    val chatRepository: ChatService,
    val sessionManager: SessionRepository,
    val notificationRepository: NotificationService,
    val downloadRepository: DownloadManager,
) : ViewModel() {
    /** The in-app notification the root shows until it is closed or opened; null when none. */
    val latestNotification: MutableState<AppNotification?> = mutableStateOf(null)

    /** Registers this device for push with the given settings (skipped without a session). */
    fun register(pushNotifications: Boolean, episodeReminders: Boolean, reminderMinutesBefore: Int) {
        viewModelScope.launch {
            notificationRepository.ensureRegistered(pushNotifications, episodeReminders, reminderMinutesBefore, false)
        }
    }

    /**
     * Loads the account's notifications: the newest unread one that came since the last look shows, marked read so
     * that it shows once. The account's first look on this install only notes where the list stands.
     */
    fun refreshNotifications() {
        viewModelScope.launch {
            val notifications = notificationRepository.fetchNotifications()?.notifications ?: return@launch
            // An empty list is a look too ("account/"): the account's first notification ever is news at the next look.
            val newest = notifications.firstOrNull()
            // The last look is the account's own: another account's marker was no look at this list (its old ones no news).
            val account = (sessionManager.sessionState.value as? SessionCheckResult.Valid)?.user?.id.orEmpty() + "/"
            val seen = AppContainer.preferences.lastSeenNotification.first()?.takeIf { it.startsWith(account) }?.removePrefix(account)
            AppContainer.preferences.setLastSeenNotification(account + newest?.id.orEmpty())
            if (seen == null) return@launch
            val latest = notifications.takeWhile { it.id != seen }.firstOrNull { !it.read } ?: return@launch
            notificationRepository.markRead(latest.id)
            latestNotification.value = latest
        }
    }
}
