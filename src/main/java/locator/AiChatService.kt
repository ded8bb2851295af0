package locator

import app.chat.NotificationService
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.navigation2.AnimePrefs

/**
 * The services the activity reads on resume (session, settings, push registration), under the
 * locator name it uses. It holds nothing of its own: each is the instance [AnimePrefs] built.
 */
object AiChatService {
    @JvmStatic
    fun sessionStore(): SessionStore = AnimePrefs.sessionStore()

    @JvmStatic
    fun settings(): SettingsRepository = AnimePrefs.settings()

    @JvmStatic
    fun notifications(): NotificationService = AnimePrefs.notificationService()
}
