package app.navigation2

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import app.auth.AuthMode
import app.auth.AuthViewModel
import app.library.LibraryViewModel
import java.util.Locale
import links.LaunchParser
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.announcements.AnnouncementsViewModel
import app.deeplink.DeepLinkDispatcher
import app.deeplink.DeepLinkRequest
import app.notifications.NotificationViewModel
import com.gallavex.belvirel.data.models.SessionCheckResult
import kotlinx.coroutines.flow.first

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
 * With a valid session: reloads the announcements and registers this device for push with the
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
    announcementsViewModel.refresh()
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
 * form back on login; a valid session on "auth" goes on to home.
 */
internal fun handleSessionResult(
    navController: NavController,
    authViewModel: AuthViewModel,
    sessionState: State<SessionCheckResult>,
) {
    val route = navController.currentDestination?.route
    when (sessionState.value) {
        is SessionCheckResult.Valid -> if (route == "auth") {
            navController.navigate("home") { popUpTo(0) { inclusive = true } }
        }
        else -> if (!isEntryRoute(route)) {
            authViewModel.setMode(AuthMode.LOGIN)
            navController.navigate("auth") { popUpTo(0) { inclusive = true } }
        }
    }
}

/** The route of an app link (anisurge://, belvirel:// or an http(s) link to a destination of the app), or null. */
private fun appRoute(link: String): String? {
    val uri = Uri.parse(link)
    val scheme = uri.scheme?.lowercase(Locale.ROOT) ?: return null
    if (scheme in LaunchParser.schemes) {
        return listOfNotNull(uri.host, uri.path?.trim('/')?.takeIf { it.isNotEmpty() }).joinToString("/").ifEmpty { null }
    }
    LaunchParser.parseWebLink(uri) ?: return null
    return uri.pathSegments.filter { it.isNotBlank() }.joinToString("/")
}

/**
 * A link tapped in the app: an app link opens its route (kept in [pendingLink] while the splash or sign-in
 * screen shows, and opened from there by [openDeepLink]); any other link goes to the browser.
 */
internal fun handleLink(
    navController: NavController,
    notificationViewModel: NotificationViewModel,
    uriHandler: UriHandler,
    pendingLink: MutableState<String?>,
    link: String,
) {
    val route = appRoute(link)
    if (route == null) {
        runCatching { uriHandler.openUri(link) }
        return
    }
    if (isEntryRoute(navController.currentDestination?.route)) pendingLink.value = route
    else navController.navigate(route)
}

/**
 * The launch waiting in the dispatcher (a notification or a link): its episode opens the player, its anime the
 * info page, its action URL goes through [handleLink]. A link held in [pendingLink] opens once the user is past
 * the entry screens.
 */
internal fun openDeepLink(
    navController: NavController,
    notificationViewModel: NotificationViewModel,
    pendingRequestState: State<DeepLinkRequest?>,
    pendingLink: MutableState<String?>,
) {
    val request = pendingRequestState.value
    val route = when {
        request == null -> null
        request.animeId != null && request.episodeNumber != null -> "watch/${request.animeId}/${request.episodeNumber}"
        request.animeId != null -> "info/${request.animeId}"
        else -> request.actionUrl?.let { appRoute(it) }
    } ?: pendingLink.value ?: return
    if (isEntryRoute(navController.currentDestination?.route)) {
        pendingLink.value = route
    } else {
        pendingLink.value = null
        navController.navigate(route)
    }
}

/** The splash state of the activity reaches the library model, which holds its start-up work while the splash shows. */
internal fun onSplashChanged(showSplash: Boolean, libraryViewModel: LibraryViewModel) {
    libraryViewModel.setSplashVisible(showSplash)
}

/** navigate(route) with one of [NavActionLambda]'s option blocks (e.g. kind 14: clear the back stack). */
fun NavController.navigate(route: String, options: NavActionLambda) = navigate(route) { options.invoke(this) }
