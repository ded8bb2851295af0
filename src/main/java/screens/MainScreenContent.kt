package screens

import androidx.compose.runtime.Composable
import app.download.PermissionRequestAction
import app.navigation2.MainContentLambda
import com.gallavex.belvirel.MainActivity

/**
 * The activity's composable content, picked by [kind]. Kind 10: the root composable, fed from the
 * activity's launch state (splash skipped or not, the launch payload), finishing the activity on back
 * and asking for the notification permission when the root's prompt is confirmed.
 */
fun MainScreenContent(kind: Int, activity: MainActivity): @Composable () -> Unit = when (kind) {
    10 -> {
        {
            MainContentLambda(
                showSplash = !activity.skipSplashState.value,
                pendingItem = activity.notificationPayload.value,
                onBack = { activity.finish() },
                // The root's notification prompt: its confirm asks for the notification permission.
                onRetry = { PermissionRequestAction(activity.resultLauncher, 0).a() },
            )
        }
    }
    else -> throw IllegalArgumentException("MainScreenContent: no content for kind $kind")
}
