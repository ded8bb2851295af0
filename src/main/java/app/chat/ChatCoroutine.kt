package app.chat

import app.settings.SettingsViewModel
import app.theme.AppThemeId
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Kind 27 as SettingsRefAdapter 9 launches it: the theme choice (setThemeId, its table's member for id 9). */
@Suppress("UNUSED_PARAMETER")
fun ChatCoroutine(viewModel: SettingsViewModel, theme: AppThemeId, completion: Continuation<*>?, kind: Int): suspend CoroutineScope.() -> Unit =
    { viewModel.setThemeId(theme) }
