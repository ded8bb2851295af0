package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The settings model's account jobs as one launchable block; [kind] picks the job. Kind 0 saves the server order
 * (ViewModelActionReference's saveServerPriority); kind 17 reads the notification choices again once a session is
 * valid (SessionCheckCollector, beside loadAccountData and loadSyncState: the three loads of the model's start).
 */
class AccountActionsCoroutine(val viewModel: SettingsViewModel, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.saveServerPriority()
            17 -> viewModel.loadNotificationPrefs()
        }
    }
}
