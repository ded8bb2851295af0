package app.chat

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

/**
 * The MyAnimeList sign-in deep link's edit of the settings store (kind 1, the one the link
 * handler uses): access and refresh token, and the expiry [expiresInSeconds] from now (0 when the
 * link gave none), under SettingsRepository's MyAnimeList keys.
 */
class MalTokenTask(
    private val token: String,
    private val refreshToken: String,
    private val expiresInSeconds: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[SettingsRepository.FIRST_GROUP_FIRST_KEY] = token
        prefs[SettingsRepository.FIRST_GROUP_SECOND_KEY] = refreshToken
        prefs[SettingsRepository.FIRST_GROUP_THIRD_KEY] =
            if (expiresInSeconds > 0L) System.currentTimeMillis() + expiresInSeconds * 1000L else 0L
    }
}
