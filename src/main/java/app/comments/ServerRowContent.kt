/*
 * Lays out the watch screen inside BoxWithConstraints as a black Row that holds the player column
 * and, in landscape, a docked control column. The layout depends on four things: fullscreen, an
 * offline path, showHints, and whether the width exceeds the height. When the controls are not
 * docked, server selection, a server hint and WatchControls sit under a 16:9 player. Button
 * callbacks only set the three dialog MutableState flags to true. After the Row, the episode list
 * and the download prompt read two of those flags and receive lambdas that reset them to false.
 */
package app.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import app.comments.EpisodeListBar.EpisodeList
import app.comments.EpisodeListBar.ServerSection
import app.comments.EpisodeListBar.WatchControls
import app.comments.WatchScreenContent.Content

@Composable
fun BoxWithConstraintsScope.ServerRowContent(
    item: WatchUiState,
    showHints: Boolean,
    animeTitle: String,
    isSyncHost: Boolean,
    selectedLanguage: String,
    viewModel: WatchViewModel,
    isReport: Boolean,
    isDockExpanded: Boolean,
    playerKey: String,
    onBack: () -> Unit,
    onToggleFullscreen: () -> Unit,
    onNextEpisode: () -> Unit,
    episodesDialogState: MutableState<Boolean>,
    reportDialogState: MutableState<Boolean>,
    downloadDialogState: MutableState<Boolean>
) {
    val isFullscreen = item.isFullscreen
    // orEmpty turns a null server into a string, so the name checks below need no null handling.
    val currentServer = item.currentServer.orEmpty()
    val servers = item.servers
    val offlinePath = item.offlinePath

    // On wide screens the controls move into a side column next to the player
    val isLandscape = maxWidth > maxHeight
    // Docking needs all four conditions. For example, 800x360 dp, online, not fullscreen and hints
    // on gives a docked layout, while the same setup in portrait (360x800) or with an offlinePath
    // stacks the controls.
    val isControlsDocked = !isFullscreen && offlinePath == null && showHints && isLandscape
    // When docked, 0.62 pairs with the side column's 0.38 to split the Row 62/38. Otherwise this
    // column is the Row's only weighted child and takes the full width whatever its weight.
    val videoHeightFraction = when {
        isFullscreen -> 1f
        isControlsDocked -> 0.62f
        else -> 1f
    }

    // Safe-drawing insets apply only in the docked layout. In the other layouts, the inner
    // modifiers handle navigation bar padding themselves.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (!isFullscreen && isControlsDocked) {
                    Modifier.windowInsetsPadding(WindowInsets.safeDrawing)
                } else {
                    Modifier
                }
            )
            .background(Color.Black)
    ) {
        Column(modifier = Modifier.weight(videoHeightFraction).fillMaxHeight()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        when {
                            // Fullscreen keeps the player clear of the navigation bars, and docked
                            // fills the column's height. The stacked case derives the height from
                            // the width, so 360 dp wide gives 202.5 dp tall.
                            isFullscreen -> Modifier.navigationBarsPadding()
                            isControlsDocked -> Modifier.fillMaxSize()
                            else -> Modifier.aspectRatio(16f / 9f)
                        }
                    )
            ) {
                // Changing playerKey drops everything remembered inside this block, so Content and
                // its callbacks are recreated for the new key.
                key(playerKey) {
                    val playerModifier = Modifier.fillMaxSize()
                    // A remembered no-op keeps the same lambda instance across recompositions,
                    // which avoids handing Content a new callback each time.
                    val onPlayerIdle = remember { {} }
                    // Keyed on item and viewModel, so reload always receives the current item
                    // rather than the one captured at first composition.
                    val onReload = remember(item, viewModel) { { viewModel.reload(item) } }
                    // A keyless remember keeps this lambda, and the state object it captured, for
                    // as long as the key block lives.
                    val onShowEpisodes = remember { { episodesDialogState.value = true } }
                    // The last three arguments are the fullscreen flag, a constant true, and the
                    // inverse of the fullscreen flag.
                    Content(
                        item,
                        viewModel,
                        playerModifier,
                        isSyncHost,
                        onBack,
                        onToggleFullscreen,
                        onNextEpisode,
                        onPlayerIdle,
                        onReload,
                        onShowEpisodes,
                        item.isFullscreen,
                        true,
                        !item.isFullscreen
                    )
                }
            }

            // Controls below the player
            if (!isFullscreen && !isControlsDocked && offlinePath == null) {
                // The selector is skipped entirely for an empty server list, and its lambdas are
                // remembered per viewModel.
                if (servers.isNotEmpty()) {
                    ServerSection(
                        servers,
                        currentServer,
                        selectedLanguage,
                        remember(viewModel) { { viewModel.selectServer(it) } },
                        remember(viewModel) { { viewModel.selectLanguage(it) } }
                    )
                }

                // Server-specific performance hint
                if (currentServer.equals("anikoto-m3", ignoreCase = true) ||
                    currentServer.equals("aniko-sc", ignoreCase = true) ||
                    (currentServer.startsWith("ext:", ignoreCase = true) &&
                        currentServer.contains("anokoto", ignoreCase = true))
                ) {
                    // Shown only in the stacked layout, either for two exact server names or for
                    // an ext: server whose name contains the listed substring, all compared
                    // case-insensitively. For example, EXT:Anokoto-2 matches and ext:other does
                    // not.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .background(Color(0x33FFB74D), RoundedCornerShape(6.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "For better performance in this server, please download and watch",
                            color = Color(0xFFFFB74D),
                            fontSize = 12.sp
                        )
                    }
                }

                val onEpisodesClick = remember { { episodesDialogState.value = true } }
                // Each branch has its own remember slot, so flipping isReport switches to the
                // other branch's remembered lambda. The button label below follows the same flag.
                val onActionClick = if (isReport) {
                    remember { { reportDialogState.value = true } }
                } else {
                    remember { { downloadDialogState.value = true } }
                }
                // In the stacked layout these controls are the bottom-most content, so they carry
                // the navigation bar padding.
                WatchControls(
                    item,
                    viewModel,
                    onEpisodesClick,
                    onActionClick,
                    if (isReport) "Report" else "Download",
                    Modifier.fillMaxWidth().navigationBarsPadding(),
                    selectedLanguage,
                    remember(viewModel) { { viewModel.selectLanguage(it) } },
                    isDockExpanded
                )
            }
        }

        // Docked side column
        if (isControlsDocked) {
            // The side column repeats the stacked controls, without the server hint, on a panel
            // background and takes the remaining 38% of the width.
            Column(
                modifier = Modifier
                    .weight(0.38f)
                    .fillMaxHeight()
                    .background(ColorTokens.panelBackground)
            ) {
                if (servers.isNotEmpty()) {
                    ServerSection(
                        servers,
                        currentServer,
                        selectedLanguage,
                        remember(viewModel) { { viewModel.selectServer(it) } },
                        remember(viewModel) { { viewModel.selectLanguage(it) } }
                    )
                }

                // These remembers sit in different composition slots from the stacked ones, so
                // switching between layouts creates fresh lambdas.
                val onEpisodesClick = remember { { episodesDialogState.value = true } }
                val onActionClick = if (isReport) {
                    remember { { reportDialogState.value = true } }
                } else {
                    remember { { downloadDialogState.value = true } }
                }
                WatchControls(
                    item,
                    viewModel,
                    onEpisodesClick,
                    onActionClick,
                    if (isReport) "Report" else "Download",
                    Modifier.fillMaxWidth().navigationBarsPadding(),
                    selectedLanguage,
                    remember(viewModel) { { viewModel.selectLanguage(it) } },
                    isDockExpanded
                )
            }
        }
    }

    // Episode List
    EpisodeList(
        episodesDialogState.value,
        animeTitle,
        item.currentEpisodeNumber,
        remember { { episodesDialogState.value = false } }
    )

    // Download prompt
    ActionPrompt(
        downloadDialogState.value,
        item,
        isSyncHost,
        remember { { downloadDialogState.value = false } }
    )
}
