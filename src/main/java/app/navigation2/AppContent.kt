/*
 * Draws the app's root screen as a function object that takes a composer and an integer change
 * mask. invoke builds one container with the app background brush and places in it, in order: an
 * optional StatusBanner, a prompt dialog driven by notificationsEnabled, a dialog for
 * latestNotification, the navigation host built from AppNavigationGraph, a level-up dialog and a
 * session prompt. Most constructor values only feed the navigation graph. Every callback is cached
 * the same way: the object from composer.R() is reused unless one of its g or i checks is true or
 * it equals g1.n_2.a, and only then is a new one built and stored with n0.
 */
package app.navigation2

import ai.chat.AiChatViewModel
import androidx.navigation.NavHostController
import app.animelist.DialogCallbacks
import app.animelist.WatchlistViewModel
import app.announcements.AnnouncementsViewModel
import app.auth.AuthViewModel
import app.chat2.ChatViewModel
import app.ui5.AnimeDetailViewModel
import app.dialogs.Dialogs
import app.downloads.DownloadsViewModel
import app.games.GameViewModel
import app.graphics.Brushes
import app.home.HomeViewModel
import anime.ui.LocalizedStrings
import com.gallavex.belvirel.data.models.AppNotification as InAppNotification
import app.schedule.ScheduleViewModel
import latest.HomeListState as ServerSelectionHolder
import app.session.SessionCheckEffect
import app.settings.SettingsViewModel as ImportViewModel
import app.settings.LevelUpDialog
import app.settings.LevelUpEvents
import app.settings.StateCallbacks
import app.startup.StartupViewModel
import app.status.StatusBanner
import app.status.StatusFlags
import search.SearchViewModel as ThemeSettings
import app.update.UpdateViewModel
import app.comments.WatchViewModel
import com.gallavex.belvirel.data.models.SessionCheckResult
import com.gallavex.belvirel.data.models.UserProfile
import java.util.Locale
import g1.R
import g1.S
import g1.T
import g1.U
import g1.X
import g1.d0
import g1.g
import g1.g0
import g1.i
import g1.l
import g1.m
import g1.n0
import g1.q
import g1.q0
import e8.e
import e8.s

/**
 * notificationsEnabled and latestNotification are handed to the dialog callbacks as holders, not
 * as their current values. pendingWatch is used only as an argument to AppNavigationGraph.
 */
internal class AppContent(
    val isOffline: Boolean,
    val notification: LocalizedStrings,
    val onDismiss: () -> Unit,
    val showHome: Boolean,
    val navController: NavHostController,
    val preferences: StartupViewModel,
    val sessionState: g1.w2<*>,
    val repository: AuthViewModel,
    val viewModel: HomeViewModel,
    val settings: WatchlistViewModel,
    val appState: ImportViewModel,
    val updateChecker: g1.w2<*>,
    val userState: ScheduleViewModel,
    val downloadManager: ChatViewModel,
    val themeSettings: ThemeSettings,
    val onRouteSelected: (Any?) -> Any?,
    val mainRouter: AnimeDetailViewModel,
    val userProfile: UserProfile?,
    val syncManager: WatchViewModel,
    val updateDialog: ServerSelectionHolder,
    val extensionManager: AnnouncementsViewModel,
    val cacheStore: GameViewModel,
    val snackbarHostState: v2.t0_2,
    val loginRepository: AiChatViewModel,
    val playerController: DownloadsViewModel,
    val authRepository: UpdateViewModel,
    val sessionCheck: g1.w2<SessionCheckResult?>,
    val notificationsEnabled: g1.z0_2<Boolean>,
    val latestNotification: g1.z0_2<InAppNotification?>,
    val pendingWatch: g1.z0_2<*>,
    val routeState: g1.w2<e8.j_2?>
) : Function2<Any?, Any?, Any?> {

    /**
     * Both arguments are cast without checks, so callers must pass a g1.s_2 and an Int; anything
     * else throws ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as g1.s_2
        val changed = changedArg as Int
        // U gets the low bit of changed and whether its two low bits differ from 2; for example,
        // changed = 2 gives 0 and false. When U returns false, only composer.X() runs and none of
        // the content below is built.
        if (composer.U(changed and 1, (changed and 3) != 2)) {
            val modifier = w.l_2.g(c0.j2_2.e(u1.o_2.b, 1.0f), Brushes.appBackground(), b2.d0_2.b)
            val measurePolicy = c0.p_2.d(u1.c_2.r, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = u1.a_2.c(composer, modifier)
            val factory: u2.f = u2.g_2.b
            composer.g0()
            // composer.S decides between building the container from factory through l and calling
            // q0. The five g1.t_2 calls that follow hand over the measure policy, local map, key
            // hash and materialized modifier in this fixed order.
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            g1.t_2.H(composer, measurePolicy, u2.g_2.f_2)
            g1.t_2.H(composer, localMap, u2.g_2.e)
            g1.t_2.y(composer, compositeKeyHash, u2.g_2.g)
            g1.t_2.D(composer, u2.g_2.h)
            g1.t_2.H(composer, materialized, u2.g_2.d)
            // The banner appears only when isOffline is false. The other branch is empty but still
            // has its own d0 integer and q(false), as every conditional below does, so both
            // outcomes keep a matching pair; keep that pattern when adding branches.
            if (!isOffline) {
                composer.d0(1333604170)
                StatusBanner.Banner(StatusBanner.defaultStyle(), composer, 0)
                composer.q(false)
            } else {
                composer.d0(1333694504)
                composer.q(false)
            }

            // Only the current Boolean decides visibility. The holder itself is passed into both
            // callbacks.
            val promptVisible = notificationsEnabled
            val showPrompt = promptVisible.value
            val strings = notification
            val dismiss = onDismiss
            val empty = g1.n_2.a
            if (showPrompt) {
                composer.d0(1333747638)
                val title = strings.promptTitle
                val message = strings.promptMessage
                val confirmLabel = strings.promptConfirm
                val dismissChanged = composer.g(dismiss)
                var confirm = composer.R()
                // The confirm callback wraps onDismiss, so it is rebuilt whenever
                // composer.g(dismiss) is true. The close callback below depends only on
                // promptVisible and is built only when the slot is empty.
                if (dismissChanged || confirm === empty) {
                    confirm = DialogCallbacks(dismiss, promptVisible, 13)
                    composer.n0(confirm)
                }
                var close = composer.R()
                if (close === empty) {
                    close = StateCallbacks(promptVisible, 19)
                    composer.n0(close)
                }
                Dialogs.MessageDialog(
                    title, message, confirmLabel, null, confirm as () -> Unit, close as () -> Unit,
                    false, composer, 196608, 72
                )
                composer.q(false)
            } else {
                composer.d0(1334195464)
                composer.q(false)
            }

            val notificationState = latestNotification
            val current = notificationState.value
            val uriHandler = snackbarHostState
            // A null latestNotification value means no dialog. Otherwise, the notification's
            // fields decide the link, the button label and the body text.
            if (current == null) {
                composer.d0(1334270917)
                composer.q(false)
            } else {
                composer.d0(1334270918)
                // Prefer the action URL, fall back to the media URL; only http(s) links are opened.
                var url: String? = current.actionUrl
                // Example: an actionUrl starting with "ftp" is dropped, and a mediaUrl starting
                // with "HTTPS" is then kept because the prefix test ignores case. If both fail,
                // url stays null.
                if (url != null && !url.startsWith("http", ignoreCase = true)) {
                    url = null
                }
                if (url == null) {
                    url = current.mediaUrl
                    if (url == null || !url.startsWith("http", ignoreCase = true)) {
                        url = null
                    }
                }
                // type is lower-cased with Locale.ROOT, so "Video" and "VIDEO" both give "Open
                // video" whatever the device locale is. A null or unrecognised type gives "Open".
                val type = current.type?.lowercase(Locale.ROOT)
                var buttonLabel = when (type) {
                    "link" -> "Open link"
                    "audio" -> "Open audio"
                    "image" -> "Open image"
                    "video" -> "Open video"
                    else -> "Open"
                }
                val title = current.title
                var message = current.message
                // A message of only whitespace counts as blank too and is replaced by fixed
                // fallback text, so the dialog body is never empty.
                if (message.isBlank()) {
                    message = "Open this notification from Anisurge."
                }
                // Label precedence: with no usable url the button always reads "OK", whatever the
                // type or actionLabel. With a url, a non-null actionLabel beats the type-based
                // label. For example, type "image", a url and a null actionLabel give "Open
                // image".
                if (url != null) {
                    val customLabel = current.actionLabel
                    if (customLabel != null) {
                        buttonLabel = customLabel
                    }
                } else {
                    buttonLabel = "OK"
                }
                val dismissLabel = strings.closeLabel
                // The open callback captures url, snackbarHostState (named uriHandler here) and
                // the notification holder, so it is rebuilt when url or uriHandler changes. The
                // close callback needs only the holder.
                val openChanged = composer.g(url) or composer.i(uriHandler)
                var open = composer.R()
                if (openChanged || open === empty) {
                    open = com.elvarex.cloudstream3.e_2(url, uriHandler, notificationState, 28)
                    composer.n0(open)
                }
                var close = composer.R()
                if (close === empty) {
                    close = StateCallbacks(notificationState, 20)
                    composer.n0(close)
                }
                Dialogs.MessageDialog(
                    title, message, buttonLabel, dismissLabel, open as () -> Unit, close as () -> Unit,
                    false, composer, 1769472, 0
                )
                composer.q(false)
            }

            // When showHome is true, the empty list joins to "", so the route is exactly "home?";
            // otherwise it is "splash".
            val startRoute = if (showHome) "home?" + ArrayList<String>().joinToString(separator = "&") else "splash"
            // If any of these checks is true, or nothing is cached yet, a new AppNavigationGraph
            // capturing the constructor values is built and stored. Otherwise, the earlier
            // instance is passed on unchanged.
            val graphChanged = composer.i(preferences) or composer.g(sessionState) or composer.i(navController) or
                composer.i(repository) or composer.i(viewModel) or composer.i(settings) or composer.i(appState) or
                composer.i(userState) or composer.g(updateChecker) or composer.i(downloadManager) or
                composer.g(dismiss) or composer.i(themeSettings) or composer.g(onRouteSelected) or
                composer.i(mainRouter) or composer.i(userProfile) or composer.i(syncManager) or
                composer.i(updateDialog) or composer.i(extensionManager) or composer.i(cacheStore) or
                composer.i(uriHandler) or composer.i(loginRepository) or composer.i(playerController) or
                composer.i(authRepository)
            var graph = composer.R()
            if (graphChanged || graph === empty) {
                graph = AppNavigationGraph(
                    preferences, sessionState, navController, repository, viewModel, settings, appState,
                    userState, downloadManager, dismiss, themeSettings, onRouteSelected, updateChecker,
                    pendingWatch, mainRouter, userProfile, syncManager, updateDialog, extensionManager,
                    cacheStore, uriHandler, loginRepository, playerController, authRepository
                )
                composer.n0(graph)
            }
            kd.b_2.b(navController, startRoute, null, null, null, null, null, null, graph as (Any?) -> Any?, composer, 0)

            // The value from LevelUpEvents.pendingLevel is cast to Int?. Null shows nothing; any
            // number shows LevelUpDialog with a DismissCallbacks(4) close action that is built
            // only once.
            val pendingLevel = g1.t_2.o(LevelUpEvents.pendingLevel, composer).value as Int?
            if (pendingLevel == null) {
                composer.d0(1357087971)
                composer.q(false)
            } else {
                composer.d0(1357087972)
                var onClose = composer.R()
                if (onClose === empty) {
                    onClose = DismissCallbacks(4)
                    composer.n0(onClose)
                }
                LevelUpDialog.show(pendingLevel, onClose as () -> Unit, composer, 48)
                composer.q(false)
            }

            val promptsEnabled = g1.t_2.o(StatusFlags.promptsEnabled, composer)
            // promptPending is read through g1.t_2.n with false as the initial value. The returned
            // holder is used both for its value and as an input that decides whether the effect is
            // rebuilt.
            val shouldPrompt = g1.t_2.n(SessionPromptStore.get().promptPending, false, null, composer, 48, 2)
            val entry = routeState.value
            val destination = entry?.s
            val currentRoute = if (destination != null) destination.s.e as String? else null
            // The session prompt is suppressed on the auth and splash screens.
            val onEntryScreen: Boolean
            // The route comes from routeState.value?.s and its s.e field, cast to String?, and
            // routeState is read a second time for the splash test. Examples: "auth" and "splash"
            // give true, while "home?" or a null entry give false.
            if (currentRoute != "auth") {
                val latestEntry = routeState.value
                val latestDestination = latestEntry?.s
                val latestRoute = if (latestDestination != null) latestDestination.s.e as String? else null
                onEntryScreen = latestRoute == "splash"
            } else {
                onEntryScreen = true
            }
            val sessionResult = sessionCheck
            val result = sessionResult.value
            val promptPending = shouldPrompt.value as Boolean
            // SessionCheckEffect is rebuilt when the shouldPrompt or sessionCheck holders change.
            // It is then passed to g1.t_2.h together with the current result and pending flag.
            val effectChanged = composer.g(shouldPrompt) or composer.g(sessionResult)
            var effect = composer.R()
            if (effectChanged || effect === empty) {
                effect = SessionCheckEffect(shouldPrompt, sessionResult, null, 2)
                composer.n0(effect)
            }
            g1.t_2.h(result, promptPending, effect as Function2<Any?, Any?, Any?>, composer)
            // All four conditions must hold: promptsEnabled is true, a prompt is pending, the
            // result is SessionCheckResult.Valid and the route is neither auth nor splash. For
            // example, a Valid result while on "splash" still shows nothing.
            if (promptsEnabled.value as Boolean && shouldPrompt.value as Boolean &&
                sessionResult.value is SessionCheckResult.Valid && !onEntryScreen
            ) {
                composer.d0(1358299576)
                var onClose = composer.R()
                if (onClose === empty) {
                    onClose = DismissCallbacks(5)
                    composer.n0(onClose)
                }
                AppScreen.SessionPrompt(onClose as () -> Unit, composer, 6)
                composer.q(false)
            } else {
                composer.d0(1358437960)
                composer.q(false)
            }
            composer.q(true)
        } else {
            composer.X()
        }
        return Unit
    }
}
