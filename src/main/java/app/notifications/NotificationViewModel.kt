package app.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatService
import app.chat.NotificationService
import app.chat.SessionRepository
import app.download.DownloadManager
import kotlinx.coroutines.launch

/** The root's push-notification state: this device's registration with the backend. */
class NotificationViewModel(
    val chatRepository: ChatService,
    val sessionManager: SessionRepository,
    val notificationRepository: NotificationService,
    val downloadRepository: DownloadManager,
) : ViewModel() {
    /** Registers this device for push with the given settings (skipped without a session). */
    fun register(pushNotifications: Boolean, episodeReminders: Boolean, reminderMinutesBefore: Int) {
        viewModelScope.launch {
            notificationRepository.ensureRegistered(pushNotifications, episodeReminders, reminderMinutesBefore, false)
        }
    }
}
