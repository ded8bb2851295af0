package app.common

import app.download.MediaHelper

/** Runtime-permission checks the notification callers share. */
object Permissions {
    /** True from the start below Android 13; from 13 on when POST_NOTIFICATIONS is granted. */
    fun hasNotificationPermission(): Boolean = MediaHelper.hasNotificationPermission()
}
