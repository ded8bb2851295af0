package settings

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ApiConfig
import app.chat.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.PreferenceEdit

/** Whether the backup domain is in use, and its URL ("" for the default). */
data class ServerSettingsUiState(
    val isCustomServer: Boolean = false,
    val serverUrl: String = "",
)

/**
 * The backend domain switch of the auth screen ("Switch to backup domain" / "Switch back"): sets
 * [ApiConfig.baseUrl] and keeps the choice in the settings store, which a new model reads back.
 */
class ServerSettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel() {
    val uiState: MutableStateFlow<ServerSettingsUiState> = MutableStateFlow(ServerSettingsUiState())

    init {
        viewModelScope.launch {
            val stored = settingsRepository.dataStore.data.first()[SettingsRepository.CUSTOM_SERVER_KEY]
            if (stored != null) {
                ApiConfig.baseUrl = stored
                uiState.value = uiState.value.copy(isCustomServer = true, serverUrl = stored)
            }
        }
    }

    /** Switches to the backup domain, or back to the default while the backup one is in use. */
    fun toggleBackupDomain() {
        val switchBack = uiState.value.isCustomServer
        viewModelScope.launch { switchDomain(switchBack) }
    }

    /** CoroutineAction's case 3: [switchBack] clears the custom server; otherwise the database URL is stored. */
    suspend fun switchDomain(switchBack: Boolean) {
        val settings = settingsRepository
        if (switchBack) {
            val url = "".trimEnd('/')
            ApiConfig.baseUrl = url.takeIf { !it.isBlank() }
            settings.dataStore.edit(PreferenceEdit(null, 4, null))
            uiState.value = uiState.value.copy(isCustomServer = false, serverUrl = "")
        } else {
            // Trailing slashes are stripped so the stored base never ends in '/'.
            val url = "https://db.streaming.example".trimEnd('/')
            ApiConfig.baseUrl = url.takeIf { !it.isBlank() }
            settings.dataStore.edit(PreferenceEdit("https://db.streaming.example", 4, null))
            uiState.value = uiState.value.copy(isCustomServer = true, serverUrl = "https://db.streaming.example")
        }
    }
}
