/*
 * Keeps the auth screen state in one MutableStateFlow and starts background work in
 * viewModelScope, once at construction and once per submit. Each setter reads the current value
 * and writes back a copy with only its own fields changed.
 */
package app.auth

import app.suspend.ActionSuspendLambda
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.LambdaContinuation
import app.chat.SessionRepository
import app.chat.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    val authService: SessionRepository,
    val settingsStore: SettingsRepository,
) : ViewModel() {
    /**
     * uiState is public and writable; MessageDismisser writes to it directly. state is the same
     * flow under the name the submit action and the text fields write through.
     */
    val uiState = MutableStateFlow(
        AuthUiState(
            mode = AuthMode.LOGIN,
            identifier = "",
            password = "",
            confirmPassword = "",
            displayName = "",
            otp = "",
            pending2faToken = null,
            isLoading = false,
            errorMessage = null,
            infoMessage = null,
            isSuccess = false,
            tvPairingStatus = "Preparing QR login...",
            isCustomDomain = false,
            customDomainLabel = "",
        )
    )
    /**
     * This is a getter, not a second flow: every read returns the uiState object itself.
     */
    val state: MutableStateFlow<AuthUiState> get() = uiState
    val sessionTimer = StorageHelper()

    init {
        // Runs once per instance, and viewModelScope cancels it when the view model is cleared.
        viewModelScope.launch(block = LambdaContinuation(this, null, 11))
    }

    override fun onCleared() {
    }

    fun setMode(mode: AuthMode) {
        // A mode switch clears both messages but keeps every typed field.
        uiState.value = uiState.value.copy(
            mode = mode,
            errorMessage = null,
            infoMessage = null,
        )
    }

    fun setIdentifier(v: String) {
        uiState.value = uiState.value.copy(identifier = v)
    }

    fun submit() {
        // The state is captured before launching, so the action receives the fields as they were
        // at the call even if they change before it runs.
        val value = uiState.value
        viewModelScope.launch(block = ActionSuspendLambda(this, value, null, 1))
    }
}
