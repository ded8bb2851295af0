/*
 * Extension functions on SettingsViewModel that save lock and privacy settings and report the
 * outcome through _state. applyAppLock checks a confirmation before it enables the lock, saves
 * prefs, then updates state and ActiveCounter. updateChatProfileVisibility marks the state as busy
 * around a repository call. The other functions pass the flag on to savePrefs with a fixed third
 * argument, or to repository setters.
 */
package app.settings

import app.chat.SavePrefsOutput
import bp.savePrefs
import app.cast.ActiveCounter
import app.cast.StorageHelper
import kotlinx.coroutines.flow.update

/**
 * Disabling skips the confirmation. Enabling returns early, saving nothing and leaving
 * appLockEnabled unchanged, when checkCastAvailable returns false.
 */
internal suspend fun SettingsViewModel.applyAppLock(enabled: Boolean) {
    if (enabled) {
        val confirmed = StorageHelper.checkCastAvailable(
            "Enable app lock",
            "Confirm with fingerprint or face",
        )
        if (!confirmed) {
            _state.update {
                it.copy(
                    appLockError = "Biometric confirmation failed",
                )
            }
            return
        }
    }
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 0))
    // Clears any earlier appLockError, so a failed attempt's text is gone after a success.
    _state.update {
        it.copy(
            message = if (enabled) "App lock enabled" else "App lock disabled",
            appLockEnabled = enabled,
            appLockError = null,
        )
    }
    // Set only after prefs and state are written, on both enable and disable.
    ActiveCounter.active = true
    ActiveCounter.stateFlow.value = false
}

internal suspend fun SettingsViewModel.updateChatProfileVisibility(enabled: Boolean) {
    // Clears error and sets the busy flag before the suspend call, so the busy state shows while
    // it runs.
    _state.update {
        it.copy(
            error = null,
            isUpdatingChatProfile = true,
        )
    }
    // Both branches reset isUpdatingChatProfile. On failure mainProfile keeps its old value, and a
    // null exception message falls back to fixed text.
    chatRepository.updateChatProfilePrivacy(enabled).fold(
        onSuccess = { profile ->
            _state.update {
                it.copy(
                    message = if (enabled) "Chat profile activity hidden" else "Chat profile activity visible",
                    mainProfile = profile,
                    isUpdatingChatProfile = false,
                )
            }
        },
        onFailure = { throwable ->
            _state.update {
                it.copy(
                    error = throwable.message ?: "Failed to update chat profile privacy",
                    isUpdatingChatProfile = false,
                )
            }
        },
    )
}

/**
 * Saves like applyAppLock but with 5, and skips confirmation, state and ActiveCounter.
 */
internal suspend fun SettingsViewModel.saveAppLockPrefs(enabled: Boolean) {
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 5))
}

internal suspend fun SettingsViewModel.setPrivacyMode(enabled: Boolean) {
    repository.setPrivacyMode(enabled)
}

internal suspend fun SettingsViewModel.setPrivacyModeOther(enabled: Boolean) {
    repository.setPrivacyModeOther(enabled)
}

/**
 * These savers differ only in the constant passed.
 */
internal suspend fun SettingsViewModel.saveLockPrefs10(enabled: Boolean) {
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 10))
}

internal suspend fun SettingsViewModel.saveLockPrefs15(enabled: Boolean) {
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 15))
}

internal suspend fun SettingsViewModel.saveLockPrefs16(enabled: Boolean) {
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 16))
}

internal suspend fun SettingsViewModel.saveLockPrefs17(enabled: Boolean) {
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 17))
}

internal suspend fun SettingsViewModel.saveLockPrefs18(enabled: Boolean) {
    savePrefs(repository.prefs, SavePrefsOutput(enabled, null, 18))
}
