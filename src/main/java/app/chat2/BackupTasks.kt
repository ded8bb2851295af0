package app.chat2

import app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Kind 13 as SettingsRefAdapter 15 launches it: the backup file (createBackup, its table's member for id 15). */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun AppTaskCoroutine(viewModel: SettingsViewModel, onReady: Function2<*, *, *>, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { viewModel.createBackup(onReady as (String, String) -> Unit) }

/** Kind 15 as SettingsRefAdapter 16 launches it: a backup read back (restoreBackup, its table's member for id 16). */
@Suppress("UNUSED_PARAMETER")
fun AppTaskCoroutine(viewModel: SettingsViewModel, json: String, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { viewModel.restoreBackup(json) }
