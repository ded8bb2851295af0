package com.gallavex.belvirel

import app.chat.NotificationService

/**
 * The push registration as the activity asks for it on resume, under its argument names: the user's
 * notification and new-episode settings go in as the registration's push and reminder settings.
 */
suspend fun NotificationService.ensureRegistered(
    notificationsEnabled: Boolean,
    autoUpdateEnabled: Boolean,
    intervalMinutes: Int,
    hasNotificationPermission: Boolean,
): Boolean = ensureRegistered(
    pushNotifications = notificationsEnabled,
    episodeReminders = autoUpdateEnabled,
    reminderMinutesBefore = intervalMinutes,
    force = hasNotificationPermission,
)
