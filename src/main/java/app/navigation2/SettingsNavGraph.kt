/*
 * Renders one navigation destination from its back-stack entry. It reads the downloads, tab and
 * settingsTab route arguments and maps settingsTab to a settings tab object. It then shows
 * TvHomeScreen when PlatformInfo reports a TV, or HomeScreen otherwise with all the parsed values.
 * The callbacks handed to either screen wrap the navigator and are stored through the composer, so
 * they are rebuilt only when the navigator differs or nothing is stored yet. Each branch calls
 * composer.d0 with its own constant first and composer.q(false) last.
 */
package app.navigation2

import app.animelist.WatchlistViewModel
import navigation.NavBackStackEntry
import app.cast.PlatformInfo
import app.announcements.UiState
import app.home.HomeScreen
import app.home.HomeViewModel
import app.chat2.ChatViewModel
import search.SearchViewModel
import app.settings.ExtensionsTab
import app.settings.XpTab
import app.settings.NotificationsTab
import app.settings.PreferencesTab
import app.settings.ProfileTab
import app.settings.DefaultTab
import app.settings.ServersTab
import app.settings.SessionsTab
import app.settings.StickerShopTab
import app.settings.StatusTab
import app.settings.StorageTab
import app.settings.SyncTab
import app.settings.ScreenBase
import app.settings.AppearanceTab
import app.settings.BackupTab
import app.settings.SettingsViewModel
import app.settings.BerriesTab
import app.settings.CommunityTab
import app.settings.ConnectTab
import app.settings.DiscordTab
import app.startup.OfflineMode
import app.startup.StartupViewModel
import app.schedule.ScheduleViewModel
import app.ui.compose2.ScreenLambda
import app.ui.compose2.TvHomeScreen
import yj.b0_2
import java.util.Locale
import g1.R
import g1.d0
import g1.i
import g1.n0
import g1.q
import yj.a

/**
 * Only navigator is checked for changes before stored handlers are reused. Most other constructor
 * values pass straight to the screens; stateHolder supplies count, and appContext is captured once
 * by the screen callback.
 */
class SettingsNavGraph(
    val navHost: HomeViewModel,
    val settingsViewModel: SearchViewModel,
    val appState: WatchlistViewModel,
    val navigator: e8.a0_2,
    val downloadState: StartupViewModel,
    val scope: ScheduleViewModel,
    val themeState: SettingsViewModel,
    val onSettingsBack: kotlin.jvm.functions.Function0<*>,
    val settingsScreenState: ChatViewModel,
    val onNavigateUp: kotlin.jvm.functions.Function1<*, *>,
    val stateHolder: g1.w2<*>,
    val appContext: g1.z0_2<*>
) : kotlin.jvm.functions.Function4<t.k, NavBackStackEntry, g1.s_2, Int, b0_2> {
    /**
     * Always returns b0_2.a. The back-stack entry is the only per-call input that is read.
     */
    override fun invoke(composableScope: t.k, backStackEntry: NavBackStackEntry, composer: g1.s_2, changed: Int): b0_2 {
        val args = backStackEntry.y
        // Only a result exactly equal to the string true enables downloads. Null, an absent
        // argument or another spelling such as True gives false.
        val startDownloads = PackRequest.f("downloads", args.f()) == "true"
        val initialTab = PackRequest.f("tab", args.f())
        val settingsTab = PackRequest.f("settingsTab", args.f())
        // Lowercasing with Locale.ROOT keeps matching independent of the device language. Several
        // aliases share a tab: Stickers becomes stickers and selects StickerShopTab, and both 2fa
        // and app-lock select DefaultTab. A null or unknown value gives null, so no settings tab
        // is targeted.
        val targetSettingsTab: ScreenBase? = when (settingsTab?.lowercase(Locale.ROOT)) {
            "xp", "level" -> XpTab
            "berries", "coins" -> BerriesTab

            "profile" -> ProfileTab
            "sessions", "session" -> SessionsTab
            "connect" -> ConnectTab
            "storage" -> StorageTab
            "backup" -> BackupTab
            "extensions", "extension" -> ExtensionsTab
            "sync" -> SyncTab

            "preferences" -> PreferencesTab
            "notifications" -> NotificationsTab
            "appearance" -> AppearanceTab
            "applock", "2fa", "totp", "security", "app_lock", "app-lock" -> DefaultTab
            "servers" -> ServersTab
            "discord" -> DiscordTab
            "community" -> CommunityTab

            "status" -> StatusTab
            "sticker", "stickers", "shop", "store" -> StickerShopTab
            else -> null
        }
        val isTv = PlatformInfo.isTv()
        val empty = g1.n_2.a
        // Callbacks are remembered and recreated only when the navigator changes.
        if (isTv) {
            // The TV branch builds only three handlers, with index values 1, 0 and 13. These
            // differ from the values the phone branch passes to the same constructors.
            composer.d0(185641625)
            val infoChanged = composer.i(navigator)
            var infoValue = composer.R()
            // A new handler is built when composer.i reports a changed navigator or when the
            // stored value is the empty sentinel, as on the first pass. Otherwise the stored
            // instance is reused as the same object.
            if (infoChanged || infoValue === empty) {
                infoValue = InfoRouteHandler(navigator, 1)
                composer.n0(infoValue)
            }
            val onInfoRoute = infoValue as kotlin.jvm.functions.Function1<*, *>
            val watchChanged = composer.i(navigator)
            var watchValue = composer.R()
            if (watchChanged || watchValue === empty) {
                watchValue = WatchRouteHandler(0, navigator)
                composer.n0(watchValue)
            }
            val onWatchRoute = watchValue as kotlin.jvm.functions.Function2<*, *, *>
            val changed13 = composer.i(navigator)
            var value13 = composer.R()
            if (changed13 || value13 === empty) {
                value13 = e8.l_2(navigator, 13)
                composer.n0(value13)
            }
            TvHomeScreen(navHost, settingsViewModel, appState, onInfoRoute, onWatchRoute, value13 as kotlin.jvm.functions.Function0<*>, composer, 0)
            composer.q(false)
        } else {
            composer.d0(187019296)
            // The cast assumes stateHolder currently holds a UiState, and any other value throws
            // ClassCastException.
            val count = (stateHolder.value as UiState).count
            // Downloads are shown either on request or when the connection status equals
            // OfflineMode. An offline start therefore shows them even without the downloads
            // argument.
            val showDownloads = startDownloads || downloadState.connection.status.value == OfflineMode
            val infoChanged = composer.i(navigator)
            var infoValue = composer.R()
            if (infoChanged || infoValue === empty) {
                infoValue = InfoRouteHandler(navigator, 2)
                composer.n0(infoValue)
            }
            val onInfoRoute = infoValue as kotlin.jvm.functions.Function1<*, *>
            val watchChanged = composer.i(navigator)
            var watchValue = composer.R()
            if (watchChanged || watchValue === empty) {
                watchValue = WatchRouteHandler(1, navigator)
                composer.n0(watchValue)
            }
            val onWatchRoute = watchValue as kotlin.jvm.functions.Function2<*, *, *>
            val routeArgsChanged = composer.i(navigator)
            var routeArgsValue = composer.R()
            if (routeArgsChanged || routeArgsValue === empty) {
                routeArgsValue = app.text.style.DispatchedFunction(1, navigator)
                composer.n0(routeArgsValue)
            }
            val onRouteWithArgs = routeArgsValue as kotlin.jvm.functions.Function4<*, *, *, *, *>
            // Indices 14 to 17 and then 6 to 12 go to e8.l_2 in that order. Each call yields a
            // separate Function0 that fills a fixed position in HomeScreen's parameter list.
            val changed14 = composer.i(navigator)
            var value14 = composer.R()
            if (changed14 || value14 === empty) {
                value14 = e8.l_2(navigator, 14)
                composer.n0(value14)
            }
            val navigate14 = value14 as kotlin.jvm.functions.Function0<*>
            val changed15 = composer.i(navigator)
            var value15 = composer.R()
            if (changed15 || value15 === empty) {
                value15 = e8.l_2(navigator, 15)
                composer.n0(value15)
            }
            val navigate15 = value15 as kotlin.jvm.functions.Function0<*>
            val changed16 = composer.i(navigator)
            var value16 = composer.R()
            if (changed16 || value16 === empty) {
                value16 = e8.l_2(navigator, 16)
                composer.n0(value16)
            }
            val navigate16 = value16 as kotlin.jvm.functions.Function0<*>
            val changed17 = composer.i(navigator)
            var value17 = composer.R()
            if (changed17 || value17 === empty) {
                value17 = e8.l_2(navigator, 17)
                composer.n0(value17)
            }
            val navigate17 = value17 as kotlin.jvm.functions.Function0<*>
            val changed6 = composer.i(navigator)
            var value6 = composer.R()
            if (changed6 || value6 === empty) {
                value6 = e8.l_2(navigator, 6)
                composer.n0(value6)
            }
            val navigate6 = value6 as kotlin.jvm.functions.Function0<*>
            val changed7 = composer.i(navigator)
            var value7 = composer.R()
            if (changed7 || value7 === empty) {
                value7 = e8.l_2(navigator, 7)
                composer.n0(value7)
            }
            val navigate7 = value7 as kotlin.jvm.functions.Function0<*>
            val changed8 = composer.i(navigator)
            var value8 = composer.R()
            if (changed8 || value8 === empty) {
                value8 = e8.l_2(navigator, 8)
                composer.n0(value8)
            }
            val navigate8 = value8 as kotlin.jvm.functions.Function0<*>
            val changed9 = composer.i(navigator)
            var value9 = composer.R()
            if (changed9 || value9 === empty) {
                value9 = e8.l_2(navigator, 9)
                composer.n0(value9)
            }
            val navigate9 = value9 as kotlin.jvm.functions.Function0<*>
            val changed10 = composer.i(navigator)
            var value10 = composer.R()
            if (changed10 || value10 === empty) {
                value10 = e8.l_2(navigator, 10)
                composer.n0(value10)
            }
            val navigate10 = value10 as kotlin.jvm.functions.Function0<*>
            val changed11 = composer.i(navigator)
            var value11 = composer.R()
            if (changed11 || value11 === empty) {
                value11 = e8.l_2(navigator, 11)
                composer.n0(value11)
            }
            val navigate11 = value11 as kotlin.jvm.functions.Function0<*>
            val changed12 = composer.i(navigator)
            var value12 = composer.R()
            if (changed12 || value12 === empty) {
                value12 = e8.l_2(navigator, 12)
                composer.n0(value12)
            }
            val navigate12 = value12 as kotlin.jvm.functions.Function0<*>
            // No key is checked here, unlike the handlers above. The ScreenLambda built on the
            // first pass is reused afterwards, even if this object carries a different appContext.
            var screenCallbackValue = composer.R()
            if (screenCallbackValue === empty) {
                screenCallbackValue = ScreenLambda(appContext, 2)
                composer.n0(screenCallbackValue)
            }
            // In the call below, the first boolean after count is true when showDownloads is true
            // or a tab argument was given. The string after it prefers the tab argument. For
            // example, tab=Profile gives true and Profile; no tab with showDownloads true gives
            // true and Downloads; neither gives false and null.
            val screenCallback = screenCallbackValue as kotlin.jvm.functions.Function1<*, *>
            // Arguments are positional. Many neighbours share the type Function0, so swapping two of
            // them still compiles.
            HomeScreen(
                navHost, settingsViewModel, appState, scope, themeState, onInfoRoute, onWatchRoute, onRouteWithArgs,
                navigate14, onSettingsBack, navigate15, navigate16, navigate17, settingsScreenState, navigate6,
                navigate7, navigate8, navigate9, navigate10, navigate11, onNavigateUp, count, navigate12,
                showDownloads || initialTab != null, initialTab ?: "Downloads".takeIf { showDownloads }, targetSettingsTab, screenCallback, composer, 0
            )
            // Pairs with composer.d0(187019296) at the start of this branch, as the TV branch
            // pairs its own constant.
            composer.q(false)
        }
        return b0_2.a
    }
}
