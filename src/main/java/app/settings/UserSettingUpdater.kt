/*
 * Pushes each emitted Boolean into a single field of the view model's settings state, with the
 * field fixed by the constructor's mode. Writes are skipped while unsaved edits exist.
 */
package app.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects a Boolean setting value and writes it into the SettingsViewModel's UserSettings,
 * unless the current state has pending settings changes.
 *
 * Mode 0 — homeFeedPrefetchEnabled
 * Mode 1 — useSystemTextSize
 * Other modes — showDetailedStats
 */
internal class UserSettingUpdater(
    private val mode: Int,
    private val viewModel: SettingsViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when (mode) {
            0 -> {
                val state = viewModel._settings
                // While hasSettingsChanges is true, the emitted value is dropped rather than
                // queued, so only a later emission can apply it.
                if (!state.value.hasSettingsChanges) {
                    // update applies the copy to whatever value the state holds at that moment.
                    state.update {
                        // Only this one field changes; copy carries every other setting and the
                        // rest of the UI state over unchanged.
                        it.copy(
                            settings = it.settings.copy(
                                homeFeedPrefetchEnabled = value
                            )
                        )
                    }
                }
            }
            1 -> {
                val state = viewModel._settings
                if (!state.value.hasSettingsChanges) {
                    state.update {
                        it.copy(
                            settings = it.settings.copy(
                                useSystemTextSize = value
                            )
                        )
                    }
                }
            }
            else -> {
                val state = viewModel._settings
                if (!state.value.hasSettingsChanges) {
                    state.update {
                        it.copy(
                            settings = it.settings.copy(
                                showDetailedStats = value
                            )
                        )
                    }
                }
            }
        }
    }
}
