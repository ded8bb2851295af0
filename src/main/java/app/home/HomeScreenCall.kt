@file:JvmMultifileClass
@file:JvmName("HomeScreenKt")

package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.animelist.WatchlistViewModel
import app.chat2.ChatViewModel
import app.schedule.ScheduleViewModel
import app.settings.ProfileTab
import app.settings.ScreenBase
import app.settings.SettingsViewModel
import search.SearchViewModel

/**
 * [HomeScreen] in the form the home route's body (SettingsNavGraph) calls it: the callbacks as the route's handler
 * classes, the composer passed by hand. The detail callback is the route's four-argument one (play a download:
 * slug, episode, file, title); with no settings tab named, the settings tab opens on the profile, and with no tab named
 * the home tab shows. Its JVM name is HomeScreenKt.HomeScreen, the form HomeScreenContentLambda (its restart lambda) calls;
 * the watch callback is WatchRouteHandler, which the route hands as its two-argument form and the restart lambda holds
 * under its five-argument name (ItemAction).
 */
@Suppress("UNCHECKED_CAST")
fun HomeScreen(
    homeViewModel: HomeViewModel, searchViewModel: SearchViewModel, watchlistViewModel: WatchlistViewModel,
    scheduleViewModel: ScheduleViewModel, settingsViewModel: SettingsViewModel, onAnimeClick: kotlin.jvm.functions.Function1<*, *>,
    onWatchClick: Any, onNavigateToDetail: kotlin.jvm.functions.Function4<*, *, *, *, *>, onWatchEpisode: kotlin.jvm.functions.Function0<*>,
    onLibraryClick: kotlin.jvm.functions.Function0<*>, onAccountClick: kotlin.jvm.functions.Function0<*>, onNotificationsClick: kotlin.jvm.functions.Function0<*>,
    onScheduleClick: kotlin.jvm.functions.Function0<*>, liveChatViewModel: ChatViewModel, onExitApp: kotlin.jvm.functions.Function0<*>,
    onNavigateToGMurmurHash: kotlin.jvm.functions.Function0<*>, onPlayCalendarItem: kotlin.jvm.functions.Function0<*>, onBackToScheduleFromElmo: kotlin.jvm.functions.Function0<*>,
    onMediaSearchFromSchedule: kotlin.jvm.functions.Function0<*>, onPlayMedia: kotlin.jvm.functions.Function0<*>, onPlayerBusyChange: kotlin.jvm.functions.Function1<*, *>,
    activeAppModule: Int, onNavigateToCalendar: kotlin.jvm.functions.Function0<*>, briCollapsed: Boolean, androidIdPrefix: String?,
    onOpenElmoFromSettings: ScreenBase?, onSwipeSettings: kotlin.jvm.functions.Function1<*, *>, composer: Composer, changed: Int,
) {
    val detail = onNavigateToDetail as (Any?, Any?, Any?, Any?) -> Any?
    val body: @Composable () -> Unit = {
        HomeScreen(
            homeViewModel, searchViewModel, watchlistViewModel, scheduleViewModel, settingsViewModel,
            onAnimeClick as (Any) -> Unit, onWatchClick as (Int, Int) -> Unit, { a, b, c, d -> detail(a, b, c, d) },
            { onWatchEpisode() }, { onLibraryClick() }, { onAccountClick() }, { onNotificationsClick() },
            { onScheduleClick() }, liveChatViewModel, { onExitApp() }, { onNavigateToGMurmurHash() },
            { onPlayCalendarItem() }, { onBackToScheduleFromElmo() }, { onMediaSearchFromSchedule() }, { onPlayMedia() },
            onPlayerBusyChange as (Boolean) -> Unit, activeAppModule, { onNavigateToCalendar() }, briCollapsed,
            androidIdPrefix.orEmpty(), onOpenElmoFromSettings ?: ProfileTab, onSwipeSettings as ((() -> Unit)?) -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit)(composer, changed and 1)
}
