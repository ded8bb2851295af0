package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The AniList sign-in deep link's edit of the settings store: the access token, and its expiry
 * [expiresInSeconds] from now (0 when the link gave none), under SettingsRepository's AniList keys.
 */
class AnilistTokenTask(
    private val token: String,
    private val expiresInSeconds: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.SECOND_GROUP_FIRST_KEY] = token
        prefs[SettingsRepository.SECOND_GROUP_SECOND_KEY] =
            if (expiresInSeconds > 0L) System.currentTimeMillis() + expiresInSeconds * 1000L else 0L
    }
}
