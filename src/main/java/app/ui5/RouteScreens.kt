package app.ui5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anime.ui.LocalizedStrings
import anime.ui.displayTitle
import app.announcements.AnnouncementsViewModel
import app.home.HomeViewModel
import app.settings.SettingsViewModel
import app.theme.ThemeTokens
import app.update.UpdateState
import com.gallavex.belvirel.data.models.AnimeItem
import latest.HomeListState

/**
 * The screens ScreenContentLambda's branches call, with the Composer and the changed flags passed by hand (the hub's
 * imports name them under the files' JVM names): each hands on to the app's screen of that route.
 */
@Suppress("UNCHECKED_CAST")
object RouteScreens {
    private fun run(composer: Composer, changed: Int, body: @Composable () -> Unit) =
        (body as (Composer, Int) -> Unit)(composer, changed and 1)

    /** app.ui3's AnimeCard; bit 6 of [defaults] leaves the score at its default (shown). */
    @JvmStatic
    fun AnimeCard(item: AnimeItem, modifier: Modifier, subtitle: String?, badge: Boolean, expand: Boolean, compact: Boolean,
                  score: Boolean, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) =
        run(composer, changed) { app.ui3.AnimeCard(item, modifier, subtitle, badge, expand, compact, defaults and 64 != 0 || score) { onClick() } }

    /** "latest": the latest-aired list; a row opens the anime ([onOpen] takes its id, the AniList id as on home). */
    @JvmStatic
    fun PackCatalogScreen(state: HomeListState, onOpen: (Any?) -> Any?, onBack: () -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) { latest.LatestScreen(state) { onOpen(it.anilistId ?: it.id) } }

    /** "continue-watching": the whole watch history, page by page; an entry resumes its episode where it was left. */
    @JvmStatic
    fun QueueScreen(viewModel: HomeViewModel, onResume: (Any?, Any?, Any?, Any?, Any?) -> Unit, onBack: () -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) {
            val history = produceState<List<app.chat.TraktHistoryEntry>?>(null) {
                value = kotlinx.coroutines.coroutineScope {
                    app.chat.ContinueWatchingPager(app.chat.TokenRepository(viewModel.topAnimeRepository)).fetchAll(this)
                }
            }
            Column(Modifier.fillMaxSize()) {
                Text(LocalizedStrings.current.continueWatching, color = ThemeTokens.textPrimary(), modifier = Modifier.padding(16.dp))
                val entries = history.value
                if (entries == null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                } else {
                    LazyColumn(Modifier.fillMaxSize()) {
                        items(entries, key = { it.effectiveAnimeId + "/" + it.episodeId }) { entry ->
                            Text(
                                "${entry.anime.displayTitle()} \u2022 Ep ${entry.displayEpisode}",
                                color = ThemeTokens.textPrimary(),
                                modifier = Modifier.fillMaxWidth()
                                    .clickable {
                                        // An entry saved with no language leaves it to the player (its own audio choice), as home does.
                                        onResume(entry.effectiveAnimeId, entry.language.orEmpty(), entry.displayEpisode, entry.server, entry.progress)
                                    }
                                    .padding(horizontal = 16.dp, vertical = 12.dp),
                            )
                        }
                    }
                }
            }
        }

    /** "settings/home-layout": the home rows editor. */
    @JvmStatic
    fun SettingsScreen(viewModel: SettingsViewModel, onBack: () -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) { app.settings2.SettingsScreen(viewModel, onBack = { onBack() }) }

    /** "announcements". */
    @JvmStatic
    internal fun ComposerScreen(viewModel: AnnouncementsViewModel, onBack: () -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) { app.announcements.ComposerScreen(viewModel) { onBack() } }

    /** "ai-chat"; an anime it names opens with [onOpenAnime]. */
    @JvmStatic
    fun AiChatScreen(viewModel: ai.chat.AiChatViewModel, onBack: () -> Any?, onOpenAnime: (Any?) -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) { chat.AiChatScreen(viewModel, { onBack() }, { onOpenAnime(it) }) }

    /** "w2g": the watch-together rooms; a joined or created room opens with [onOpenRoom] (its invite code). */
    @JvmStatic
    fun SettingsContent(viewModel: w2g.Root2GetherViewModel, onOpenRoom: Function2<*, *, *>, onBack: () -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) { app.chat3.WatchTogetherScreen(viewModel, { onBack() }) { code -> (onOpenRoom as (Any?, Any?) -> Any?)(code, null) } }

    /**
     * "update?next=...": the update check as it stands ([state]); with no update needed it goes on with [onContinue],
     * a required update keeps the user here.
     */
    @JvmStatic
    fun DetailsScreen(state: UpdateState, onContinue: () -> Any?, onSkip: () -> Any?, composer: Composer, changed: Int) =
        run(composer, changed) {
            LaunchedEffect(state.updateRequired) { if (state.updateRequired == false) onContinue() }
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                if (state.updateRequired == true) {
                    Text("Update required", color = ThemeTokens.textPrimary())
                } else {
                    CircularProgressIndicator()
                    Text("Checking for updates...", color = ThemeTokens.textPrimary())
                }
            }
        }
}
