package app.comments

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.chat.SettingsRepository
import app.player2.AniSettings
import app.player2.PlayerSettings
import com.gallavex.belvirel.data.models.UserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * What the watch model does with each value StateCollector follows: 0 the whole store (the model's own playback
 * keys), 1 the Preferences tab's playback switches, 3 the stored player enhancements, 6 the utilities (the tap
 * zones' seek step), 4/5/7/8/9/10 one playback key each; 2 (the library's ids) has nothing on the screen to set.
 */
class WatchFlowCollector(private val viewModel: WatchViewModel, private val variant: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> viewModel.applyPreferences(value as Preferences)
            1 -> (value as UserSettings).let { s ->
                viewModel.uiState.update { it.copy(autoPlay = s.autoPlay, autoNext = s.autoNext, autoSkipIntro = s.skipIntro, autoSkipOutro = s.skipOutro) }
            }
            3 -> viewModel.uiState.update { it.copy(playerEnhancements = value as AniSettings) }
            4 -> viewModel.uiState.update { it.copy(autoPlay = value as Boolean) }
            5 -> viewModel.uiState.update { it.copy(autoNext = value as Boolean) }
            6 -> viewModel.uiState.update { it.copy(playerUtilities = value as PlayerSettings) }
            7 -> viewModel.uiState.update { it.copy(skipSeconds = value as Int) }
            8 -> viewModel.uiState.update { it.copy(preferredQuality = value as String?) }
            9 -> viewModel.uiState.update { it.copy(autoSkipIntro = value as Boolean) }
            10 -> viewModel.uiState.update { it.copy(autoSkipOutro = value as Boolean) }
        }
    }
}

/** combine's transform for the library's three id sets (StateCollector 1): the three as one value. */
@Suppress("UNUSED_PARAMETER")
class CombineTransform(arity: Int, completion: Any?) : suspend (Set<String>, Set<String>, Set<String>) -> Triple<Set<String>, Set<String>, Set<String>> {
    override suspend fun invoke(favorites: Set<String>, watchlist: Set<String>, history: Set<String>) = Triple(favorites, watchlist, history)
}

/** The ids of the user's favourite, watchlisted and watched anime: no service of the app keeps them as sets, so none fills these. */
class WatchLibrary {
    val favoriteIds = MutableStateFlow(emptySet<String>())
    val watchlistIds = MutableStateFlow(emptySet<String>())
    val historyIds = MutableStateFlow(emptySet<String>())
}

/** The Lunar watchlist check StateCollector's last variant asks (WatchlistTracker, pending, would be one). */
fun interface WatchTracker {
    suspend fun shouldMarkWatching(): Boolean
}

// The flows StateCollector follows, read from the settings store: the keys the watch model and the settings' Preferences tab write.
private fun <T> SettingsRepository.read(value: (Preferences) -> T): Flow<T> = dataStore.data.map(value).distinctUntilChanged()

val SettingsRepository.appState: Flow<Preferences> get() = dataStore.data
val SettingsRepository.settingsState: Flow<UserSettings> get() = read {
    UserSettings(autoPlay = it[WatchViewModel.AUTO_PLAY] ?: true, autoNext = it[WatchViewModel.AUTO_NEXT] ?: true,
        skipIntro = it[WatchViewModel.AUTO_SKIP_INTRO] ?: false, skipOutro = it[WatchViewModel.AUTO_SKIP_OUTRO] ?: false,
        defaultEnglishDub = it[WatchViewModel.AUDIO_LANGUAGE] == "dub")
}
val SettingsRepository.playerMode: Flow<AniSettings> get() = read { p ->
    p[SettingsRepository.updateInfoKey]?.let { runCatching { SettingsRepository.json.decodeFromString(AniSettings.serializer(), it).normalized() }.getOrNull() } ?: AniSettings.DEFAULT
}
val SettingsRepository.tapZonePrefs: Flow<PlayerSettings> get() = read { p ->
    p[SettingsRepository.settingsKey]?.let { runCatching { SettingsRepository.json.decodeFromString(PlayerSettings.serializer(), it).normalized() }.getOrNull() } ?: PlayerSettings.DEFAULT
}
val SettingsRepository.autoPlayMode: Flow<Boolean> get() = read { it[WatchViewModel.AUTO_PLAY] ?: true }
val SettingsRepository.autoPlayStartMode: Flow<Boolean> get() = read { it[WatchViewModel.AUTO_NEXT] ?: true }
val SettingsRepository.skipPrefs: Flow<Int> get() = read { it[WatchViewModel.SKIP_SECONDS] ?: 10 }
val SettingsRepository.exposedFunctionsPrefs: Flow<String?> get() = read { it[WatchViewModel.PREFERRED_QUALITY] }
val SettingsRepository.chapterSkipPrefs: Flow<Boolean> get() = read { it[WatchViewModel.AUTO_SKIP_INTRO] ?: false }
val SettingsRepository.chapterSkipRepoPrefs: Flow<Boolean> get() = read { it[WatchViewModel.AUTO_SKIP_OUTRO] ?: false }

/** Keeps the account's playback switches (the settings' Preferences tab, as loaded or saved) under the watch's keys. */
suspend fun SettingsRepository.saveAccountSettings(s: UserSettings) {
    dataStore.edit {
        it[WatchViewModel.AUTO_PLAY] = s.autoPlay
        it[WatchViewModel.AUTO_NEXT] = s.autoNext
        it[WatchViewModel.AUTO_SKIP_INTRO] = s.skipIntro
        it[WatchViewModel.AUTO_SKIP_OUTRO] = s.skipOutro
        if (s.defaultEnglishDub) it[WatchViewModel.AUDIO_LANGUAGE] = "dub"
        else if (it[WatchViewModel.AUDIO_LANGUAGE] == "dub") it.remove(WatchViewModel.AUDIO_LANGUAGE)
    }
}
