/*
 * SettingsViewModel suspend extensions that drive account and settings requests. The connect,
 * disable-2FA and profile calls share one pattern. Each sets a loading flag and clears earlier
 * error text in uiState, then awaits the request. On success it writes the returned data and a
 * message, and on failure it stores the error text. The loading flag is cleared either way.
 * updateWatchScreen instead writes two values to the settings store.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import data.SaveSettingsValues
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import store.editStore

suspend fun SettingsViewModel.connectReAnime(username: String, password: String){
    uiState.update {
        it.copy(
            error = null,
            message = null,
            isConnectingReanime = true
        )
    }
    connectionHandle.connectReAnime(username, password).onSuccess { profile ->
        uiState.update {
            it.copy(
                message = "ReAnime account connected successfully.",
                userProfile = profile,
                isConnectingReanime = false
            )
        }
        // Account actions load in a separate coroutine on viewModelScope, so this function returns
        // without waiting for them.
        viewModelScope.launch { loadAccountActions() }
    }.onFailure { error ->
        uiState.update {
            it.copy(
                error = error.message ?: "Failed to connect ReAnime account",
                isConnectingReanime = false
            )
        }
    }
}

/**
 * Reports failure through twoFactorError rather than the shared error field, and on success also
 * drops twoFactorSecret and turns twoFactorEnabled off.
 */
suspend fun SettingsViewModel.disableTwoFactor(code: String, recoveryCode: String){
    uiState.update {
        it.copy(
            twoFactorLoading = true,
            twoFactorError = null,
            successMessage = null // the notice of the codes before goes too
        )
    }
    // On failure the entered password and code stay in state; they are cleared only on
    // success.
    twoFactorApi.disableTwoFactor(code, recoveryCode).onSuccess {
        uiState.update {
            it.copy(
                twoFactorEnabled = false,
                twoFactorLoading = false,
                twoFactorSecret = null,
                message = "Two-factor authentication disabled",
                successMessage = null, // the set-up's or new codes' notice goes with it
                twoFactorCodeInput = "",
                twoFactorPasswordInput = ""
            )
        }
    }.onFailure { error ->
        uiState.update {
            it.copy(
                twoFactorLoading = false,
                twoFactorError = error.message ?: "Could not disable 2FA"
            )
        }
    }
}

suspend fun SettingsViewModel.runProfileUpdate(coinStatus: String, coinChip: String){
    uiState.update {
        it.copy(
            error = null,
            isSavingProfileDetails = true
        )
    }
    // Blank input becomes null, so "  " for coinStatus sends bio as null; the returned profile
    // then refills profileBio and profileWebsite, with null shown as empty.
    val bio = coinStatus.takeIf { it.isNotBlank() }
    val website = coinChip.takeIf { it.isNotBlank() }
    connectionHandle.updateProfileDetails(bio, website).onSuccess { profile ->
        uiState.update {
            it.copy(
                userProfile = profile,
                message = "Profile details updated",
                profileBio = profile.bio ?: "",
                profileWebsite = profile.website ?: "",
                isSavingProfileDetails = false,
            )
        }
    }.onFailure { error ->
        uiState.update {
            it.copy(
                error = error.message ?: "Failed to update profile details",
                isSavingProfileDetails = false
            )
        }
    }
}

suspend fun SettingsViewModel.updateWatchScreen(value: String, secondValue: String){
    val repository = settingsRepository
    // Argument order is swapped: secondValue is passed first to SaveSettingsValues, then value.
    editStore(repository.store, SaveSettingsValues(secondValue, value, repository))
}
