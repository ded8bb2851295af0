package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.CoroutineAction
import app.chat.ApiConfig
import app.chat.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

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

    /** Switches to the backup domain, or back to the default while the backup one is in use (CoroutineAction case 3). */
    fun toggleBackupDomain() {
        viewModelScope.launch(block = CoroutineAction(3, uiState.value.isCustomServer, null, this))
    }
}
