package app.chat

/** Push-token lookup for the notification registration. */
object NotificationHelper {
    /**
     * This build carries no Firebase messaging, so there is no FCM token; NotificationService then
     * skips registration with its "no FCM token" message.
     */
    @JvmStatic
    fun getFcmToken(): String? = null
}
