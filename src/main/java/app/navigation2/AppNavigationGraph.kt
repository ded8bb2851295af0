/*
 * Adapts what the root captured into a graph-builder function. The class only stores the view
 * models, states and callbacks as fields. When it is invoked with a NavGraphBuilder, it forwards
 * them to appNavGraph, so the routes that graph registers see exactly these instances.
 */
package app.navigation2

import ai.chat.AiChatViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.animelist.WatchlistViewModel
import app.announcements.AnnouncementsViewModel
import app.auth.AuthViewModel
import app.chat2.ChatViewModel
import app.comments.WatchViewModel
import app.downloads.DownloadsViewModel
import app.games.GameViewModel
import app.home.HomeViewModel
import app.schedule.ScheduleViewModel
import app.settings.SettingsViewModel
import app.startup.StartupViewModel
import app.ui5.AnimeDetailViewModel
import app.update.UpdateViewModel
import com.gallavex.belvirel.data.models.UserProfile
import latest.HomeListState
import search.SearchViewModel

/** The graph builder AppContent hands to its NavHost: registers appNavGraph with what the root captured. */
internal class AppNavigationGraph(
    val startupViewModel: StartupViewModel,
    val splashState: State<*>,
    val navController: NavHostController,
    val authViewModel: AuthViewModel,
    val homeViewModel: HomeViewModel,
    val watchlistViewModel: WatchlistViewModel,
    val importViewModel: SettingsViewModel,
    val scheduleViewModel: ScheduleViewModel,
    val chatViewModel: ChatViewModel,
    val onBack: () -> Unit,
    val searchViewModel: SearchViewModel,
    val onClickAction: (Any?) -> Any?,
    val announcementsState: State<*>,
    val playerState: MutableState<*>,
    val infoViewModel: AnimeDetailViewModel,
    val userProfile: UserProfile?,
    val watchViewModel: WatchViewModel,
    val latestState: HomeListState,
    val announcementsViewModel: AnnouncementsViewModel,
    val gameViewModel: GameViewModel,
    val uriHandler: UriHandler,
    val aiChatViewModel: AiChatViewModel,
    val downloadsViewModel: DownloadsViewModel,
    val updateViewModel: UpdateViewModel,
) : (Any?) -> Any? {
    /**
     * The builder comes typed as Any? because the class is a plain (Any?) -> Any? function, so any
     * other argument type throws ClassCastException here. The arguments follow appNavGraph's
     * parameter order, not the constructor's: search comes before schedule and onBack before chat.
     * Any reordering must match that list. onClickAction is narrowed to a String link handler, and
     * playerState is cast unchecked to MutableState<Any?>, which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: Any?): Any? {
        (builder as NavGraphBuilder).appNavGraph(
            startupViewModel, splashState, navController, authViewModel, homeViewModel, watchlistViewModel,
            importViewModel, searchViewModel, scheduleViewModel, onBack, chatViewModel,
            { link: String -> onClickAction(link) }, announcementsState, playerState as MutableState<Any?>,
            infoViewModel, userProfile, watchViewModel, latestState, announcementsViewModel, gameViewModel, uriHandler,
            aiChatViewModel, AnimePrefs.root2GetherViewModel, updateViewModel,
        )
        // Unit is returned only because the function type needs a value; registering the graph
        // yields nothing.
        return Unit
    }
}
