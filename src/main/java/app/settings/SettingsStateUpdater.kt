/*
 * Collects values from a flow and writes each one into the settings view model's UI state, with
 * the constructor's caseId fixing which branch handles every value, so one instance serves one
 * source. Each value is cast to the type its branch expects, and writes go through
 * MutableStateFlow.update on the view model's shared state. Branches 0, 21 and the fallback write
 * into the nested settings only while hasSettingsChanges is false. A few branches also act outside
 * the state: one reloads the view model and two drive DiscordGateway.
 */
package app.settings

import app.prefs.PreferenceParsers
import com.gallavex.belvirel.data.models.collapseToBaseServerPriority
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * FlowCollector that writes each collected value into the settings UI state;
 * [caseId] selects which field the value updates.
 */
class SettingsStateUpdater(
    val viewModel: SettingsViewModel,
    val caseId: Int
) : FlowCollector<Any?> {
    /**
     * A getter, not a stored copy: every access reads viewModel.uiState, so all branches write the
     * view model's own flow.
     */
    private val _uiState: MutableStateFlow<SettingsUiState>
        get() = viewModel.uiState

    /**
     * A value whose runtime type does not match its branch's cast throws ClassCastException, which
     * propagates to the coroutine collecting the flow.
     */
    override suspend fun emit(value: Any?) {
        val captured = value
        when (caseId) {
        0 -> { // autoSyncDelayS
            // Casting to Number accepts any numeric type; for example 2.7 truncates to 2 and is
            // stored as 2.0.
            val v = (captured as Number).toInt()
            // Skipped while the user has unsaved settings changes, so incoming values never
            // overwrite their pending edits.
            if (!_uiState.value.hasSettingsChanges) _uiState.update { it.copy(settings = it.settings.copy(autoSyncDelayS = v.toDouble())) }
        }
        1 -> { // autoSyncStatus
            // The status fields are copied onto five UI fields in one update, so observers see
            // them change together.
            val s = captured as com.gallavex.belvirel.data.models.AutoSyncStatus
            _uiState.update {
                it.copy(
                    isLoadingServers = s.enabled,
                    availableServers = s.pendingCount,
                    autoSyncLastSuccessAt = s.lastSuccessAt,
                    autoSyncMalError = s.malError,
                    autoSyncAnilistError = s.anilistError
                )
            }
        }
        2 -> { // serverPriority
            // The list is collapsed before storing, and the change flag is cleared because the
            // stored priority now mirrors the source.
            val collapsed = collapseToBaseServerPriority(captured as List<String>)
            _uiState.update { it.copy(serverPriority = collapsed, hasServerPriorityChanges = false) }
        }
        3 -> { // hiddenServerIds
            // This cast checks only that the value is a List; element types are not verified until
            // the elements are read.
            @Suppress("UNCHECKED_CAST")
            val v = captured as List<String>
            _uiState.update { it.copy(hiddenServerIds = v) }
        }
        4 -> { // hiddenBatchIds
            @Suppress("UNCHECKED_CAST")
            val v = captured as Set<String>
            _uiState.update { it.copy(hiddenBatchIds = v) }
        }
        5 -> { // serverLabelOverrides
            @Suppress("UNCHECKED_CAST")
            val v = captured as Map<String, String>
            _uiState.update { it.copy(serverLabelOverrides = v) }
        }
        6 -> {
            val v = captured as String?
            _uiState.update { it.copy(userProfile = v) }
        }
        7 -> {
            val v = (captured as Number).toInt()
            _uiState.update { it.copy(selectedSyncDelay = v) }
        }
        8 -> {
            val v = captured as app.player2.AniSettings
            _uiState.update { it.copy(communityDetailCommentDraft = v) }
        }
        9 -> {
            val v = captured as app.player2.PlayerSettings?
            _uiState.update { it.copy(shopCatalogTotal = v) }
        }
        10 -> {
            // The emitted value is ignored; every emission triggers a reload.
            viewModel.reload()
        }
        11 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isSaving = v) }
        }
        12 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(successMessage = v) }
        }
        13 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(errorMessage = v) }
        }
        14 -> {
            val v = captured as String
            _uiState.update { it.copy(currentPassword = v) }
        }
        15 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(newPassword = v) }
        }
        16 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(confirmPassword = v) }
        }
        17 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isChangingPassword = v) }
        }
        18 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isLoadingProfile = v) }
        }
        19 -> {
            val v = captured as String
            // The raw preference string is stored only after PreferenceParsers converts it.
            _uiState.update { it.copy(displayMode = PreferenceParsers.parseDisplayMode(v)) }
        }
        20 -> {
            val v = captured as String
            _uiState.update { it.copy(fontStyle = PreferenceParsers.parseFontStyle(v)) }
        }
        21 -> { // autoSyncAllows (guarded)
            val v = captured as Boolean
            if (!_uiState.value.hasSettingsChanges) _uiState.update { it.copy(settings = it.settings.copy(autoSyncAllows = v)) }
        }
        22 -> {
            val v = captured as String
            // The !! throws NullPointerException when findFontByValue returns null for v, ending
            // this collection.
            val font = app.util2.AppHelpers.findFontByValue(v)!!
            _uiState.update { it.copy(font = font) }
        }
        23 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isDisconnectingReanime = v) }
        }
        24 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isSignedIn = v) }
        }
        25 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isConnectingDiscordAccount = v) }
        }
        26 -> {
            val v = captured as com.gallavex.belvirel.data.models.LayoutConfig
            _uiState.update { it.copy(storageInfo = v) }
        }
        27 -> {
            val v = captured as Boolean
            _uiState.update { it.copy(isDisconnectingDiscordAccount = v) }
            // State is updated before configure runs, so if configure throws, the new flag is
            // already stored.
            app.cast.DiscordGateway.configure(v)
        }
        28 -> {
            val v = captured as String?
            _uiState.update { it.copy(discordToken = v) }
            // A null, empty or whitespace-only token logs out; any other token is passed to
            // authenticate.
            if (!v.isNullOrBlank()) {
                app.cast.DiscordGateway.authenticate(v)
            } else {
                app.cast.DiscordGateway.logout()
            }
        }
            else -> {
        // anonymousProfile (guarded)
        val v = captured as Boolean
        // Any caseId not listed above, including negative ones, lands here and must receive a
        // Boolean.
        if (!_uiState.value.hasSettingsChanges) _uiState.update { it.copy(settings = it.settings.copy(anonymousProfile = v)) }
        } // end else
        }
        return
    }
}
