/*
 * Adapts a one-argument callback into a SettingsViewModel update chosen by `kind`; kinds 1 and 2
 * behave identically.
 */
package app.settings

import app.chat.WatchHistorySyncProgress

class StateUpdateLambda(
    private val viewModel: SettingsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) { 0 -> { val it2 = value as SettingsUiState; viewModel.onSettingsLoaded(it2); viewModel.refreshFlags(it2) }
            1 -> { val it2 = value as String; viewModel.clearError(); viewModel.setServerPriority(it2) }
            2 -> { val h = value as String; viewModel.clearError(); viewModel.setServerPriority(h) }
            else -> { val p = value as WatchHistorySyncProgress
                // Sync progress is copied into the UI state in a compareAndSet loop that retries
                // until no concurrent write intervened, so fields set elsewhere in the same state
                // are not lost.
                val scope = viewModel; while (true) { val u = scope.uiState; val prev = u.value
                    if (u.compareAndSet(prev, prev.copy(isSyncingAnilist = p.anilistServiceDone,
                            isImportingMal = p.malServiceDone, successMessage = p.detail,
                            syncProcessed = p.current, syncTotal = p.total))) break } } }
    } }
