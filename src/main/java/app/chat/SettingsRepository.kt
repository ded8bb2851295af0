package app.chat

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.gallavex.belvirel.data.models.AiChatUiMessage
import com.gallavex.belvirel.data.models.LayoutConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.UUID

/**
 * The app's stored settings in the preferences DataStore: the home layout, the tracker and Discord
 * tokens (MyAnimeList, AniList, LunarAnime), the AI chat history and the small flags the screens
 * read. Each read takes the stored value fresh; each write is one DataStore edit.
 */
class SettingsRepository(val dataStore: DataStore<Preferences>) {

    /** The same store under the name the deep-link handlers use. */
    val store: DataStore<Preferences> get() = dataStore

    /** Where blocking file work of the settings runs. */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private suspend fun read(): Preferences = dataStore.data.first()

    /** The stored settings as they are now (the step [SuspendCallContinuation] resumes). */
    suspend fun loadSettings(): Preferences = read()

    /** Reads the stored settings afresh, after another screen changed them. */
    suspend fun reload(): Preferences = read()

    suspend fun refresh(): Preferences = reload()

    /** The stored settings as they are now (the step [SettingsLoadContinuation] resumes). */
    suspend fun load(): Preferences = read()

    // ---- home layout -----------------------------------------------------------------------------

    /** The home layout; the default when none is stored or it cannot be read, rows added later appended. */
    val layoutFlow: Flow<LayoutConfig> = dataStore.data.map { prefs ->
        val stored = prefs[LAYOUT_KEY] ?: return@map LayoutConfig.DEFAULT
        when (val parsed = LayoutConfigMapper.parse(stored)) {
            is ParseResult.Success -> parsed.value.sanitize().mergeWithDefaults()
            else -> LayoutConfig.DEFAULT
        }
    }

    val layoutConfig: Flow<LayoutConfig> get() = layoutFlow

    suspend fun saveLayout(config: LayoutConfig) {
        dataStore.edit { it[LAYOUT_KEY] = LayoutConfigMapper.serialize(config.sanitize()) }
    }

    suspend fun setExpandedLayout(enabled: Boolean) {
        dataStore.edit { it[EXPANDED_LAYOUT_KEY] = enabled }
    }

    suspend fun setMinimalisticLayout(enabled: Boolean) {
        dataStore.edit { it[MINIMALISTIC_LAYOUT_KEY] = enabled }
    }

    suspend fun saveSelection(value: Int) {
        dataStore.edit { it[SELECTION_KEY] = value }
    }

    /** The store's selection as text (StoreActionCoroutine's case 5). */
    @JvmName("saveSelectionText")
    suspend fun saveSelection(value: String) {
        dataStore.edit { it[stringPreferencesKey("selection_value")] = value }
    }

    /** The home design by name ("expanded", "minimalistic", "neo"), under the key the settings screen reads. */
    @JvmName("saveLayoutName")
    suspend fun saveLayout(layout: String) {
        dataStore.edit { it[stringPreferencesKey("home_design")] = layout }
    }

    suspend fun setSelectionCommitted(committed: Boolean) {
        dataStore.edit { it[SELECTION_COMMITTED_KEY] = committed }
    }

    suspend fun saveStylePreference(style: String) {
        dataStore.edit { it[themeKey] = style }
    }

    // ---- trackers ----------------------------------------------------------------------------------

    /** Whether watch progress is pushed to the connected trackers (on unless turned off). */
    val statusFlow: Flow<Boolean> = dataStore.data.map { it[TRACKER_AUTO_SYNC_KEY] ?: true }

    /** The step the settings last stored under "step_index" (StatusRefreshJob's stepIndex), 0 when none. */
    val statusFlow2: Flow<Int> = dataStore.data.map { it[intPreferencesKey("step_index")] ?: 0 }

    suspend fun setTrackerAutoSync(enabled: Boolean) {
        dataStore.edit { it[TRACKER_AUTO_SYNC_KEY] = enabled }
    }

    suspend fun malAccessToken(): String? = read()[FIRST_GROUP_FIRST_KEY]
    suspend fun malRefreshToken(): String? = read()[FIRST_GROUP_SECOND_KEY]
    suspend fun malExpiresAt(): Long = read()[FIRST_GROUP_THIRD_KEY] ?: 0L
    suspend fun malUsername(): String? = read()[FIRST_GROUP_FOURTH_KEY]
    suspend fun isMalConnected(): Boolean = !malAccessToken().isNullOrBlank()

    suspend fun setMalTokens(accessToken: String, refreshToken: String, expiresAt: Long) {
        dataStore.edit {
            it[FIRST_GROUP_FIRST_KEY] = accessToken
            it[FIRST_GROUP_SECOND_KEY] = refreshToken
            it[FIRST_GROUP_THIRD_KEY] = expiresAt
        }
    }

    suspend fun setMalToken(accessToken: String) {
        dataStore.edit { it[FIRST_GROUP_FIRST_KEY] = accessToken }
    }

    suspend fun setMalUsername(username: String) {
        dataStore.edit { it[FIRST_GROUP_FOURTH_KEY] = username }
    }

    suspend fun clearMalSession() {
        dataStore.edit {
            it.remove(FIRST_GROUP_FIRST_KEY)
            it.remove(FIRST_GROUP_SECOND_KEY)
            it.remove(FIRST_GROUP_THIRD_KEY)
            it.remove(FIRST_GROUP_FOURTH_KEY)
        }
    }

    suspend fun anilistAccessToken(): String? = read()[SECOND_GROUP_FIRST_KEY]
    suspend fun anilistExpiresAt(): Long = read()[SECOND_GROUP_SECOND_KEY] ?: 0L
    suspend fun anilistUsername(): String? = read()[SECOND_GROUP_THIRD_KEY]

    /** Stores the AniList token; [expiresInSeconds] from now becomes the stored expiry (0: unknown). */
    suspend fun setAnilistToken(accessToken: String, expiresInSeconds: Long) {
        dataStore.edit {
            it[SECOND_GROUP_FIRST_KEY] = accessToken
            it[SECOND_GROUP_SECOND_KEY] = expiryFromNow(expiresInSeconds)
        }
    }

    suspend fun setAnilistUsername(username: String) {
        dataStore.edit { it[SECOND_GROUP_THIRD_KEY] = username }
    }

    suspend fun clearAnilistSession() {
        dataStore.edit {
            it.remove(SECOND_GROUP_FIRST_KEY)
            it.remove(SECOND_GROUP_SECOND_KEY)
            it.remove(SECOND_GROUP_THIRD_KEY)
        }
    }

    suspend fun lunarAccessToken(): String? = read()[THIRD_GROUP_FIRST_KEY]
    suspend fun lunarRefreshToken(): String? = read()[THIRD_GROUP_SECOND_KEY]
    suspend fun lunarExpiresAt(): Long = read()[THIRD_GROUP_THIRD_KEY] ?: 0L
    suspend fun lunarUsername(): String? = read()[THIRD_GROUP_FOURTH_KEY]
    suspend fun lunarUserId(): String? = read()[THIRD_GROUP_FIFTH_KEY]

    suspend fun saveLunarTokens(accessToken: String, refreshToken: String, expiresIn: Long) {
        dataStore.edit {
            it[THIRD_GROUP_FIRST_KEY] = accessToken
            it[THIRD_GROUP_SECOND_KEY] = refreshToken
            it[THIRD_GROUP_THIRD_KEY] = expiryFromNow(expiresIn)
        }
    }

    suspend fun saveLunarToken(accessToken: String, refreshToken: String, expiresIn: Long) =
        saveLunarTokens(accessToken, refreshToken, expiresIn)

    suspend fun setLunarIdentity(username: String, userId: String) {
        dataStore.edit {
            it[THIRD_GROUP_FOURTH_KEY] = username
            it[THIRD_GROUP_FIFTH_KEY] = userId
        }
    }

    suspend fun clearLunarSession() {
        dataStore.edit {
            it.remove(THIRD_GROUP_FIRST_KEY)
            it.remove(THIRD_GROUP_SECOND_KEY)
            it.remove(THIRD_GROUP_THIRD_KEY)
            it.remove(THIRD_GROUP_FOURTH_KEY)
            it.remove(THIRD_GROUP_FIFTH_KEY)
        }
    }

    suspend fun discordToken(): String? = read()[STANDALONE_KEY]

    suspend fun setDiscordToken(token: String) {
        dataStore.edit { it[STANDALONE_KEY] = token }
    }

    /** The stored Discord token and the Rich Presence switch, as the settings hand them to the gateway. */
    val discordTokenFlow: Flow<String?> = dataStore.data.map { it[STANDALONE_KEY] }
    val discordEnabledFlow: Flow<Boolean> = dataStore.data.map { it[DISCORD_ENABLED_KEY] ?: false }

    suspend fun setDiscordEnabled(enabled: Boolean) {
        dataStore.edit { it[DISCORD_ENABLED_KEY] = enabled }
    }

    // ---- AI chat, analytics ------------------------------------------------------------------------

    /** The saved AI chat conversation; empty when none is stored or it cannot be read. */
    val chatHistory: Flow<List<AiChatUiMessage>> = dataStore.data.map { prefs ->
        prefs[messagesKey]?.let {
            runCatching { json.decodeFromString(ListSerializer(AiChatUiMessage.serializer()), it) }.getOrNull()
        } ?: emptyList()
    }

    suspend fun saveChatHistory(messages: List<AiChatUiMessage>) {
        dataStore.edit { it[messagesKey] = json.encodeToString(ListSerializer(AiChatUiMessage.serializer()), messages) }
    }

    /** When the daily analytics ping last went through (0: never). */
    /** Push notifications on (the default) or off. */
    val notificationsEnabled: Flow<Boolean> = dataStore.data.map { it[NOTIFICATIONS_ENABLED_KEY] ?: true }

    /** New-episode notifications on (the default) or off, as the notifications tab stores them (the push registration's episode reminders). */
    val autoUpdateEnabled: Flow<Boolean> = dataStore.data.map { it[NEW_EPISODE_NOTIFICATIONS_KEY] ?: true }

    /** The reminder's minutes before an episode airs, as the notifications tab stores them (the push registration's lead time). */
    val autoUpdateIntervalMinutes: Flow<Int> = dataStore.data.map { it[REMINDER_MINUTES_KEY] ?: 0 }

    /** How many times the app has been started (0 until counted). */
    val launchCount: Flow<Int> = dataStore.data.map { it[LAUNCH_COUNT_KEY] ?: 0 }

    /** "account/id": the account that last looked at its in-app notifications here, and the newest it saw; null before. */
    val lastSeenNotification: Flow<String?> = dataStore.data.map { it[LAST_SEEN_NOTIFICATION_KEY] }

    suspend fun setLastSeenNotification(id: String) {
        dataStore.edit { it[LAST_SEEN_NOTIFICATION_KEY] = id }
    }

    /** The interface language's code ("en" unless another is stored). */
    val languageCode: Flow<String> = dataStore.data.map { it[languageKey] ?: "en" }

    /** Titles shown in English rather than romaji (off unless stored). */
    val useEnglishTitles: Flow<Boolean> = dataStore.data.map { it[USE_ENGLISH_TITLES_KEY] ?: false }

    /** The flag the startup pass reads once ([app.download.applyFirstSettings]); off unless stored. */
    val startupFlag: Flow<Boolean> = dataStore.data.map { it[STARTUP_FLAG_KEY] ?: false }

    /** Minutes before an episode airs that its reminder comes (0-60; the settings' notifications tab). */
    val reminderMinutes: Flow<Int> = dataStore.data.map { it[REMINDER_MINUTES_KEY] ?: 0 }

    suspend fun saveReminderMinutes(minutes: Int) {
        dataStore.edit { it[REMINDER_MINUTES_KEY] = minutes }
    }

    suspend fun getLastPingTime(): Long = read()[LAST_PING_TIME] ?: 0L

    /** A random id made on first use and kept, so pings of one install count once. */
    suspend fun getDeviceId(): String {
        read()[DEVICE_ID_KEY]?.let { return it }
        var id = ""
        dataStore.edit { prefs -> id = prefs[DEVICE_ID_KEY] ?: UUID.randomUUID().toString().also { prefs[DEVICE_ID_KEY] = it } }
        return id
    }

    private fun expiryFromNow(seconds: Long): Long =
        if (seconds > 0L) System.currentTimeMillis() + seconds * 1000L else 0L

    /** The preference store under the name the app lock savers use. */
    val prefs: DataStore<Preferences> get() = dataStore

    suspend fun setPrivacyMode(enabled: Boolean) {
        dataStore.edit { it[PRIVACY_MODE_KEY] = enabled }
    }

    suspend fun setPrivacyModeOther(enabled: Boolean) {
        dataStore.edit { it[PRIVACY_MODE_OTHER_KEY] = enabled }
    }

    companion object {
        @JvmField
        val json: Json = Json { ignoreUnknownKeys = true }

        @JvmField val LAYOUT_KEY: Preferences.Key<String> = stringPreferencesKey("home_layout")
        @JvmField val EXPANDED_LAYOUT_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("home_layout_expanded")
        @JvmField val MINIMALISTIC_LAYOUT_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("home_layout_minimalistic")
        @JvmField val SELECTION_KEY: Preferences.Key<Int> = intPreferencesKey("selection")
        @JvmField val SELECTION_COMMITTED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("selection_committed")
        @JvmField val SCALE_PERCENT_KEY: Preferences.Key<Int> = intPreferencesKey("scale_percent")
        @JvmField val INDEX_KEY: Preferences.Key<Int> = intPreferencesKey("index")
        @JvmField val LAST_PING_TIME: Preferences.Key<Long> = longPreferencesKey("last_ping_time")
        @JvmField val DEVICE_ID_KEY: Preferences.Key<String> = stringPreferencesKey("device_id")
        @JvmField val LAST_SEEN_NOTIFICATION_KEY: Preferences.Key<String> = stringPreferencesKey("last_seen_notification")
        @JvmField val TRACKER_AUTO_SYNC_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("tracker_auto_sync")
        @JvmField val NOTIFICATIONS_ENABLED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("notifications_enabled")
        @JvmField val LAUNCH_COUNT_KEY: Preferences.Key<Int> = intPreferencesKey("launch_count")
        @JvmField val USE_ENGLISH_TITLES_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("use_english_titles")
        @JvmField val STARTUP_FLAG_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("startup_flag")
        @JvmField val NEW_EPISODE_NOTIFICATIONS_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("notify_new_episodes")
        @JvmField val REMINDER_MINUTES_KEY: Preferences.Key<Int> = intPreferencesKey("reminder_minutes_before")
        @JvmField val DISCORD_ENABLED_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("discord_enabled")

        /** MyAnimeList: access token, refresh token, expiry (ms), username. */
        @JvmField val FIRST_GROUP_FIRST_KEY: Preferences.Key<String> = stringPreferencesKey("mal_access_token")
        @JvmField val FIRST_GROUP_SECOND_KEY: Preferences.Key<String> = stringPreferencesKey("mal_refresh_token")
        @JvmField val FIRST_GROUP_THIRD_KEY: Preferences.Key<Long> = longPreferencesKey("mal_expires_at")
        @JvmField val FIRST_GROUP_FOURTH_KEY: Preferences.Key<String> = stringPreferencesKey("mal_username")

        /** AniList: access token, expiry (ms), username. */
        @JvmField val SECOND_GROUP_FIRST_KEY: Preferences.Key<String> = stringPreferencesKey("anilist_access_token")
        @JvmField val SECOND_GROUP_SECOND_KEY: Preferences.Key<Long> = longPreferencesKey("anilist_expires_at")
        @JvmField val SECOND_GROUP_THIRD_KEY: Preferences.Key<String> = stringPreferencesKey("anilist_username")

        /** LunarAnime: access token, refresh token, expiry (ms), username, user id. */
        @JvmField val THIRD_GROUP_FIRST_KEY: Preferences.Key<String> = stringPreferencesKey("lunar_access_token")
        @JvmField val THIRD_GROUP_SECOND_KEY: Preferences.Key<String> = stringPreferencesKey("lunar_refresh_token")
        @JvmField val THIRD_GROUP_THIRD_KEY: Preferences.Key<Long> = longPreferencesKey("lunar_expires_at")
        @JvmField val THIRD_GROUP_FOURTH_KEY: Preferences.Key<String> = stringPreferencesKey("lunar_username")
        @JvmField val THIRD_GROUP_FIFTH_KEY: Preferences.Key<String> = stringPreferencesKey("lunar_user_id")

        /** Discord: the linked token. */
        @JvmField val STANDALONE_KEY: Preferences.Key<String> = stringPreferencesKey("discord_token")

        // Keys the settings readers (PrefsCollector, WatchScreenEffect, PlaybackTask) take their values from;
        // each is stored under its own name.
        @JvmField val mappingsKey: Preferences.Key<String> = stringPreferencesKey("mappings_key")
        @JvmField val messagesKey: Preferences.Key<String> = stringPreferencesKey("messages_key")
        @JvmField val boolKey: Preferences.Key<Boolean> = booleanPreferencesKey("bool_key")
        @JvmField val trueBoolKey: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key")
        @JvmField val trueBoolKeyB: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key_b")
        @JvmField val trueBoolKeyC: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key_c")
        @JvmField val trueBoolKeyD: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key_d")
        @JvmField val trueBoolKeyE: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key_e")
        @JvmField val trueBoolKeyF: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key_f")
        @JvmField val trueBoolKeyG: Preferences.Key<Boolean> = booleanPreferencesKey("true_bool_key_g")
        @JvmField val falseBoolKeyA: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_a")
        @JvmField val falseBoolKeyB: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_b")
        @JvmField val falseBoolKeyC: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_c")
        @JvmField val falseBoolKeyD: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_d")
        @JvmField val falseBoolKeyE: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_e")
        @JvmField val falseBoolKeyF: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_f")
        @JvmField val falseBoolKeyG: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_g")
        @JvmField val falseBoolKeyH: Preferences.Key<Boolean> = booleanPreferencesKey("false_bool_key_h")
        @JvmField val intervalKey: Preferences.Key<Int> = intPreferencesKey("interval_key")
        @JvmField val themeKey: Preferences.Key<String> = stringPreferencesKey("theme_key")
        @JvmField val languageKey: Preferences.Key<String> = stringPreferencesKey("language_key")
        @JvmField val fitModeKey: Preferences.Key<String> = stringPreferencesKey("fit_mode_key")
        @JvmField val updateInfoKey: Preferences.Key<String> = stringPreferencesKey("update_info_key")
        @JvmField val settingsKey: Preferences.Key<String> = stringPreferencesKey("settings_key")
        @JvmField val syncJobsKey: Preferences.Key<String> = stringPreferencesKey("sync_jobs_key")
        @JvmField val rawKey: Preferences.Key<String> = stringPreferencesKey("raw_key")
        @JvmField val rawFallbackKey: Preferences.Key<String> = stringPreferencesKey("raw_fallback_key")
        /** The backup domain the auth screen switched to (repository.PreferenceEdit kind 4); absent for the default. */
        @JvmField val CUSTOM_SERVER_KEY: Preferences.Key<String> = stringPreferencesKey("custom_server_url")
        /** The app lock (SavePrefsOutput kind 0). */
        @JvmField val APP_LOCK_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("app_lock_enabled")
        /** Watch activity hidden from others (setPrivacyMode) and its second switch (setPrivacyModeOther). */
        @JvmField val PRIVACY_MODE_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("privacy_mode")
        @JvmField val PRIVACY_MODE_OTHER_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("privacy_mode_other")
    }

    /** The tracker sessions stored (MyAnimeList, AniList, LunarAnime tokens); a new value when one signs in or out. */
    val sessions: Flow<List<String?>> = dataStore.data.map {
        listOf(it[FIRST_GROUP_FIRST_KEY], it[SECOND_GROUP_FIRST_KEY], it[THIRD_GROUP_FIRST_KEY])
    }.distinctUntilChanged()

    /** The "Sync watch progress to trackers" switch under the name the watchlist tracker reads. */
    val syncEnabled: Flow<Boolean> get() = statusFlow

    /** Whether the extension repositories have updates, as stored under "repo_status". */
    val repoStatusFlow: Flow<Boolean> = dataStore.data.map { it[booleanPreferencesKey("repo_status")] ?: false }
}
