package app.animelist

import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The library screen's stored preferences, read from the app's settings DataStore
 * (app.navigation2.AnimePrefs.settingsRepository): [showSearch] keeps the search field open.
 */
class AnimePrefs private constructor() {
    val showSearch: Flow<Boolean>
        get() = app.navigation2.AnimePrefs.settingsRepository().dataStore.data.map { it[SHOW_SEARCH] ?: false }

    companion object {
        private val SHOW_SEARCH = booleanPreferencesKey("library_show_search")
        private val instance = AnimePrefs()

        fun getInstance(): AnimePrefs = instance
    }
}
