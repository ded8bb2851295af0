package app.settings

import androidx.datastore.preferences.core.edit
import app.chat.BooleanPreferenceWrite
import app.notifications.EpisodeNotifications
import app.work.NotificationWork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Persists the notification settings held in the current state and reports success in that state. */
class SaveNotificationPrefsJob(
    private val viewModel: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** As the settings hubs build it, with the completion slot of the compiled coroutine (always null). */
    constructor(viewModel: SettingsViewModel, completion: Any?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) { saveNotificationPrefs() }
    }
}

/**
 * Any exception from the writes or the registration stops the function before successMessage is
 * set. In that case no success is reported.
 */
private suspend fun SettingsViewModel.saveNotificationPrefs() {
    // The values are taken once, before any suspension.
    val enabled = state.value.notificationsEnabled
    val newEpisode = state.value.notificationsNewEpisode
    val reminderMinutes = state.value.notificationReminderMinutes
    // These writes finish before scheduling or cancelling work. Registration always runs last,
    // with the same three values.
    repository.dataStore.edit(BooleanPreferenceWrite(enabled, null, 13))
    repository.dataStore.edit(BooleanPreferenceWrite(newEpisode, null, 14))
    repository.saveReminderMinutes(reminderMinutes)
    // enabled chooses between starting and stopping the notification work. Both branches still
    // register the device with the snapshot values.
    if (enabled) {
        // Reading the property makes sure the object is initialised.
        EpisodeNotifications.scheduler
        NotificationWork.enable()
    } else {
        EpisodeNotifications.disable()
    }
    notificationService.registerDevice(enabled, newEpisode, reminderMinutes, null)
    state.update { it.copy(successMessage = "Notification preferences saved") }
}
