package app.notifications

import kotlinx.coroutines.flow.MutableStateFlow

// Stand-in: the episode notification work (WorkManager, androidx.work is on Google's Maven only) is not in the
// build; the schedule is kept as a flag that the notification settings turn on and off.
object EpisodeNotifications {
    /** Whether the new-episode check is scheduled. */
    @JvmField
    val scheduler = MutableStateFlow(false)

    fun disable() {
        scheduler.value = false
    }
}
