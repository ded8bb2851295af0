package app.work

import app.notifications.EpisodeNotifications

// Stand-in (see EpisodeNotifications): scheduling the new-episode check sets the schedule flag.
object NotificationWork {
    fun enable() {
        EpisodeNotifications.scheduler.value = true
    }
}
