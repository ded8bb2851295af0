package app.navigation2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import app.auth.AuthMode
import app.auth.AuthViewModel
import app.library.LibraryViewModel
import app.deeplink.NoneFilter
import parsing.Environment2
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.announcements.AnnouncementsViewModel
import app.deeplink.DeepLinkDispatcher
import app.deeplink.DeepLinkRequest
import app.notifications.NotificationViewModel
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.flow.first
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Back on a home route: notes when it was pressed and, on a root destination, shows the exit
 * dialog (the handler is off while the dialog shows).
 */
internal fun onMainBackPressed(
    backPressEvent: MutableState<Long?>,
    exitDialogVisible: MutableState<Boolean>,
    isRootRoute: Boolean,
) {
    backPressEvent.value = System.currentTimeMillis()
    if (isRootRoute) exitDialogVisible.value = true
}

/** The launch the activity was started with goes to the dispatcher, where the root opens it. */
internal fun handlePendingItem(pendingItem: DeepLinkRequest?, onBack: () -> Unit) {
    if (pendingItem != null) DeepLinkDispatcher.offer(pendingItem)
}

/** Opens the route some part of the app asked for, then clears the request so it can come again. */
internal fun applyNavigationRequest(navigationRequestState: State<String?>, navController: NavController) {
    val route = navigationRequestState.value ?: return
    navController.navigate(route)
    AppContainer.navigationRequests.value = null
}

/**
 * With a valid session: asks the announcements' unread count (as the first commit's session step, SuspendTask2 kind 13,
 * does: the list, whose load marks them all read, loads when their screen opens), reloads the in-app notifications and registers this device for push with the
 * current notification settings (the reminder lead time read as the activity's resume check reads
 * it). Without one nothing is refreshed.
 */
internal suspend fun refreshForSession(
    announcementsViewModel: AnnouncementsViewModel,
    notificationViewModel: NotificationViewModel,
    sessionState: State<SessionCheckResult>,
    notificationsEnabled: State<Boolean>,
    autoUpdateEnabled: State<Boolean>,
    launchCount: State<Int>,
) {
    if (sessionState.value !is SessionCheckResult.Valid) return
    announcementsViewModel.viewModelScope.launch(block = app.announcements.ReachabilityCoroutine(announcementsViewModel, null, 3))
    notificationViewModel.refreshNotifications()
    notificationViewModel.register(
        notificationsEnabled.value,
        autoUpdateEnabled.value,
        AppContainer.preferences.autoUpdateIntervalMinutes.first(),
    )
}

/** Routes the session may not leave the user on: the splash, the sign-in screen and the update gate. */
private fun isEntryRoute(route: String?): Boolean =
    route == null || route == "splash" || route == "auth" || route.startsWith("update")

/**
 * A session that ends (none or expired) sends an open screen to "auth", clearing the back stack, with the sign-in
 * form back on login; a valid session on "auth" goes on to home (a sign-in of the auth screen by its own follow-up).
 * No session while one is stored is a check not yet answered (a screen restored after the process ended, a start on
 * a link): it waits for the check.
 */
internal suspend fun handleSessionResult(
    navController: NavController,
    authViewModel: AuthViewModel,
    sessionState: State<SessionCheckResult>,
) {
    if (sessionState.value is SessionCheckResult.NoSession && AnimePrefs.sessionStore().getSession()?.let { app.chat.SessionStore.isUsable(it) } == true) return
    val route = navController.currentDestination?.route
    when (sessionState.value) {
        // A sign-in under way on the auth screen goes on to home by its own follow-up (AuthRoute), which reloads home.
        is SessionCheckResult.Valid -> if (route == "auth" && authViewModel.uiState.value.let { !it.isLoading && !it.isSuccess }) {
            navController.navigate("home") { popUpTo(0) { inclusive = true } }
        }
        else -> if (!isEntryRoute(route)) {
            authViewModel.setMode(AuthMode.LOGIN)
            navController.navigate("auth") { popUpTo(0) { inclusive = true } }
        }
    }
}

/** Whether [link] opens a screen of the app (Environment2.parseLink knows its destination). */
private fun isAppLink(link: String): Boolean = Environment2.parseLink(link) !is NoneFilter

/**
 * A link tapped in the app: an app link is kept in [pendingLink], which the root opens through navigateTo
 * (DeepLinks.kt) once the user is past the entry screens; any other link goes to the browser.
 */
internal fun handleLink(
    navController: NavController,
    notificationViewModel: NotificationViewModel,
    uriHandler: UriHandler,
    pendingLink: MutableState<String?>,
    link: String,
) {
    if (!isAppLink(link)) {
        runCatching { uriHandler.openUri(link) }
        return
    }
    pendingLink.value = link
}

/**
 * The launch waiting in the dispatcher (a notification or a link) as a link into the app: its action URL when that
 * names a screen, else its episode (the player), its anime (the info page), its chat message, its watch-together
 * room or its home tab. A launch naming none of them opens as a dialog (DialogDeepLink). The link waits in
 * [pendingLink] for the root to open it.
 */
internal fun openDeepLink(
    navController: NavController,
    notificationViewModel: NotificationViewModel,
    pendingRequestState: State<DeepLinkRequest?>,
    pendingLink: MutableState<String?>,
) {
    val request = pendingRequestState.value ?: return
    // The dispatcher keeps its last launch; a root composed again (a recreated activity) must not open it twice.
    if (request.id == openedRequestId) return
    openedRequestId = request.id
    val actionUrl = request.actionUrl
    val link = when {
        actionUrl != null && isAppLink(actionUrl) -> actionUrl
        request.animeId != null && request.episodeNumber != null -> buildString {
            append("anisurge://watch/${Uri.encode(request.animeId)}/${request.episodeNumber}")
            val params = listOfNotNull(
                request.server?.let { "server=${Uri.encode(it)}" },
                request.lang?.let { "lang=${Uri.encode(it)}" },
            )
            if (params.isNotEmpty()) append("?" + params.joinToString("&"))
        }
        request.animeId != null -> "anisurge://info/${Uri.encode(request.animeId)}"
        request.messageId != null -> "anisurge://chat?messageId=${Uri.encode(request.messageId)}"
        request.inviteCode != null -> "anisurge://w2g-room/${Uri.encode(request.inviteCode)}"
        request.homeTab != null || request.settingsTab != null -> "anisurge://home?" + listOfNotNull(
            request.homeTab?.let { "tab=${Uri.encode(it)}" },
            request.settingsTab?.let { "settingsTab=${Uri.encode(it)}" },
        ).joinToString("&")
        else -> null
    }
    if (link != null) pendingLink.value = link
    else if (request.title.isNotBlank() || request.body.isNotBlank()) pendingDialog.value = request
}

/** The id of the last launch openDeepLink took from the dispatcher. */
private var openedRequestId: Long? = null

/** A launch that opens as a dialog (NotificationDialogHost over the root) until it is closed or acted on. */
internal val pendingDialog = kotlinx.coroutines.flow.MutableStateFlow<DeepLinkRequest?>(null)

/**
 * Opens the link waiting in [pendingLink] once the current route is past the entry screens (splash, sign-in,
 * update gate): the link's destination goes to navigateTo; a path the app does not know stays where it is.
 */
internal fun openPendingLink(
    navController: NavController,
    chatViewModel: app.chat2.ChatViewModel,
    pendingLink: MutableState<String?>,
) {
    val link = pendingLink.value ?: return
    if (isEntryRoute(navController.currentDestination?.route)) return
    pendingLink.value = null
    navigateTo(
        Environment2.parseLink(link),
        navController,
        chatViewModel,
        { launch -> pendingDialog.value = launch },
        { url -> AppScreen.installExtensionFromDeeplink(navController, url) },
    )
}

/** The splash state of the activity reaches the library model, which holds its start-up work while the splash shows. */
internal fun onSplashChanged(showSplash: Boolean, libraryViewModel: LibraryViewModel) {
    libraryViewModel.setSplashVisible(showSplash)
}

/** navigate(route) with one of [NavActionLambda]'s option blocks (e.g. kind 14: clear the back stack). */
fun NavController.navigate(route: String, options: NavActionLambda) = navigate(route) { options.invoke(this) }
