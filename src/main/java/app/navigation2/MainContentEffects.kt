package app.navigation2

import androidx.compose.runtime.MutableState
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
