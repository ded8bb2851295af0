/*
 * Renders the ConnectTab and SyncTab content from a SettingsUiState snapshot and sends each button
 * to a SettingsViewModel action. Every text and flag shown comes from the state argument, so
 * results appear only after the model updates that state and the caller recomposes.
 */
package app.settings

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.lifecycle.viewModelScope
import app.theme.ThemeTokens
import kotlinx.coroutines.launch

// The settings tabs that the deep link names "connect" and "sync" (ConnectTab, SyncTab): the trackers' accounts, and
// their imports and syncs, over the SettingsViewModel actions the settings hubs run.

/** ConnectTab: which trackers are linked; the ReAnime sign-in (AnnouncementsFunctionRef 8), LunarAnime's disconnect. */
@Composable
fun TrackerConnectContent(state: SettingsUiState, viewModel: SettingsViewModel) {
    state.message?.let { Text(it, color = ThemeTokens.accent) }
    Text(if (state.aniListConnected) "AniList connected" else "AniList not connected", color = ThemeTokens.text)
    Text(if (state.malConnected) "MAL connected" else "MAL not connected", color = ThemeTokens.text)
    Button(onClick = viewModel::disconnectLunar) { Text("Disconnect LunarAnime") }
    // A null profile counts as not connected, so the sign-in fields show until the profile reports
    // ReAnime as connected.
    if (state.userProfile?.reanimeConnected == true) {
        Text("ReAnime account connected", color = ThemeTokens.text)
    } else {
        // These are remembered inside this branch, so once the profile reports ReAnime connected,
        // the fields leave composition and the typed username and password are dropped.
        var username by remember { mutableStateOf("") }
        var password by remember { mutableStateOf("") }
        OutlinedTextField(username, { username = it }, Modifier.fillMaxWidth(), label = { Text("ReAnime username") }, singleLine = true)
        OutlinedTextField(password, { password = it }, Modifier.fillMaxWidth(), label = { Text("ReAnime password") }, singleLine = true,
            visualTransformation = PasswordVisualTransformation())
        // Launches the sign-in on the model's scope with the fields' current text. The button is
        // disabled while isConnectingReanime is set, so a second tap cannot start another attempt
        // during one.
        Button(onClick = { viewModel.viewModelScope.launch(block = ProfileUpdateCoroutine(viewModel, username, password, null, 0)) },
            enabled = !state.isConnectingReanime) { StoreButtonContent(state, 9)(this, currentComposer, 0) }
    }
}

/** SyncTab: tracker auto-sync, the AniList/MAL imports and syncs, the LunarAnime and ReAnime library moves, the watch history push. */
@Composable
fun TrackerSyncContent(state: SettingsUiState, viewModel: SettingsViewModel) {
    // Message, result and error each show only while set, stacked above the rows.
    state.message?.let { Text(it, color = ThemeTokens.accent) }
    state.result?.let { Text(it, color = ThemeTokens.accent) }
    state.errorMessage?.let { Text(it, color = ThemeTokens.error) }
    SwitchRow(state.autoSyncEnabled, viewModel::setTrackerAutoSync, "Sync watch progress to trackers")
    // Each row gets its action's running flag and, for AniList and MAL, whether that tracker is
    // connected.
    TrackerActionRow("Import from MAL", state.isMalImporting, state.malConnected) { viewModel.importFromMal() }
    TrackerActionRow("Import from AniList", state.isAniListImporting, state.aniListConnected) { viewModel.importFromAniList() }
    TrackerActionRow("Sync to MAL", state.syncingMal, state.malConnected) { viewModel.syncToMal() }
    TrackerActionRow("Sync to AniList", state.syncingAniList, state.aniListConnected) { viewModel.syncToAniList() }
    // Both imports share one done/total counter, shown while either of them runs.
    if (state.isMalImporting || state.isAniListImporting) Text("${state.importProgressDone}/${state.importProgressTotal}", color = ThemeTokens.textMuted)
    // The LunarAnime and ReAnime rows pass true for connected. The LunarAnime import reports its
    // running state through the shared isLoading flag.
    TrackerActionRow("Import from LunarAnime", state.isLoading, true) { viewModel.importLibraryFromLunar() }
    TrackerActionRow("Export to LunarAnime", state.isExportingLunar, true) { viewModel.exportLibraryToLunar() }
    TrackerActionRow("Import from ReAnime", state.isImportingReanime, true) { viewModel.importLibraryFromReanime() }
    TrackerActionRow("Export to ReAnime", state.isExportingReanime, true) { viewModel.exportLibraryToReanime() }
    // No running flag is passed here; the push shows its count below instead.
    TrackerActionRow("Sync watch history", false, true) { viewModel.syncWatchHistory() }
    // The push's count as it reports it (StateUpdateLambda), until its last entry is done.
    if (state.syncProcessed < state.syncTotal) Text("${state.syncProcessed}/${state.syncTotal}", color = ThemeTokens.textMuted)
    // totalEntries counts every history item, including ones without a tracker id, so synced plus
    // failed can be lower: 5 entries with 3 MAL ids give at most 3 MAL results.
    state.watchHistoryAnilistDone?.let { o ->
        Text("${o.totalEntries} entries: MAL ${o.malSynced} synced, ${o.malFailed} failed; AniList ${o.anilistSynced} synced, ${o.anilistFailed} failed",
            color = ThemeTokens.text)
        Button(onClick = viewModel::clearWatchHistory) { Text("Dismiss") }
    }
}
